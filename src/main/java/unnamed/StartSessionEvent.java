/*
 * Log event that adds nothing beyond the type name startSession.
 */
package unnamed;

public class StartSessionEvent extends AbstractLogEvent {

    @Override
    public String getType() {
        return "startSession";
    }

}
