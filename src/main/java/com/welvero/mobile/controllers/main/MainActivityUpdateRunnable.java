/*
 * Runs MainActivity UI updates selected by mode: open the camera, reload the profile photo,
 * refresh the calls list or badge, show paused or connected state, switch between content, loading
 * and empty layouts, recount the notification badge, or set the user's name. Badge counts come
 * from local database tables read through the shared DataBaseHelper. Fragments, flags and the
 * locations list come from the MyUtils singleton.
 */
package com.welvero.mobile.controllers.main;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

public final class MainActivityUpdateRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityUpdateRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.openCamera();
            }
            case 1 -> {
                activity.loadProfilePhoto();
            }
            case 2 -> {
                // When the calls fragment exists, it refreshes its own list; otherwise only the
                // badge is updated from the stored call rows.
                if (MyUtils.getInstance().callsFragment != null) {
                    FragmentCalls calls = MyUtils.getInstance().callsFragment;
                    calls.mainActivity.runOnUiThread(new DeferredCallRunnable(calls, 2));
                } else {
                    MyUtils utils = MyUtils.getInstance();
                    DataBaseHelper db = DataBaseHelper.getInstance(activity);
                    int recordCount = 0;
                    // Only the row count is used; the selected columns are never read.
                    Cursor cr = db.getReadableDatabase().query("NotificationCall", new String[]{"notificationId", "callId"}, null, null, null, null, null);
                    if (cr != null) {
                        try {
                            recordCount = cr.getCount();
                        } catch (Exception ex) {
                            Log.e("EXCEPTION", Log.getStackTraceString(ex));
                        } finally {
                            if (!cr.isClosed()) {
                                cr.close();
                            }
                        }
                    }
                    // The count goes into the shared failureCount, which stays 0 when the cursor
                    // is null or getCount throws.
                    utils.failureCount = recordCount;
                    // For example, 3 stored call rows show the badge with text 3, while 0 hides it
                    // with GONE.
                    if (MyUtils.getInstance().failureCount > 0) {
                        activity.binding.callBadge.setVisibility(View.VISIBLE);
                        activity.binding.callBadge.setText(String.valueOf(MyUtils.getInstance().failureCount));
                    } else {
                        activity.binding.callBadge.setVisibility(View.GONE);
                    }
                }
            }
            case 3 -> {
                // Paused takes precedence over connected; when neither flag is set, the view is
                // left unchanged.
                if (MyUtils.getInstance().isPaused) {
                    activity.showPausedState();
                } else if (MyUtils.getInstance().isConnected) {
                    activity.showConnectedState();
                }
            }
            case 4 -> {
                if (!MyUtils.getInstance().myLocations.isEmpty()) {
                    activity.binding.loadingLayout.setVisibility(View.GONE);
                    activity.binding.emptyLayout.setVisibility(View.GONE);
                    activity.binding.contentLayout.setVisibility(View.VISIBLE);
                    boolean statusExist = false;
                    // Stops at the first location that has any device accepted by the filter with
                    // argument 17; the status icon and text are shown only in that case.
                    for (MyLocationModel model : MyUtils.getInstance().myLocations) {
                        statusExist = model.getLocation_devices().stream().anyMatch(new IndoorDeviceFilter(17));
                        if (statusExist)
                            break;
                    }
                    activity.binding.deviceStatusIcon.setVisibility(statusExist ? View.VISIBLE : View.GONE);
                    activity.binding.deviceStatusText.setVisibility(statusExist ? View.VISIBLE : View.GONE);
                    // With the locations fragment present, its paging runnable mode 0 runs on its
                    // activity's UI thread; otherwise the activity selects page 0 itself.
                    if (MyUtils.getInstance().locationsFragment != null) {
                        FragmentLocations fr = MyUtils.getInstance().locationsFragment;
                        fr.mainActivity.runOnUiThread(new PagingRunnable(fr, 0));
                    } else {
                        activity.selectPage(0);
                    }
                } else {
                    // An empty list shows only the empty layout and still resets to page 0.
                    activity.binding.emptyLayout.setVisibility(View.VISIBLE);
                    activity.binding.contentLayout.setVisibility(View.GONE);
                    activity.binding.loadingLayout.setVisibility(View.GONE);
                    activity.selectPage(0);
                }
            }
            // Loading state: only the loading layout is visible.
            case 5 -> {
                activity.binding.loadingLayout.setVisibility(View.VISIBLE);
                activity.binding.emptyLayout.setVisibility(View.GONE);
                activity.binding.contentLayout.setVisibility(View.GONE);
            }
            case 6 -> {
                // The notification badge counts alert or info rows whose readState is 1 plus every
                // NotificationRequest row; for example, 2 such alert rows and 3 requests give 5.
                int requestCount = 0;
                DataBaseHelper db = DataBaseHelper.getInstance(activity);
                Cursor crFail = db.getReadableDatabase().query("NotificationAlertOrInfo", new String[]{"notificationId", "locationId", "locationName", "blockNo", "roomNo", "notification_user_name", "notification_info", "notification_key", "readState", "date"}, null, null, null, null, null);
                if (crFail != null) {
                    try {
                        if (crFail.moveToFirst()) {
                            do {
                                // Rows with any other readState are skipped; a missing readState
                                // column throws, is logged, and keeps the count from rows already
                                // read.
                                if (Integer.valueOf(crFail.getInt(crFail.getColumnIndexOrThrow("readState"))).equals(1)) {
                                    requestCount++;
                                }
                            } while (crFail.moveToNext());
                        }
                    } catch (Exception ex) {
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    } finally {
                        if (!crFail.isClosed()) {
                            crFail.close();
                        }
                    }
                }
                db = DataBaseHelper.getInstance(activity);
                Cursor crCall = db.getReadableDatabase().query("NotificationRequest", new String[]{"requestId", "email", "locationId", "blockNo", "roomNo", "type", "name"}, null, null, null, null, null);
                if (crCall != null) {
                    try {
                        // Adds the request row count; a failure here leaves only the alert count.
                        requestCount = requestCount + crCall.getCount();
                    } catch (Exception ex) {
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    } finally {
                        if (!crCall.isClosed()) {
                            crCall.close();
                        }
                    }
                }
                if (requestCount > 0) {
                    activity.binding.header.notificationBadge.setVisibility(View.VISIBLE);
                    activity.binding.header.notificationBadge.setText(String.valueOf(requestCount));
                } else {
                    // At zero, the badge text is reset and hidden with INVISIBLE, so it still
                    // keeps its layout space.
                    activity.binding.header.notificationBadge.setText(activity.getResources().getString(R.string.texts_no_item));
                    activity.binding.header.notificationBadge.setVisibility(View.INVISIBLE);
                }
            }
            // Any mode above 6 sets the name from the UserName and UserSurname preferences joined
            // by a space; a missing key contributes an empty string.
            default ->
                    activity.binding.userNameText.setText(MyUtils.getInstance().getPreferences().getString("UserName", "") + " " + MyUtils.getInstance().getPreferences().getString("UserSurname", ""));
        }
    }
}
