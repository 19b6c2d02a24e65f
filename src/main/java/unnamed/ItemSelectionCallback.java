package unnamed;

/**
 * Selection reports an ResultHolder2, but removal reports a UserModel.
 */
public interface ItemSelectionCallback {

    void onItemSelected(ResultHolder2 item);

    void onItemRemoved(UserModel user);
}
