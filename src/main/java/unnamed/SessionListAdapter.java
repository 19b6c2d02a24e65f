package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The sessions of a list, each known by its int id; RemoveItemTask drops one by its id. */
public class SessionListAdapter {
    public final List<Session> items = new ArrayList<>();

    public static class Session {
        public int id;
    }
}
