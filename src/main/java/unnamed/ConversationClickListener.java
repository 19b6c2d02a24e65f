/*
 * Forwards a click to the cell's listener, passing the cell rather than the clicked view. That
 * listener must be a ConversationAdapter.OnItemClickListener, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.ConversationCell;

public class ConversationClickListener implements View.OnClickListener {

    public final ConversationCell cell;

    public ConversationClickListener(ConversationCell conversationView) {
        this.cell = conversationView;
    }

    @Override
    public void onClick(View view) {
        ConversationCell conversationView = this.cell;
        ((ConversationAdapter.OnItemClickListener) conversationView.listener).onItemClick(conversationView);
    }
}
