package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Caches wrappers so each compat item or submenu always maps to the same wrapper instance.
 */
public abstract class MenuWrapper {
  public final Context context;
  public CompactMap<CompatMenuItem, MenuItem> menuItemCache;
  public CompactMap<WrappedMenu, SubMenu> subMenuCache;

  public MenuWrapper(Context context) {
    this.context = context;
  }

  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (menuItem instanceof CompatMenuItem) {
      CompatMenuItem wrappedMenuItem = (CompatMenuItem) menuItem;
      // Created lazily on the first compat item.
      if (menuItemCache == null) {
        menuItemCache = new CompactMap<>();
      }
      MenuItem wrapped = menuItemCache.getOrDefault(menuItem, null);

      if (wrapped == null) {
        wrapped = new MenuItemWrapper(context, wrappedMenuItem);
        menuItemCache.put(wrappedMenuItem, wrapped);
      }

      return wrapped;
    }
    // Items that are not compat items are returned unchanged and not cached.
    return menuItem;
  }

  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    if (subMenu instanceof WrappedMenu) {
      WrappedMenu wrappedSubMenu = (WrappedMenu) subMenu;
      if (subMenuCache == null) {
        // Created lazily on the first wrapped submenu.
        subMenuCache = new CompactMap<>();
      }
      SubMenu wrapped = subMenuCache.get(wrappedSubMenu);
      if (wrapped == null) {
        wrapped = new SubMenuWrapper(context, wrappedSubMenu);
        subMenuCache.put(wrappedSubMenu, wrapped);
      }

      return wrapped;
    }
    // Submenus that are not wrapped are returned unchanged.
    return subMenu;
  }
}
