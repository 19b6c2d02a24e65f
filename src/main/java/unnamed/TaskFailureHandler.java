/*
 * Play services failure listener that calls stopRefreshing on the owning fragment and ignores the
 * exception.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class TaskFailureHandler implements OnFailureListener {
    public final NearbyUsersFragment owner;

    public TaskFailureHandler(NearbyUsersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception it) {
        owner.stopRefreshing();
    }
}
