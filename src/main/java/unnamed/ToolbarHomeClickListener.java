package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Forwards navigation button clicks to the window callback as a selection of the home menu item.
 */
public class ToolbarHomeClickListener implements View.OnClickListener {
    public final ToolbarHost toolbar;
    public final MenuItemImpl menuItem;

    public ToolbarHomeClickListener(ToolbarHost toolbar) {
        this.toolbar = toolbar;
        // Built once and reused on every click; the title is captured when the listener is
        // created.
        menuItem = new MenuItemImpl(
                this.toolbar.view.getContext(),
                0,
                android.R.id.home,
                0,
                this.toolbar.title);
    }

    @Override
    public void onClick(View v) {
        Window.Callback callback = toolbar.callback;
        // Clicks are dropped when no window callback is set or the toolbar is disabled.
        if (callback != null && toolbar.enabled) {
            callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
        }
    }
}
