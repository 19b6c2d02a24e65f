package unnamed;

/**
 * Selection reports an ApiResult, but removal reports a UserContact.
 */
public interface ItemSelectionCallback {

    void onItemSelected(ApiResult item);

    void onItemRemoved(UserContact user);
}
