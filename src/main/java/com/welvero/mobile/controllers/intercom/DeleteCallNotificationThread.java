/*
 * Deletes the call notification stored under the activity's callId, on a separate thread once
 * started.
 */
package com.welvero.mobile.controllers.intercom;

import android.util.Log;

import com.welvero.mobile.utils.DataBaseHelper;

class DeleteCallNotificationThread extends Thread
{
    public final ActivityGuardExternalCameraAnswered activity;
    public DeleteCallNotificationThread(ActivityGuardExternalCameraAnswered activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        super.run();
        try
        {
            DataBaseHelper.getInstance(activity).deleteCallNotification(activity.callId);
        }
        catch (Exception e)
        {
            // Failures are only logged, so the activity gets no signal that the delete did not
            // happen.
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

    }
}
