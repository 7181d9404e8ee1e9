// Stand-in for AndroidX's ConstraintSet: per view id, which side is tied to which side of which view, margins and
// a dimension ratio; clone copies them from a ConstraintLayout's children, applyTo writes them back.
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashMap;

public class ConstraintSet {
    public static final int PARENT_ID = 0, LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4, BASELINE = 5, START = 6, END = 7;
    private final HashMap<Integer, Constraint> constraints = new HashMap<>();

    private static final class Constraint {
        final int[] target = new int[8];
        final int[] targetSide = new int[8];
        final int[] margin = new int[8];
        String dimensionRatio;

        Constraint() {
            Arrays.fill(target, -1);
        }
    }

    private Constraint get(int viewId) {
        return constraints.computeIfAbsent(viewId, id -> new Constraint());
    }

    public final void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint constraint = get(child.getId());
            if (child.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                System.arraycopy(lp.target, 0, constraint.target, 0, 8);
                System.arraycopy(lp.targetSide, 0, constraint.targetSide, 0, 8);
                constraint.margin[LEFT] = constraint.margin[START] = lp.leftMargin;
                constraint.margin[RIGHT] = constraint.margin[END] = lp.rightMargin;
                constraint.margin[TOP] = lp.topMargin;
                constraint.margin[BOTTOM] = lp.bottomMargin;
                constraint.dimensionRatio = lp.dimensionRatio;
            }
        }
    }

    public final void connect(int startId, int startSide, int endId, int endSide) {
        Constraint constraint = get(startId);
        constraint.target[startSide] = endId;
        constraint.targetSide[startSide] = endSide;
    }

    public final void connect(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide);
        get(startId).margin[startSide] = margin;
    }

    public final void clear(int viewId, int side) {
        Constraint constraint = get(viewId);
        constraint.target[side] = -1;
        constraint.margin[side] = 0;
    }

    public final void setDimensionRatio(int viewId, String ratio) {
        get(viewId).dimensionRatio = ratio;
    }

    public final void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint constraint = constraints.get(child.getId());
            if (constraint == null) continue;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ConstraintLayout.LayoutParams lp = params instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) params
                    : params instanceof ViewGroup.MarginLayoutParams ? new ConstraintLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                    : new ConstraintLayout.LayoutParams(params != null ? params : new ViewGroup.LayoutParams(-2, -2));
            System.arraycopy(constraint.target, 0, lp.target, 0, 8);
            System.arraycopy(constraint.targetSide, 0, lp.targetSide, 0, 8);
            lp.leftMargin = Math.max(constraint.margin[LEFT], constraint.margin[START]);
            lp.rightMargin = Math.max(constraint.margin[RIGHT], constraint.margin[END]);
            lp.topMargin = constraint.margin[TOP];
            lp.bottomMargin = constraint.margin[BOTTOM];
            lp.dimensionRatio = constraint.dimensionRatio;
            child.setLayoutParams(lp);
        }
    }

}
