/*
 * EventStore producer that opens a transaction on the held SQLite database and returns null; the
 * caller must end that transaction on the same database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class TransactionStarter implements EventStore.Producer {
  public final SQLiteDatabase database;

  public TransactionStarter(SQLiteDatabase database) {
    this.database = database;
  }

  @Override
  public Object beginTransaction() {
    SQLiteDatabase database = this.database;
    EncodingName encoding = EventStore.DEFAULT_ENCODING;
    database.beginTransaction();
    return null;
  }
}
