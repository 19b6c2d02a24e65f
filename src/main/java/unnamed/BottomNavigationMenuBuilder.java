/*
 * Limits a standard menu to what a bottom navigation bar accepts. It holds at most five items,
 * makes each added item exclusive-checkable so checking one unchecks the rest, and refuses
 * submenus.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BottomNavigationMenuBuilder extends MenuBuilder {
  public BottomNavigationMenuBuilder(Context context) {
    super(context);
  }

  @Override
  public MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
    // The check uses size() + 1, so the sixth add throws before the menu changes, while the fifth
    // goes through.
    if (size() + 1 > 5) {
      throw new IllegalArgumentException(
          "Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
    }
    // Pausing change dispatch around the add lets listeners hear of the item only after it is
    // already exclusive-checkable.
    stopDispatchingItemsChanged();
    MenuItem item = super.addInternal(group, id, categoryOrder, title);
    if (item instanceof MenuItemImpl) {
      ((MenuItemImpl) item).setExclusiveCheckable(true);
    }
    startDispatchingItemsChanged();
    return item;
  }

  @NonNull
  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
    throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
  }
}
