// Stand-in for AndroidX's BaseObservable: tells the bindings that registered it which property changed.
package androidx.databinding;

import java.util.ArrayList;

public class BaseObservable {
    // transient and made on first use: models that Gson builds skip field initializers
    private transient ArrayList<ViewDataBinding> bindings;
    private transient ArrayList<Integer> localFieldIds;

    final synchronized void addBinding(ViewDataBinding binding, int localFieldId) {
        if (bindings == null) {
            bindings = new ArrayList<>();
            localFieldIds = new ArrayList<>();
        }
        bindings.add(binding);
        localFieldIds.add(localFieldId);
    }

    final synchronized void removeBinding(ViewDataBinding binding, int localFieldId) {
        for (int i = 0; bindings != null && i < bindings.size(); i++) {
            if (bindings.get(i) == binding && localFieldIds.get(i) == localFieldId) {
                bindings.remove(i);
                localFieldIds.remove(i);
                return;
            }
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        ArrayList<ViewDataBinding> targets;
        ArrayList<Integer> ids;
        synchronized (this) {
            if (bindings == null) {
                return;
            }
            targets = new ArrayList<>(bindings);
            ids = new ArrayList<>(localFieldIds);
        }
        for (int i = 0; i < targets.size(); i++) {
            ViewDataBinding binding = targets.get(i);
            if (binding.onFieldChange(ids.get(i), fieldId, this)) {
                binding.requestRebind();
            }
        }
    }
}
