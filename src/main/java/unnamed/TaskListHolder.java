/*
 * A subclass of TypeToken that captures ArrayList<IceCandidateData> as its type argument.
 */
package unnamed;

import java.util.ArrayList;

public class TaskListHolder
        extends TypeToken<ArrayList<IceCandidateData>> {
    public TaskListHolder(SignalingHandler handler) {}
}
