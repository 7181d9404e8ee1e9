// Stand-in for AndroidX's LinearLayoutManager: a vertical list, the RecyclerView's default orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
