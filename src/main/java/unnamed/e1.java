/*
 * When c runs, a.s becomes visible and sends accessibility event 32, and if its parent is a View,
 * the parent requests new insets; b resets a.s to full opacity, calls a.v.d(null) and then clears
 * a.v.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class e1 extends fb {
    public final a1 a;

    public e1(a1 holder) {
        this.a = holder;
    }

    @Override
    public void c(View view) {
        a.s.setVisibility(View.VISIBLE);
        a.s.sendAccessibilityEvent(32);
        if (a.s.getParent() instanceof View) {
            View parent = (View) a.s.getParent();
            AtomicInteger idCounter = ya.a;
            parent.requestApplyInsets();
        }
    }

    @Override
    public void b(View view) {
        a.s.setAlpha(1F);
        a.v.d(null);
        a.v = null;
    }
}
