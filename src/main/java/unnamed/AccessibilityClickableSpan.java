/*
 * A clickable text span that, when clicked, asks its host accessibility node to perform an action,
 * passing virtualViewId as the action number and actionId inside a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int actionId;
    public final AccessibilityNodeInfoCompat host;
    public final int virtualViewId;

    public AccessibilityClickableSpan(int actionId, AccessibilityNodeInfoCompat host, int virtualViewId) {
        this.actionId = actionId;
        this.host = host;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // The span's action id travels under this fixed key so the receiving node can tell which
        // span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", actionId);
        host.performAction(virtualViewId, arguments);
    }
}
