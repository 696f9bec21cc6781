/*
 * Drives measurement of ConstraintLayout widgets: applyContainerSize sizes a container and lays
 * out the stored constraintLayout, collectMatchConstraints gathers the children whose size depends
 * on constraints, and measure asks a BasicMeasure.Measurer to size one widget and copies the
 * result back. Every measure call reuses one BasicMeasure.Measure object, so its contents are
 * valid only until the next call and calls must not overlap.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;

import java.util.ArrayList;

public class ConstraintSolver {

    public ConstraintWidgetContainer constraintLayout;

    /**
     * Refilled by collectMatchConstraints with the children that are MATCH_CONSTRAINT on at least
     * one axis.
     */
    public final ArrayList<ConstraintWidget> widgetsToMeasure = new ArrayList<>();

    /**
     * Scratch object reused by every measure call instead of allocating one per widget.
     */
    public BasicMeasure.Measure measureState = new BasicMeasure.Measure();

    public interface Measurer {
    }

    public ConstraintSolver(ConstraintWidgetContainer constraintLayout) {
        this.constraintLayout = constraintLayout;
    }

    /**
     * The container's minimums are zeroed around the size changes and restored before layout()
     * runs, so layout sees the original minimums; a size below the minimum read back after zeroing
     * is raised to it (with that minimum 0, a width of -5 becomes 0). layout() runs on the stored
     * constraintLayout, not on the widgets argument.
     */
    public final void applyContainerSize(ConstraintWidgetContainer widgets, int width, int height) {
        int savedX = widgets.getMinWidth();
        int savedY = widgets.getMinHeight();
        widgets.setMinWidth(0);
        widgets.setMinHeight(0);
        widgets.setWidth(width);
        int currentX = widgets.getMinWidth();
        if (width < currentX) {
            widgets.setWidth(currentX);
        }
        widgets.setHeight(height);
        int currentY = widgets.getMinHeight();
        if (height < currentY) {
            widgets.setHeight(currentY);
        }
        widgets.setMinWidth(savedX);
        widgets.setMinHeight(savedY);
        this.constraintLayout.layout();
    }

    /**
     * The list is cleared first, so it holds only this container's current matches; the
     * container's graph is invalidated after the scan.
     */
    public void collectMatchConstraints(ConstraintWidgetContainer layout) {
        this.widgetsToMeasure.clear();
        int size = layout.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = layout.mChildren.get(i);
            if (constraintWidget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                this.widgetsToMeasure.add(constraintWidget);
            }
        }
        layout.invalidateGraph();
    }

    /**
     * Fills the shared measureState from the widget, lets the measurer size it, then writes width,
     * height, baseline flag and baseline distance back onto the widget. measureStrategy holds
     * measureMode only during the call and is reset to 0 afterwards; the return value is the
     * measurer's measuredNeedsSolverPass flag, which starts false.
     */
    public final boolean measure(BasicMeasure.Measurer measurer, ConstraintWidget constraintWidget, int measureMode) {
        this.measureState.horizontalBehavior = constraintWidget.getHorizontalDimensionBehaviour();
        this.measureState.verticalBehavior = constraintWidget.getVerticalDimensionBehaviour();
        this.measureState.horizontalDimension = constraintWidget.getWidth();
        this.measureState.verticalDimension = constraintWidget.getHeight();
        BasicMeasure.Measure measureState = this.measureState;
        measureState.measuredNeedsSolverPass = false;
        measureState.measureStrategy = measureMode;
        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatch = measureState.horizontalBehavior == matchConstraint;
        boolean verticalMatch = measureState.verticalBehavior == matchConstraint;
        boolean horizontalRatio = horizontalMatch && constraintWidget.mDimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && constraintWidget.mDimensionRatio > 0.0f;
        // A MATCH_CONSTRAINT axis with a positive dimension ratio reaches the measurer as FIXED
        // when that axis's resolved default is 4; e.g. ratio 1.5 on a horizontal match-constraint
        // widget with mResolvedMatchConstraintDefault[0] == 4 is passed as FIXED with its current
        // width as horizontalDimension.
        if (horizontalRatio && constraintWidget.mResolvedMatchConstraintDefault[0] == 4) {
            measureState.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && constraintWidget.mResolvedMatchConstraintDefault[1] == 4) {
            measureState.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        measurer.measure(constraintWidget, measureState);
        constraintWidget.setWidth(this.measureState.measuredWidth);
        constraintWidget.setHeight(this.measureState.measuredHeight);
        BasicMeasure.Measure measureState2 = this.measureState;
        constraintWidget.setHasBaseline(measureState2.measuredHasBaseline);
        constraintWidget.setBaselineDistance(measureState2.measuredBaseline);
        BasicMeasure.Measure measureState3 = this.measureState;
        measureState3.measureStrategy = 0;
        return measureState3.measuredNeedsSolverPass;
    }

    public static class MeasureState {
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
        public boolean measureResult;
        public int measureMode;
        public int horizontalDimension;
        public int verticalDimension;

        public ConstraintWidget.DimensionBehaviour horizontalBehavior;

        public ConstraintWidget.DimensionBehaviour verticalBehavior;
    }
}
