package unnamed;

import com.BSIN2NSavings17749.R;

/** Tells the member that the list holds no merchants to show on the map. */
public final class NoMerchantsDialog extends ErrorDialogRequest {
    public NoMerchantsDialog() {
        super(null, R.string.no_merchants_for_map, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
