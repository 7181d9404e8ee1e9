// Stand-in for AndroidX's ViewPager: instantiates every page of its adapter and shows the current one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private final ArrayList<Object> pages = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private PageTransformer transformer;
    private int currentItem;
    private int pageMargin;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (Object page : pages) this.adapter.destroyItem(this, page);
        }
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            for (int position = 0; position < adapter.getCount(); position++) pages.add(adapter.instantiateItem(this, position));
        }
        showPages();
    }

    public final void setCurrentItem(int item) {
        if (item < 0 || item >= pages.size()) return;
        boolean changed = item != currentItem;
        currentItem = item;
        showPages();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
        }
    }

    public final void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public final void setPageMargin(int margin) {
        pageMargin = margin;
    }

    public final void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        showPages();
    }

    private void showPages() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int position = 0; position < pages.size(); position++) {
                if (!adapter.isViewFromObject(child, pages.get(position))) continue;
                child.setVisibility(position == currentItem ? VISIBLE : GONE);
                if (transformer != null) transformer.transformPage(child, position - currentItem);
            }
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
