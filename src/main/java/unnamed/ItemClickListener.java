/*
 * Forwards a click on a grid cell to the listener of the holder's adapter, passing the item this
 * listener was built with.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final GridAdapter.ItemViewHolder holder;

    public final GridItem item;

    public ItemClickListener(GridAdapter.ItemViewHolder holder, GridItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.listener.onItemClick(this.item);
    }
}
