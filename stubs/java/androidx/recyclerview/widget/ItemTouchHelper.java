// Stand-in for AndroidX's ItemTouchHelper: attaches a drag/swipe Callback to a RecyclerView.
package androidx.recyclerview.widget;

public class ItemTouchHelper {
    public final Callback callback;
    public RecyclerView recyclerView;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | swipeFlags << 8 | dragFlags << 16;
        }

        public abstract int getMovementFlags();

        public abstract void onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
