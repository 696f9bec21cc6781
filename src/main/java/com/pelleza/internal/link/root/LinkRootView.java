/*
 * A FrameLayout root that, once its children are inflated from a layout, finds the child with id
 * root_progress_bar and keeps it as a ProgressBar. Other code reaches that ProgressBar through the
 * getter. The getter throws until onFinishInflate has run or the setter has been called, so the
 * view has to be inflated from a layout that contains that id.
 */
package com.pelleza.internal.link.root;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelleza.link.R;


public final class LinkRootView extends FrameLayout {

    public ProgressBar progressBar;

    // Default-argument constructor: bits in mask select defaults for attributeSet and defStyleAttr.
    public LinkRootView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        // The mask bits work the same way as in the web view: mask 6 defaults both the attributes
        // and the style, and mask 4 defaults only the style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public final ProgressBar getProgressBar$link_sdk_web_release() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        // This path is reached when the view was built in code and never inflated, and no
        // ProgressBar was set.
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after the children exist. It fails if the id is missing, and the cast throws
        // if that child is not a ProgressBar.
        View view = findViewById(R.id.root_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.root_progress_bar)");
        progressBar = (ProgressBar) view;
    }

    public final void setProgressBar$link_sdk_web_release(ProgressBar progressBar) {
        Intrinsics.checkParameterIsNotNull(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    public LinkRootView(Context context) {
        this(context, null, 0, 6, null);
    }

    public LinkRootView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public LinkRootView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
