/*
 * A schema step that BaseMigration registers with the versions 3 and 4. It adds an integer request
 * identifier column.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RequestIdentifierMigration extends BaseMigration {
  public RequestIdentifierMigration() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // SQLite requires a default when adding a NOT NULL column. Every existing row gets 0.
    db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0");
  }
}
