/*
 * Stores download records in a SQLite table named requests through a support open helper, with one
 * database file per namespace. Every read goes through query, which always filters on the
 * namespace. Rows are written by values and converted back by read. The open helper creates the
 * schema on first use or walks the migrations on upgrade. sanitize repairs rows and then sets a
 * flag in the shared live settings under their lock.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads of one namespace in SQLite (schema 7); older files are carried up by the given
 * migrations.
 */
public final class DownloadDatabaseImpl implements DownloadDatabase<DownloadInfo> {
    /**
     * Raising this makes onUpgrade run on existing files. Without a migration that starts at the
     * old number, onUpgrade leaves the old table as it is.
     */
    private static final int VERSION = 7;
    private static final String TABLE = "requests";

    public final String namespace;
    public final LogSink logger;
    public final LiveSettings liveSettings;
    public final boolean fileExistChecksEnabled;
    public final StorageResolver storageResolver;
    private final SupportSQLiteOpenHelper helper;
    private Listener<DownloadInfo> listener;
    private boolean closed;

    public DownloadDatabaseImpl(Context context, String namespace, LogSink logger, BaseMigration[] migrations,
                                LiveSettings liveSettings, boolean fileExistChecksEnabled, StorageResolver storageResolver) {
        this.namespace = namespace;
        this.logger = logger;
        this.liveSettings = liveSettings;
        this.fileExistChecksEnabled = fileExistChecksEnabled;
        this.storageResolver = storageResolver;
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(VERSION) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `requests` (`_id` INTEGER NOT NULL, `_namespace` TEXT NOT NULL, `_url` TEXT NOT NULL, "
                        + "`_file` TEXT NOT NULL, `_group` INTEGER NOT NULL, `_priority` INTEGER NOT NULL, `_headers` TEXT NOT NULL, "
                        + "`_written_bytes` INTEGER NOT NULL, `_total_bytes` INTEGER NOT NULL, `_status` INTEGER NOT NULL, "
                        + "`_error` INTEGER NOT NULL, `_network_type` INTEGER NOT NULL, `_created` INTEGER NOT NULL, `_tag` TEXT, "
                        + "`_enqueue_action` INTEGER NOT NULL, `_identifier` INTEGER NOT NULL, `_download_on_enqueue` INTEGER NOT NULL, "
                        + "`_extras` TEXT NOT NULL, `_auto_retry_max_attempts` INTEGER NOT NULL, `_auto_retry_attempts` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`_id`))");
                // The unique index on _file makes a second row for the same file a conflict, which
                // insert ignores and reports as false.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_requests__file` ON `requests` (`_file`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_requests__group__status` ON `requests` (`_group`, `_status`)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Migrations run in one pass in array order. A migration runs only if it starts at
                // the version reached so far and ends no later than the target. With 5 to 6 and
                // then 6 to 7 in the array, version 5 reaches 7; in the reverse order, only 5 to 6
                // runs.
                int version = oldVersion;
                for (BaseMigration migration : migrations) {
                    if (migration.startVersion == version && migration.endVersion <= newVersion) {
                        migration.migrate(db);
                        version = migration.endVersion;
                    }
                }
            }
        };
        // The file name is the namespace plus ".db", so each namespace gets a separate database.
        this.helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(namespace + ".db").callback(callback).build());
    }

    private SupportSQLiteDatabase db() {
        // The helper opens the file on the first call and runs onCreate or onUpgrade at that
        // point. Later calls get the already open database.
        return helper.getWritableDatabase();
    }

    private ContentValues values(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.id);
        values.put("_namespace", namespace);
        values.put("_url", info.url);
        values.put("_file", info.file);
        values.put("_group", info.group);
        // Priority, headers, network type, the enqueue flag, extras and retry counts are written
        // as fixed values, not taken from info. Because every row gets a _priority of 0,
        // getPendingSorted in effect orders by _created.
        values.put("_priority", 0);
        values.put("_headers", "{}");
        values.put("_written_bytes", info.downloaded);
        values.put("_total_bytes", info.total);
        // Status is stored as its enum ordinal and read back by index, so reordering Status
        // changes what stored rows mean. An out-of-range number throws in read.
        values.put("_status", info.status.ordinal());
        values.put("_error", info.error.value);
        values.put("_network_type", 0);
        values.put("_created", info.created);
        values.put("_tag", info.tag);
        values.put("_enqueue_action", info.enqueueAction.value);
        values.put("_identifier", info.identifier);
        values.put("_download_on_enqueue", 1);
        values.put("_extras", "{}");
        values.put("_auto_retry_max_attempts", 0);
        values.put("_auto_retry_attempts", 0);
        return values;
    }

    private static DownloadInfo read(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        info.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        info.url = cursor.getString(cursor.getColumnIndexOrThrow("_url"));
        info.file = cursor.getString(cursor.getColumnIndexOrThrow("_file"));
        info.group = cursor.getInt(cursor.getColumnIndexOrThrow("_group"));
        info.downloaded = cursor.getLong(cursor.getColumnIndexOrThrow("_written_bytes"));
        info.total = cursor.getLong(cursor.getColumnIndexOrThrow("_total_bytes"));
        info.status = Status.values()[cursor.getInt(cursor.getColumnIndexOrThrow("_status"))];
        int error = cursor.getInt(cursor.getColumnIndexOrThrow("_error"));
        // This is a linear scan for the stored code. With no match, the field keeps the value that
        // new DownloadInfo() gave it.
        for (DownloadEvent event : DownloadEvent.values()) {
            if (event.value == error) {
                info.error = event;
            }
        }
        info.created = cursor.getLong(cursor.getColumnIndexOrThrow("_created"));
        info.tag = cursor.getString(cursor.getColumnIndexOrThrow("_tag"));
        int action = cursor.getInt(cursor.getColumnIndexOrThrow("_enqueue_action"));
        for (EnqueueAction value : EnqueueAction.values()) {
            if (value.value == action) {
                info.enqueueAction = value;
            }
        }
        info.identifier = cursor.getLong(cursor.getColumnIndexOrThrow("_identifier"));
        return info;
    }

    private List<DownloadInfo> query(String where, Object[] args, String order) {
        // The namespace condition always comes first, and the caller's where clause and its args
        // follow it. args are read only when where is non-null.
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TABLE).append(" WHERE _namespace = ?");
        List<Object> all = new ArrayList<>();
        all.add(namespace);
        if (where != null) {
            sql.append(" AND ").append(where);
            for (Object arg : args) {
                all.add(arg);
            }
        }
        if (order != null) {
            // order is inserted as raw SQL text, unlike the bound args.
            sql.append(" ORDER BY ").append(order);
        }
        List<DownloadInfo> result = new ArrayList<>();
        // try-with-resources closes the cursor even if read throws.
        try (Cursor cursor = db().query(sql.toString(), all.toArray())) {
            while (cursor.moveToNext()) {
                result.add(read(cursor));
            }
        }
        return result;
    }

    @Override
    public PairValue<DownloadInfo, Boolean> insert(DownloadInfo info) {
        // CONFLICT_IGNORE makes insert return -1 on a duplicate _id or _file instead of throwing.
        // The pair's Boolean is true only for a new row.
        long row = db().insert(TABLE, SQLiteDatabase.CONFLICT_IGNORE, values(info));
        return new PairValue<>(info, row != -1L);
    }

    @Override
    public void delete(DownloadInfo info) {
        // Matches on _id alone, without the namespace filter that query adds.
        db().delete(TABLE, "_id = ?", new Object[]{info.id});
    }

    @Override
    public void deleteList(List<? extends DownloadInfo> list) {
        for (DownloadInfo info : list) {
            delete(info);
        }
    }

    @Override
    public void update(DownloadInfo info) {
        // Rewrites the whole row from values, so the fixed columns are written again each time.
        // CONFLICT_REPLACE resolves a clash on the unique _file by replacing the clashing row.
        db().update(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values(info), "_id = ?", new Object[]{info.id});
    }

    @Override
    public void updatePartial(DownloadInfo info) {
        ContentValues values = new ContentValues();
        // Writes only progress and status, so the other columns keep their stored values.
        values.put("_written_bytes", info.downloaded);
        values.put("_total_bytes", info.total);
        values.put("_status", info.status.ordinal());
        db().update(TABLE, SQLiteDatabase.CONFLICT_NONE, values, "_id = ?", new Object[]{info.id});
    }

    @Override
    public void updateList(List<? extends DownloadInfo> list) {
        for (DownloadInfo info : list) {
            update(info);
        }
    }

    @Override
    public List<DownloadInfo> get() {
        return query(null, null, null);
    }

    @Override
    public DownloadInfo get(int id) {
        List<DownloadInfo> list = query("_id = ?", new Object[]{id}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<DownloadInfo> getByIds(List<Integer> ids) {
        List<DownloadInfo> result = new ArrayList<>();
        // Runs one query per id. Missing ids are skipped, and the rest keep the order of ids.
        for (Integer id : ids) {
            DownloadInfo info = get(id);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public DownloadInfo getByFile(String file) {
        List<DownloadInfo> list = query("_file = ?", new Object[]{file}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<DownloadInfo> getByGroup(int group) {
        return query("_group = ?", new Object[]{group}, null);
    }

    @Override
    public List<DownloadInfo> getPendingSorted(SortOrder order) {
        // Returns only QUEUED rows. Ties on _priority fall to creation time, oldest first unless
        // order is DESC.
        return query("_status = ?", new Object[]{Status.QUEUED.ordinal()},
                "_priority DESC, _created " + (order == SortOrder.DESC ? "DESC" : "ASC"));
    }

    @Override
    public long getPendingCount(boolean includeAdded) {
        List<DownloadInfo> list = includeAdded
                ? query("(_status = ? OR _status = ?)", new Object[]{Status.QUEUED.ordinal(), Status.ADDED.ordinal()}, null)
                : query("_status = ?", new Object[]{Status.QUEUED.ordinal()}, null);
        // Counts by loading the matching rows and taking the list size.
        return list.size();
    }

    /**
     * A download left running by a stopped process is queued again; with file checks on, a
     * finished download whose file is gone is dropped.
     */
    @Override
    public void sanitize() {
        // Checks every row in one pass over get(), so only rows of this namespace are touched.
        for (DownloadInfo info : get()) {
            if (info.status == Status.DOWNLOADING) {
                info.status = Status.QUEUED;
                update(info);
            } else if (fileExistChecksEnabled && info.status == Status.COMPLETED && !storageResolver.fileExists(info.file)) {
                delete(info);
            }
        }
        // The flag is set after the pass, under the settings' own lock.
        synchronized (liveSettings.lock) {
            liveSettings.didSanitizeDatabaseOnFirstEntry = true;
        }
    }

    @Override
    public DownloadInfo newDownloadInfo() {
        return new DownloadInfo();
    }

    @Override
    public LogSink getLogSink() {
        return logger;
    }

    @Override
    public Listener<DownloadInfo> getListener() {
        return listener;
    }

    @Override
    public void setListener(Listener<DownloadInfo> listener) {
        this.listener = listener;
    }

    @Override
    public void close() {
        // The closed flag makes a second close do nothing.
        if (!closed) {
            closed = true;
            helper.close();
        }
    }
}
