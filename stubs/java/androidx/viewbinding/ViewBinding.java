// Stand-in for AndroidX's ViewBinding: a generated binding gives access to its layout's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
