package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;

/**
 * A view added to an action bar menu: a click passes the view's integer tag to the menu as the
 * item id.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final ActionBarMenu menu;

    public MenuItemClickListener(ActionBarMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.onItemClick((Integer) view.getTag());
    }
}
