package unnamed;

import android.view.View;

/** A tap on a redeemed transaction row: hands the row's item to the list's listener. */
public final class RedeemedItemClickListener implements View.OnClickListener {
    public final FuelRedeemedItem item;
    public final RedeemedAdapter.RedeemedListener listener;

    public RedeemedItemClickListener(FuelRedeemedItem item, RedeemedAdapter.RedeemedListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(item);
    }
}
