package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The fragment view-model delegate (androidx fragment-ktx's createViewModelLazy), under the callers' name. */
public final class ViewModelsKt {
    private ViewModelsKt() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                           Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }
}
