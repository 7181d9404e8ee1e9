// Stand-in for AndroidX's RecyclerView: a LinearLayout that makes and binds a holder for every item of its adapter
// and shows them in order; the adapter's notify calls rebind. A vertical list taller than the room it is given keeps
// to that room and scrolls its items under a dragging finger.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator = new DefaultItemAnimator();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    private int contentHeight;
    private float lastY;
    private boolean dragging;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (getOrientation() != VERTICAL || mode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            contentHeight = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        int room = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), mode == MeasureSpec.EXACTLY ? room : Math.min(room, contentHeight));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int top = child.getTop() + rect.top, bottom = child.getTop() + rect.bottom;
        if (bottom > getScrollY() + getHeight()) scrollTo(0, bottom - getHeight());
        if (top < getScrollY()) scrollTo(0, top);
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && canScrollVertically(lastY > event.getY() ? 1 : -1)) {
            dragging |= Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, Math.round(lastY - event.getY()));
        }
        lastY = event.getY();
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    public final void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        rebuild();
    }

    public final void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) setOrientation(layoutManager.orientation);
    }

    public final void setItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public final ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public final void setHasFixedSize(boolean hasFixedSize) {
    }

    public final void setItemViewCacheSize(int size) {
    }

    public final void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public final ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    final void rebind(int position) {
        if (position < 0 || position >= holders.size() || holders.get(position).itemViewType != adapter.getItemViewType(position)) {
            rebuild();
            return;
        }
        adapter.onBindViewHolder(holders.get(position), position);
    }

    public final void scrollToPosition(int position) {
        smoothScrollToPosition(position);
    }

    public final void smoothScrollToPosition(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) holder.itemView.requestRectangleOnScreen(new Rect(0, 0, holder.itemView.getWidth(), holder.itemView.getHeight()));
    }

    @SuppressWarnings("unchecked")
    final void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.owner = this;
            holder.itemViewType = adapter.getItemViewType(position);
            holders.add(holder);
            adapter.onBindViewHolder(holder, position);
            View view = holder.itemView;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect rect = new Rect();
                decoration.getItemOffsets(rect, view, this);
                offsets.left += rect.left;
                offsets.top += rect.top;
                offsets.right += rect.right;
                offsets.bottom += rect.bottom;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                    : params != null ? new LayoutParams(params) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (!decorations.isEmpty()) lp.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            addView(view, lp);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) view.rebuild();
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : views) view.rebind(position);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (int position = start; position < start + count; position++) notifyItemChanged(position);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            notifyItemRangeChanged(start, count);
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int from, int to) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAbsoluteAdapterPosition() {
            return owner == null ? -1 : owner.holders.indexOf(this);
        }

        public final int getAdapterPosition() {
            return getAbsoluteAdapterPosition();
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    public abstract static class ItemAnimator {
        public long c = 120, d = 250, e = 250, f = 120;

        public final void setAddDuration(long duration) {
            c = duration;
        }

        public final void setChangeDuration(long duration) {
            d = duration;
        }

        public final void setMoveDuration(long duration) {
            e = duration;
        }

        public final void setRemoveDuration(long duration) {
            f = duration;
        }
    }
}
