// Stand-in for AndroidX's InverseBindingListener: told when a two-way bound view's value changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
