// Stand-in for AndroidX's StaggeredGridLayoutManager: a vertical list of the span count's columns' items in order.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;

    public StaggeredGridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }
}
