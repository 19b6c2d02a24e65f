package unnamed;

import java.util.List;

/**
 * A GroupUserSearch listener that takes the users a member search found, or its failure
 * (UploadCallback, SearchResponseRunnable).
 */
public interface DefaultSearchListener extends GroupUserSearch.SearchListener {
    void onResults(List<UserContact> users);

    void onFailure();
}
