/*
 * One click listener serves two buttons of a calls list row, chosen by kind. Kind 0 needs a
 * network and a device in the shared location list whose SIP id equals the outer fragment's sip.
 * It then either starts the outgoing call directly or asks the main activity to reconnect and
 * schedules message 206, depending on the shared isSelected flag. Failing either check, it shows a
 * danger toast. Any other kind cancels pending message 205 and closes the call dialog.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class CallsAdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentCalls.CallsAdapter adapter;

    public CallsAdapterClickListener(FragmentCalls.CallsAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Without a network, the search is skipped and only the not-reachable toast
                // appears.
                if(MyUtils.getInstance().isNetworkAvailable(adapter.outer.activity)) {
                    String sipId = adapter.outer.sip;
                    ArrayList<MyLocationModel> locations = MyUtils.getInstance().myLocations;
                    if(locations != null) {
                        boolean isSip = false;
                        for(MyLocationModel location: locations) {
                            for(MyLocationDeviceModel device: location.getLocation_devices()) {
                                if(Objects.equals(device.getSip(), sipId)) {
                                    isSip = true;

                                    // This break leaves only the device loop; the isSip check
                                    // below then ends the whole method from inside the location
                                    // loop.
                                    break;
                                }
                            }

                            if(isSip) {
                                // Pending 205 messages are removed on both paths before the call
                                // starts or a retry is scheduled.
                                adapter.outer.handler.removeMessages(205);

                                if(!MyUtils.getInstance().isSelected) {
                                    adapter.outer.mainActivity.reconnect();
                                    // The retry counter is reset before message 206 is posted 250
                                    // ms later, so each tap starts its retries from zero.
                                    adapter.outer.retryCount = 0;
                                    adapter.outer.handler.sendEmptyMessageDelayed(206, 250);
                                } else {
                                    FragmentCalls.startOutgoingCall(adapter.outer);
                                }

                                // Returning skips the offline toast, which is reached only when
                                // locations is null or no device matched.
                                return;
                            }
                        }
                    }

                    MyUtils.getInstance().showDangerToast(adapter.outer.activity.getResources().getString(R.string.device_offline));
                } else {
                    MyUtils.getInstance().showDangerToast(adapter.outer.activity.getResources().getString(R.string.device_not_reachable));
                }
                break;
            default:
                // Any kind other than 0 acts as cancel.
                adapter.outer.handler.removeMessages(205);
                adapter.outer.callDialog.dismiss();
                break;
        }
    }
}
