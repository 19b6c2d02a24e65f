/*
 * Migration from schema version 2 to 3 that adds a non-null _enqueue_action column to requests.
 * Every existing row gets the REPLACE_EXISTING value as its default.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RequestsMigration2To3 extends BaseMigration {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        String query = "ALTER TABLE 'requests' "
                + "ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT "
                + EnqueueAction.REPLACE_EXISTING.getValue();
        db.execSQL(query);
    }

    public RequestsMigration2To3() {
        super(2, 3);
    }
}
