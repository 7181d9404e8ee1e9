// Stand-in for AndroidX's DataBindingUtil: inflates a layout and binds it through the app's
// generated com.welvero.mobile.DataBinderMapperImpl and the mappers it depends on.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class DataBindingUtil {
    private static List<DataBinderMapper> mappers;

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            try {
                DataBinderMapper app = (DataBinderMapper) Class.forName("com.welvero.mobile.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
                mappers.add(app);
                List dependencies = app.collectDependencies();
                if (dependencies != null) {
                    for (Object mapper : dependencies) {
                        mappers.add((DataBinderMapper) mapper);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return mappers;
    }

    public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            // as in the library, a new binding's first pass waits for the main looper: its variables are set first
            ViewDataBinding.constructing = true;
            ViewDataBinding binding;
            try {
                binding = mapper.getDataBinder(component, root, layoutId);
            } finally {
                ViewDataBinding.constructing = false;
            }
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        int start = parent != null && attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(start);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }
}
