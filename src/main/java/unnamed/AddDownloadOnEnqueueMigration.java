/*
 * Room migration from schema version 4 to 5 that adds a non-null integer column to the requests
 * table.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddDownloadOnEnqueueMigration extends BaseMigration {

    public AddDownloadOnEnqueueMigration() {
        super(/* startVersion */ 4, /* endVersion */ 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite requires a default value when ALTER TABLE adds a NOT NULL column, so existing
        // rows get 1.
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1");
    }

}
