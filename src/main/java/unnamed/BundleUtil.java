package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The fragment view-model delegate under the name some callers use (see ViewModelsKt). */
public final class BundleUtil {
    private BundleUtil() {
    }

    @SuppressWarnings("rawtypes")
    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                           Function0 factoryProducer) {
        return ViewModelsKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }
}
