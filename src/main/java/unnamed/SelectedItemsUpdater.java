/*
 * Turns a JSON service list into a hashtag string on an EditGroupInfoFragment and then posts a UI
 * update. A non-empty list is stored as hashtags and followed by a HashtagUpdateTask; an empty one
 * clears the field and posts a PendingItemRefresher.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectedItemsUpdater implements Runnable {
    public final EditGroupInfoFragment presenter;
    public final String query;

    public SelectedItemsUpdater(EditGroupInfoFragment presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public final void run() {
        EditGroupInfoFragment this$0 = this.presenter;
        String jsonData = this.query;

        ArrayList<ServiceEntry> items = ApiResponseParser.parseServiceList(jsonData);
        int size = items.size();

        if (size > 0) {
            // Build hashtags string
            StringBuilder tags = new StringBuilder();
            // Each name is prefixed with # and followed by a space, so names "a" and "b" give "#a
            // #b " with a trailing space.
            for (int i = 0; i < size; i++) {
                tags.append("#");
                tags.append(items.get(i).getName());
                tags.append(" ");
            }

            // The field is written before the UI task is posted, so that task reads the new value.
            this$0.hashtagName = tags.toString();

            AppUtils.runOnUiThread(new HashtagUpdateTask(this$0), 0x00L);
        } else {
            // Null, not an empty string, marks that no services were returned.
            this$0.hashtagName = null;

            AppUtils.runOnUiThread(new PendingItemRefresher(this$0), 0x00L);
        }
    }
}
