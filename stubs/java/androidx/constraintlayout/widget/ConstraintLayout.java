// Stand-in for AndroidX's ConstraintLayout: a FrameLayout whose children's LayoutParams carry the constraints a
// ConstraintSet reads (clone) and writes (applyTo). A child with constraints is placed by them: each side tied to a
// side of the parent or of a sibling, centred between two ties, a 0 size spanning between them (a dimension ratio
// giving the other side); a child without any keeps its FrameLayout gravity.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        HashMap<Integer, Rect> placed = new HashMap<>();
        placed.put(ConstraintSet.PARENT_ID, new Rect(0, 0, right - left, bottom - top));
        ArrayList<View> open = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (constrained(child)) open.add(child);
            else placed.put(child.getId(), new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        // a child is placed once every view it is tied to is
        for (boolean progress = true; progress && !open.isEmpty(); ) {
            progress = false;
            for (int i = 0; i < open.size(); i++) {
                View child = open.get(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int start = edge(placed, lp, ConstraintSet.LEFT, ConstraintSet.START), end = edge(placed, lp, ConstraintSet.RIGHT, ConstraintSet.END);
                int top2 = edge(placed, lp, ConstraintSet.TOP, ConstraintSet.TOP), bottom2 = edge(placed, lp, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM);
                if (start == UNPLACED || end == UNPLACED || top2 == UNPLACED || bottom2 == UNPLACED) continue;
                int l = start != FREE ? start + lp.leftMargin : FREE, r = end != FREE ? end - lp.rightMargin : FREE;
                int t = top2 != FREE ? top2 + lp.topMargin : FREE, b = bottom2 != FREE ? bottom2 - lp.bottomMargin : FREE;
                int width = lp.width == 0 && l != FREE && r != FREE ? Math.max(0, r - l) : child.getMeasuredWidth();
                int height = lp.height == 0 && t != FREE && b != FREE ? Math.max(0, b - t) : child.getMeasuredHeight();
                if (lp.dimensionRatio != null && lp.dimensionRatio.contains(":")) {
                    String[] ratio = lp.dimensionRatio.substring(lp.dimensionRatio.indexOf(',') + 1).split(":");
                    float w = Float.parseFloat(ratio[0]), h = Float.parseFloat(ratio[1]);
                    if (lp.height == 0 && (lp.width != 0 || width * h / w <= height || height == 0)) height = Math.round(width * h / w);
                    else if (lp.width == 0) width = Math.round(height * w / h);
                }
                int x = l != FREE && r != FREE ? l + (r - l - width) / 2 : l != FREE ? l : r != FREE ? r - width : child.getLeft();
                int y = t != FREE && b != FREE ? t + (b - t - height) / 2 : t != FREE ? t : b != FREE ? b - height : child.getTop();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                child.layout(x, y, x + width, y + height);
                placed.put(child.getId(), new Rect(x, y, x + width, y + height));
                open.remove(i--);
                progress = true;
            }
        }
    }

    private static boolean constrained(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) return false;
        for (int target : ((LayoutParams) child.getLayoutParams()).target) if (target != -1) return true;
        return false;
    }

    // a side tied to nothing, or to a view not placed yet
    private static final int FREE = Integer.MIN_VALUE, UNPLACED = Integer.MAX_VALUE;

    // the coordinate a side is tied to: the tied side of the placed view, FREE or UNPLACED
    private static int edge(HashMap<Integer, Rect> placed, LayoutParams lp, int side, int relativeSide) {
        int use = lp.target[relativeSide] != -1 ? relativeSide : side;
        if (lp.target[use] == -1) return FREE;
        Rect rect = placed.get(lp.target[use]);
        if (rect == null) return UNPLACED;
        switch (lp.targetSide[use]) {
            case ConstraintSet.LEFT: case ConstraintSet.START: return rect.left;
            case ConstraintSet.RIGHT: case ConstraintSet.END: return rect.right;
            case ConstraintSet.TOP: return rect.top;
            default: return rect.bottom;
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public final int[] target = new int[8];
        public final int[] targetSide = new int[8];
        public String dimensionRatio;

        {
            Arrays.fill(target, -1);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
