package unnamed;

/**
 * Selection reports an ResultHolder2, but removal reports a UserContact.
 */
public interface ItemSelectionCallback {

    void onItemSelected(ResultHolder2 item);

    void onItemRemoved(UserContact user);
}
