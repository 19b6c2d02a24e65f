/*
 * Click handler that empties the owner's search input and clears the view model's query, so the
 * text and the filter reset together.
 */
package unnamed;

import android.view.View;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final ChatInputController owner;

    @Override
    public final void onClick(View it) {
        ChatInputController owner = this.owner;
        owner.binding.searchInput.getText().clear();
        owner.viewModel.setQuery(null);
    }

    public ClearSearchClickListener(ChatInputController owner) {
        this.owner = owner;
    }
}
