package unnamed;

import java.util.List;

/**
 * Callbacks that report changes to a paged list and its loading state.
 */
public interface PagedListUpdateListener<T> {
    void onReplaced(List<T> list);

    void onAppended(List<T> list);

    void onItemsInserted(List<T> list, int i);

    void onRefreshStart();

    void onLoadStart();

    void onLoadEnd();

    void onLoadingChanged(boolean loadingRequested);

    void onEmpty();

    void onCleared();
}
