package unnamed;

/**
 * Posted when a bot command ("/start") in a message is tapped.
 */
public class CommandHolder {
    public final String command;

    public CommandHolder(String command) {
        this.command = command;
    }
}
