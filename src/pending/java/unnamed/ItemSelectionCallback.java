package unnamed;

/**
 * Selection reports an ApiResponse2, but removal reports a UserContact.
 */
public interface ItemSelectionCallback {

    void onItemSelected(ApiResponse2 item);

    void onItemRemoved(UserContact user);
}
