/*
 * Shows the action-mode popup and then either fades its view in from fully transparent or makes it
 * visible at once. Any earlier fade is ended first. A new animator is stored in the delegate's
 * fadeAnimation, and its end listener clears that field.
 */
package unnamed;

import android.view.View;

public class PopupShowTask implements Runnable {

    public final ActionModeDelegate popup;

    @Override
    public void run() {
        popup.actionModePopup.showAtLocation(popup.actionModeView, 55, 0, 0);
        // This is called before a new animator is stored in fadeAnimation.
        popup.endFadeAnimation();
        if (popup.shouldAnimateActionMode()) {
            popup.actionModeView.setAlpha(0.0f);
            PropertyAnimator animator = ViewAnimations.animate(popup.actionModeView);
            animator.alpha(1.0f);
            this.popup.fadeAnimation = animator;
            PropertyAnimator fade = popup.fadeAnimation;
            AnimationListenerAdapter listener = new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    popup.actionModeView.setAlpha(1.0f);
                    popup.fadeAnimation.setListener(null);
                    popup.fadeAnimation = null;
                }

                @Override
                public void onAnimationStart(View view) {
                    // The view is made visible only when the fade actually starts.
                    popup.actionModeView.setVisibility(View.VISIBLE);
                }
            };
            View view = fade.viewRef.get();
            // If the animator no longer has a view, no listener is attached, so neither the
            // visibility change nor the end cleanup runs.
            if (view != null) {
                fade.applyListener(view, listener);
            }
        } else {
            // Without animation the view is shown fully opaque straight away.
            popup.actionModeView.setAlpha(1f);
            popup.actionModeView.setVisibility(View.VISIBLE);
        }
    }

    public PopupShowTask(ActionModeDelegate delegate) {
        this.popup = delegate;
    }
}
