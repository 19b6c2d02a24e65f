package unnamed;

/**
 * Selection reports an ApiResponse2, but removal reports a UserModel.
 */
public interface ItemSelectionCallback {

    void onItemSelected(ApiResponse2 item);

    void onItemRemoved(UserModel user);
}
