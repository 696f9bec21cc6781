/*
 * Wraps support-library menu items and submenus in framework-facing wrappers, keeping one wrapper
 * per original object. This means repeated lookups return the same wrapper instance. Each cache
 * map is created on first use, and anything that is not a support type is returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper extends MenuWrapperICS {
  public final Context context;
  public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
  public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

  public MenuWrapper(Context context, SupportMenu menu) {
    super(context, menu);
    this.context = context;
  }

  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (menuItem instanceof SupportMenuItem) {
      SupportMenuItem wrappedMenuItem = (SupportMenuItem) menuItem;
      // The map is created lazily, so a menu whose items are never wrapped needs no map.
      if (menuItemCache == null) {
        menuItemCache = new SimpleArrayMap<>();
      }
      // The cache is keyed by the original item, so the same SupportMenuItem keeps mapping to the
      // same MenuItemWrapperICS for as long as this wrapper lives.
      MenuItem wrapped = menuItemCache.getOrDefault(menuItem, null);

      if (wrapped == null) {
        wrapped = new MenuItemWrapperICS(context, wrappedMenuItem);
        menuItemCache.put(wrappedMenuItem, wrapped);
      }

      return wrapped;
    }
    return menuItem;
  }

  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    if (subMenu instanceof SupportSubMenu) {
      SupportSubMenu wrappedSubMenu = (SupportSubMenu) subMenu;
      if (subMenuCache == null) {
        subMenuCache = new SimpleArrayMap<>();
      }
      SubMenu wrapped = subMenuCache.get(wrappedSubMenu);
      if (wrapped == null) {
        // SubMenuWrapper receives the same context as the item wrappers.
        wrapped = new SubMenuWrapper(context, wrappedSubMenu);
        subMenuCache.put(wrappedSubMenu, wrapped);
      }

      return wrapped;
    }
    return subMenu;
  }
}
