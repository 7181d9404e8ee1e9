/*
 * Handles taps for several dialogs of the locations screen through one listener class, with the
 * fragment passed in and an integer kind choosing the action. Kind 0 checks the location-names
 * model held by the fragment's names adapter. Only when every name is filled in does it close the
 * alarm dialog, show a snackbar and pass the model to the save request. Kinds 1 to 4 each close
 * one dialog. Any other kind removes pending handler messages with code 251 and then closes the
 * progress dialog. Every branch first plays the shared click animation on the tapped view.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.models.mylocations.DeviceNameModel;
import com.welvero.mobile.models.mylocations.LocationNamesModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public final class LocationDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed for the life of the instance, and values outside
     * 0 to 4 fall to the default branch.
     */
    public final int kind;
    public final FragmentLocations locations;

    public LocationDialogClickListener(FragmentLocations fragmentLocations, int i) {
        this.kind = i;
        this.locations = fragmentLocations;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentLocations fragmentLocations = this.locations;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                LocationNamesModel locationNamesModel = fragmentLocations.namesAdapter.locationModel;
                // An empty location name is reported before any device is checked, by marking
                // adapter position 0 as the error row and refreshing only that row.
                if (!locationNamesModel.getLocation_name().isEmpty()) {
                    int i = 0;
                    while (true) {
                        // The loop stops at the first device with an empty name, so at most one
                        // error row is marked per tap. For example, three devices whose second
                        // name is empty give i = 1 and error position 2. An empty device list goes
                        // straight to the save path.
                        if (i >= locationNamesModel.getDevice_list().size()) {
                            // Setting -1 clears any error row marked by an earlier tap before the
                            // dialog closes and the save is sent.
                            fragmentLocations.errorLocationPosition = -1;
                            fragmentLocations.alarmDialog.dismiss();
                            String string = fragmentLocations.requireContext().getString(R.string.all_saved);
                            fragmentLocations.showSnackbar(fragmentLocations.activity.getColor(R.color.color_Tw_Green2_A), -2, string);
                            // The save runs only after all names passed the check and the success
                            // snackbar is already shown.
                            RetrofitRequests.saveLocationNames(fragmentLocations.activity, locationNamesModel);
                            return;
                        } else if (((DeviceNameModel) locationNamesModel.getDevice_list().get(i)).getDevice_name().isEmpty()) {
                            // position 0 is the location name, devices follow it
                            int i2 = i + 1;
                            fragmentLocations.errorLocationPosition = i2;
                            fragmentLocations.namesAdapter.notifyItemChanged(i2);
                            return;
                        } else {
                            i++;
                        }
                    }
                } else {
                    fragmentLocations.errorLocationPosition = 0;
                    fragmentLocations.namesAdapter.notifyItemChanged(0);
                    return;
                }
            case 1:
                FragmentLocations fragmentLocations2 = this.locations;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                fragmentLocations2.doorPassDialog.dismiss();
                return;
            case 2:
                FragmentLocations fragmentLocations3 = this.locations;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                fragmentLocations3.rfDialog.dismiss();
                return;
            case 3:
                FragmentLocations fragmentLocations4 = this.locations;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                fragmentLocations4.alarmDialog.dismiss();
                return;
            case 4:
                FragmentLocations fragmentLocations5 = this.locations;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                fragmentLocations5.scenarioDialog.dismiss();
                return;
            default:
                FragmentLocations fragmentLocations6 = this.locations;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                fragmentLocations6.handler.removeMessages(251);
                fragmentLocations6.progressDialog.dismiss();
                return;
        }
    }
}
