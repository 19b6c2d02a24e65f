package unnamed;

/** Acts on the rows of the contacts screen's adapter; its confirm button is ContactConfirmClickListener. */
public class ContactActionHandler implements MessageListAdapter.ItemListener {
    public final MessageListAdapter adapter;

    public ContactActionHandler(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}
