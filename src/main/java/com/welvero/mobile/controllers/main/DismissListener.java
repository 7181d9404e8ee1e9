/*
 * Dialog dismiss listener whose action code decides what target is. With 0, the target is a
 * FragmentGallery: it is detached from its surface holder and its player is released. With any
 * other code, the target is a FragmentUsers.UsersAdapter whose fragment is marked ready.
 */
package com.welvero.mobile.controllers.main;

import android.content.DialogInterface;

// Referenced classes of package com.welvero.mobile.controllers.main:
//            FragmentUsers, FragmentGallery

public final class DismissListener
    implements DialogInterface.OnDismissListener
{
    public final int action;

    public final void onDismiss(DialogInterface dialoginterface)
    {
        switch (action)
        {
        case 0:
            FragmentGallery fragmentgallery = (FragmentGallery)target;
            fragmentgallery.surfaceHolder.removeCallback(fragmentgallery);
            fragmentgallery.releasePlayer();
            return;

        default:
            ((FragmentUsers.UsersAdapter)target).fragment.isReady = true;
            break;
        }
    }

    /**
     * The cast in onDismiss depends on action. A target that doesn't match its code throws
     * ClassCastException on dismiss.
     */
    public final Object target;

    public DismissListener(Object obj, int i)
    {
        action = i;
        target = obj;
    }
}
