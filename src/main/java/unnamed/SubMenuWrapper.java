package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Submenu that also notifies its parent menu when its items change.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SubMenuWrapper extends SubMenuBuilder {

    /**
     * @param context the context
     * @param builder the parent menu
     * @param item    the menu item of this submenu
     */
    public SubMenuWrapper(Context context, MenuBuilder builder, MenuItemImpl item) {
        super(context, builder, item);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // Tells the parent menu too, so it rebuilds when this submenu's items change.
        super.onItemsChanged(structureChanged);
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }
}
