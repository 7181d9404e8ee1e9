// Stand-in for AndroidX's DefaultItemAnimator: holds the durations; the stand-in RecyclerView changes views at once.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
