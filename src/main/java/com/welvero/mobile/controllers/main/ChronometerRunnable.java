/*
 * Runnable that works on a FragmentGallery's preview, choosing its job by the action code given to
 * the constructor. Code 0 restarts the gallery's chronometer from zero and starts its media
 * player; any other code dismisses the preview dialog.
 */
package com.welvero.mobile.controllers.main;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;

// Referenced classes of package com.welvero.mobile.controllers.main:
//            FragmentGallery

public final class ChronometerRunnable
    implements Runnable
{
    public final int action;
    public final FragmentGallery gallery;

    public final void run()
    {
        switch (action)
        {
        case 0:
            Chronometer chronometer = gallery.chronometer;
            if (chronometer != null)
            {
                try
                {
                    // A failure in stop() is only logged, so the reset and restart below still
                    // run.
                    chronometer.stop();
                }
                catch (Exception exception)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(exception));
                }
                gallery.chronometer.setBase(SystemClock.elapsedRealtime());
                gallery.chronometer.start();
                gallery.mediaPlayer.start();
                return;
            }
            // With no chronometer, code 0 does nothing and the media player is not started.
            break;

        default:
            gallery.previewDialog.dismiss();
            break;
        }
    }

    public ChronometerRunnable(FragmentGallery fragmentgallery, int i)
    {
        action = i;
        gallery = fragmentgallery;
    }
}
