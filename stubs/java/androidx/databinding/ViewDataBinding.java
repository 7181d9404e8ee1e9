// Stand-in for AndroidX's ViewDataBinding: maps a layout's bound views, keeps the observed models
// registered and reruns the generated executeBindings() when they change (at once on the main thread,
// else posted to it). Shrunk names: p = mapBindings, e = getColorFromResource, k = inflate, r = requestRebind,
// s = setRootTag, t = updateRegistration, q = onFieldChange, m = invalidateAll, i = hasPendingBindings,
// a = executeBindings, c = executeBindingsInternal, h = the root view, n = the binding that includes this one.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    // R.id.dataBinding, the view tag that holds a root view's binding
    static final int BINDING_TAG = 2131362143;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final View h;
    private final SparseArray<BaseObservable> registrations = new SparseArray<>();
    private boolean executing;
    static boolean constructing;
    private boolean pendingRebind;
    public ViewDataBinding n;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        h = root;
    }

    public static class IncludedLayouts {
        public final String[][] layouts = new String[64][];
        public final int[][] indexes = new int[64][];
        public final int[][] layoutIds = new int[64][];
    }

    public abstract boolean q(int localFieldId, int fieldId, Object object);

    public void executeBindings() {
        a();
    }

    public void a() {
        executeBindings();
    }

    public void invalidateAll() {
        m();
    }

    public void m() {
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        return i();
    }

    public boolean i() {
        return hasPendingBindings();
    }

    public View getRoot() {
        return h;
    }

    public final void s(View view) {
        view.setTag(BINDING_TAG, this);
    }

    public final void setRootTag(View view) {
        s(view);
    }

    public final boolean t(int localFieldId, Object observable) {
        BaseObservable old = registrations.get(localFieldId);
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeBinding(this, localFieldId);
            registrations.remove(localFieldId);
        }
        if (observable instanceof BaseObservable) {
            ((BaseObservable) observable).addBinding(this, localFieldId);
            registrations.put(localFieldId, (BaseObservable) observable);
        }
        return true;
    }

    public final boolean updateRegistration(int localFieldId, Object observable) {
        return t(localFieldId, observable);
    }

    public final void r() {
        if (n != null) {
            n.r();
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !executing && !constructing) {
            executePendingBindings();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        HANDLER.post(() -> {
            synchronized (this) {
                pendingRebind = false;
            }
            executePendingBindings();
        });
    }

    public final void requestRebind() {
        r();
    }

    public final void executePendingBindings() {
        if (n != null) {
            n.executePendingBindings();
        } else {
            c();
        }
    }

    public final void d() {
        executePendingBindings();
    }

    public final void c() {
        if (executing) {
            r();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static int e(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }

    public static ViewDataBinding k(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings((DataBindingComponent) bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] p(Object bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(BINDING_TAG) instanceof ViewDataBinding) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && tagText.startsWith("layout")) {
            index = Integer.parseInt(tagText.substring(tagText.lastIndexOf('_') + 1));
        } else if (tagText.startsWith("binding_")) {
            index = Integer.parseInt(tagText.substring(8));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() > 0) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includeNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            if (includeNames != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && childTag.indexOf('/') > 0) {
                    String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    for (int j = 0; j < includeNames.length; j++) {
                        if (name.equals(includeNames[j])) {
                            include = j;
                        }
                    }
                }
            }
            if (include >= 0) {
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }
}
