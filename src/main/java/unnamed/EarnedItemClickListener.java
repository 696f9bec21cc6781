package unnamed;

import android.view.View;

/** A tap on an earned transaction row: hands the row's transaction to the list's listener. */
public final class EarnedItemClickListener implements View.OnClickListener {
    public final EarnedTransaction item;
    public final EarnedItemAdapter.OnItemClickListener listener;

    public EarnedItemClickListener(EarnedTransaction item, EarnedItemAdapter.OnItemClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(item);
    }
}
