package unnamed;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;

/** Stands for activity-ktx's package-private callback object in addCallback: runs the lambda on back press. */
final class LambdaBackPressedCallback extends OnBackPressedCallback {
    private final Function1<? super OnBackPressedCallback, ?> onBackPressed;

    LambdaBackPressedCallback(Function1<? super OnBackPressedCallback, ?> onBackPressed, boolean enabled, boolean superEnabled) {
        super(superEnabled);
        this.onBackPressed = onBackPressed;
    }

    @Override
    public void handleOnBackPressed() {
        onBackPressed.invoke(this);
    }
}
