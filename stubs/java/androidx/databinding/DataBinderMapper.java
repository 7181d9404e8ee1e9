// Stand-in for AndroidX's DataBinderMapper: makes the binding of a layout from its inflated views.
// Shrunk names: a = collectDependencies, b = getDataBinder, c = getDataBinder for several root views.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {

    public List a() {
        return null;
    }

    public abstract ViewDataBinding b(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId);
}
