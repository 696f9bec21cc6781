package unnamed;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** Fragment-ktx and core-ktx helpers (createViewModelLazy, bundleOf) under the name some callers use. */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    @SuppressWarnings("rawtypes")
    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                           Function0 factoryProducer) {
        return ViewModelsKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }

    @SuppressWarnings("unchecked")
    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
