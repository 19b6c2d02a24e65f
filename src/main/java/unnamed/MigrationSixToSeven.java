package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema 6 to 7: the automatic retry limit and count of each request.
 */
public final class MigrationSixToSeven extends BaseMigration {
    public MigrationSixToSeven() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT 0");
    }
}
