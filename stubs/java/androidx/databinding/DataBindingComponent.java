// Stand-in for AndroidX's DataBindingComponent: the app defines no binding adapters that need one.
package androidx.databinding;

public interface DataBindingComponent {
}
