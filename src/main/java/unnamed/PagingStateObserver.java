/*
 * Translates NetworkState changes into the integer loadState of the MerchantListViewModel passed
 * as viewModel; index chooses which source it serves. Index 0 (initial load) maps failed to 2,
 * noResults to 3 and success to 1; index 1 maps only noResults to 3 and success to 1. Null or
 * other states leave loadState as it was. setValue needs the main thread, where MediatorLiveData
 * delivers onChanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import java.util.Objects;

public final class PagingStateObserver<T> implements Observer {
    public final int index;
    public final Object viewModel;

    public PagingStateObserver(int index, Object viewModel) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
            NetworkState state = (NetworkState) obj;
            if (state != null) {
                Objects.requireNonNull(NetworkState.Companion);
                // States are matched by equality against the shared constants, so another state
                // object with equal content also matches.
                if (Intrinsics.areEqual(state, NetworkState.noResults)) {
                    ((MerchantListViewModel) this.viewModel).loadState.setValue(3);
                } else if (Intrinsics.areEqual(state, NetworkState.success)) {
                    ((MerchantListViewModel) this.viewModel).loadState.setValue(1);
                }
            }
            return;
        }
        NetworkState state = (NetworkState) obj;
        if (state != null) {
            Objects.requireNonNull(NetworkState.Companion);
            if (Intrinsics.areEqual(state, NetworkState.failed)) {
                ((MerchantListViewModel) this.viewModel).loadState.setValue(2);
            } else if (Intrinsics.areEqual(state, NetworkState.noResults)) {
                ((MerchantListViewModel) this.viewModel).loadState.setValue(3);
            } else if (Intrinsics.areEqual(state, NetworkState.success)) {
                ((MerchantListViewModel) this.viewModel).loadState.setValue(1);
            }
        }
    }
}
