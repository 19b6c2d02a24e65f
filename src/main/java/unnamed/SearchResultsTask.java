/*
 * Post-processing step of a paged search that merges JSON results into the host AlbumFragment's
 * list. doInBackground returns null, so onPostExecute receives null and marks the end of results.
 * Given a JSON object, it appends items whose normalized content URL is new and updates reachedEnd
 * and loading. It then notifies the adapter of inserted rows or a removed footer, and reports
 * empty or updated through the host callback.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsTask  extends AsyncTask {

    public final AlbumFragment host;

    public SearchResultsTask(AlbumFragment host) {
        this.host = host;
    }

    @Override
    public Object doInBackground(Object[] input) {
        Void[] voids = (Void[]) input;
        isCancelled();
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        JSONObject result = (JSONObject)obj;
        int addedCount = 0;
        if (result != null) {
            try {
                // Results come from the "value" array; if it is missing, the outer catch marks the
                // end.
                JSONArray results = result.getJSONArray("value");
                boolean addedAny = false;
                addedCount = 0;
                for (int i = 0; i < results.length(); i++) {
                    // A malformed single result is skipped without stopping the rest of the page.
                    try {
                        JSONObject r = results.getJSONObject(i);
                        String url = ColorParser.normalizeUrl(r.getString("contentUrl"));
                        // Keyed by normalized URL, so an image already shown is not added twice; a
                        // page holding only known URLs sets reachedEnd.
                        if (!host.resultsByUrl.containsKey(url)) {
                            MediaManager.ListHolder item = new MediaManager.ListHolder();
                            item.width = r.getInt("width");
                            item.height = r.getInt("height");
                            item.size = ColorParser.parseSize(r.getString("contentSize")).intValue();
                            item.contentUrl = r.getString("contentUrl");
                            item.thumbnailUrl = r.getString("thumbnailUrl");
                            host.items.add(item);
                            host.resultsByUrl.put(url, item);
                            addedCount++;
                            addedAny = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
                host.reachedEnd = !addedAny;
            } catch (Exception ignored) {
                host.reachedEnd = true;
            }
            host.loading = false;
        } else {
            host.reachedEnd = true;
            host.loading = false;
        }
        if (addedCount != 0) {
            // New items sit at the tail, so with 10 items after adding 3, rows 7 to 9 are reported
            // inserted.
            host.adapter.notifyItemRangeInserted(host.items.size() - addedCount, addedCount);
        } else if (host.showFooter) {
            // With nothing added and a footer shown, the last row position is reported removed.
            host.adapter.notifyItemRemoved(host.items.size() - 1);
        }
        // Empty is reported when loading has finished with no items, or in search mode with no
        // query.
        if ((!host.loading && host.items.isEmpty()) || (host.searchMode && host.query == null)) {
            host.callback.onEmpty();
        } else {
            host.callback.onUpdate();
        }
    }
}
