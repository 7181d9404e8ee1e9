// Stand-in for AndroidX's ItemTouchHelper: attaches a drag/swipe Callback to a RecyclerView. Shrunk names:
// i attachToRecyclerView; Callback.d getMovementFlags, f makeMovementFlags, h onMove, i onSwiped.
package androidx.recyclerview.widget;

public class ItemTouchHelper {
    public final Callback callback;
    public RecyclerView recyclerView;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public final void i(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract static class Callback {
        public static int f(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | swipeFlags << 8 | dragFlags << 16;
        }

        public abstract int d();

        public abstract void h(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void i(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
