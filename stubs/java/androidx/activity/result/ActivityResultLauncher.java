// Stand-in for AndroidX's ActivityResultLauncher: launch(input) starts the contract's intent for a result.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
