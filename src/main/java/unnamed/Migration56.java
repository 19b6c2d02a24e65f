/*
 * Schema migration from version 5 to 6 that adds a non-null _extras text column to requests,
 * filling existing rows with '{}'.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration56 extends BaseMigration {
    public Migration56() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'");
    }
}
