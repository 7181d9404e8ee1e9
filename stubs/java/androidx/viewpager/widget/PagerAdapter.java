// Stand-in for AndroidX's PagerAdapter. Shrunk names: a destroyItem, c getCount, d instantiateItem, e isViewFromObject.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract void a(ViewGroup container, Object object);

    public abstract int c();

    public abstract Object d(ViewGroup container, int position);

    public abstract boolean e(View view, Object object);
}
