/*
 * Migration built with versions 1 and 2 that adds a nullable '_tag' TEXT column, defaulting to
 * NULL, to the 'requests' table.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RequestTagMigration extends BaseMigration {

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL");
    }

    public RequestTagMigration() {
        super(1, 2);
    }
}
