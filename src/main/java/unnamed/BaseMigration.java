/*
 * Common Room migration base that only forwards the schema version range to Migration.
 */
package unnamed;

import androidx.room.migration.Migration;

public abstract class BaseMigration extends Migration{

    public BaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
