package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class ConstraintSolver {

    public ConstraintLayoutWidget constraintLayout;

    public final ArrayList<ConstraintWidget> widgetsToMeasure = new ArrayList<>();

    public MeasureState measureState = new MeasureState();

    public interface Measurer {
    }

    public ConstraintSolver(ConstraintLayoutWidget constraintLayout) {
        this.constraintLayout = constraintLayout;
    }

    /**
     * Sets Q to width and R to height, each no smaller than X and Y as read after L(0) and K(0).
     * For example, width 50 with X at 80 gives Q 80. The saved X and Y are restored before Q()
     * runs on the layout.
     */
    public final void applyContainerSize(ConstraintLayoutWidget widgets, int width, int height) {
        int savedX = widgets.X;
        int savedY = widgets.Y;
        widgets.L(0);
        widgets.K(0);
        widgets.Q = width;
        int currentX = widgets.X;
        if (width < currentX) {
            widgets.Q = currentX;
        }
        widgets.R = height;
        int currentY = widgets.Y;
        if (height < currentY) {
            widgets.R = currentY;
        }
        widgets.L(savedX);
        widgets.K(savedY);
        this.constraintLayout.Q();
    }

    /**
     * The list is cleared first, so widgets from an earlier pass are not measured again. Only
     * children with MATCH_CONSTRAINT on either axis are kept.
     */
    public void collectMatchConstraints(ConstraintLayoutWidget layout) {
        this.widgetsToMeasure.clear();
        int size = layout.l0.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = layout.l0.get(i);
            if (constraintWidget.m() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.q() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                this.widgetsToMeasure.add(constraintWidget);
            }
        }
        layout.X();
    }

    /**
     * Reuses one MeasureState for every call, so the method must not run concurrently or
     * re-entrantly. The measurer must be a ConstraintLayout.b, or the cast throws.
     */
    public final boolean measure(Measurer measurer, ConstraintWidget constraintWidget, int measureMode) {
        this.measureState.horizontalBehavior = constraintWidget.m();
        this.measureState.verticalBehavior = constraintWidget.q();
        this.measureState.horizontalDimension = constraintWidget.r();
        this.measureState.verticalDimension = constraintWidget.l();
        MeasureState measureState = this.measureState;
        measureState.measureResult = false;
        measureState.measureMode = measureMode;
        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatch = measureState.horizontalBehavior == matchConstraint;
        boolean verticalMatch = measureState.verticalBehavior == matchConstraint;
        boolean horizontalRatio = horizontalMatch && constraintWidget.S > 0.0f;
        boolean verticalRatio = verticalMatch && constraintWidget.S > 0.0f;
        // A ratio-driven axis whose n entry is 4 is reported as FIXED to the measurer.
        if (horizontalRatio && constraintWidget.n[0] == 4) {
            measureState.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && constraintWidget.n[1] == 4) {
            measureState.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ((ConstraintLayout.b) measurer).b(constraintWidget, measureState);
        // Measured size and baseline are copied back before measureMode resets to 0. The result
        // flag is returned after that reset.
        constraintWidget.N(this.measureState.measuredWidth);
        constraintWidget.I(this.measureState.measuredHeight);
        MeasureState measureState2 = this.measureState;
        constraintWidget.y = measureState2.measuredHasBaseline;
        constraintWidget.F(measureState2.measuredBaseline);
        MeasureState measureState3 = this.measureState;
        measureState3.measureMode = 0;
        return measureState3.measureResult;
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
