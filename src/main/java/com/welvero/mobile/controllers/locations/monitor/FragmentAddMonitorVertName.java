/*
 * Shows the last step: the device name input under a title built from the chosen location's name
 * and the activity's block and room numbers. A tap on the card reads the name, stores it on the
 * activity, arms the ten-second timeout, shows a wait message and sends an AddMonitorVertRoomModel
 * through RetrofitRequests.addMonitorVertRoom with the activity. The reply reaches the activity's
 * onErrorReceived. If no location matches the selection, an error shows and the screen closes
 * after 2.5 seconds.
 */
package com.welvero.mobile.controllers.locations.monitor;

import static java.lang.Integer.parseInt;
import static java.lang.String.format;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.SelectionPredicate;
import com.welvero.mobile.databinding.FragmentAddDeviceVertNameBinding;
import com.welvero.mobile.models.locations.AddMonitorVertRoomModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public class FragmentAddMonitorVertName extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the host activity, so this fragment needs
     * ActivityAddMonitorDeviceVert as its host.
     */
    public ActivityAddMonitorDeviceVert monitorActivity;
    /**
     * Kept as a field because onClick reads the name input and the card view after the view is
     * built.
     */
    public FragmentAddDeviceVertNameBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        monitorActivity = (ActivityAddMonitorDeviceVert) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddDeviceVertNameBinding.inflate(inflater, container);
        View rootLayout = binding.getRoot().getRootView();
        Activity hostActivity = requireActivity() != null ? requireActivity() : Application.instance.currentActivity;

        MyLocationModel location = MyUtils.getInstance().myLocations.stream()
                .filter(new SelectionPredicate(this, 5))
                .findAny().orElse(null);

        if (location != null) {
            String locName = location.getLocation_name();
            // Needs blockNum and roomNum already set to decimal strings; parseInt throws on
            // anything else, including the initial empty string.
            String block = format(getString(R.string.block), parseInt(monitorActivity.blockNum));
            String room = format(getString(R.string.room), parseInt(monitorActivity.roomNum));

            binding.titleText.setText(locName + " (" + block + " " + room + ") ");
            // This fragment is the click listener, and onClick checks the view id to act only on
            // the card.
            binding.cardView.setOnClickListener(this);
            binding.iconImage.setImageResource(R.drawable.screen_monitor_phone_add);
        } else {
            String message = monitorActivity.getString(R.string.error_please_try_again);
            monitorActivity.showTemporaryMessage(monitorActivity.getColor(R.color.redHoverColor), message);
            // Message 100 makes the activity finish 2.5 seconds after the error appears.
            monitorActivity.handler.sendEmptyMessageDelayed(100, 2500);
        }

        return rootLayout;
    }

    @Override
    public final void onDestroy() {
        called = true;
    }

    @Override
    public final void onDetach() {
        called = true;
    }

    @Override
    public final void onClick(View view) {
        // Every clicked view plays the dim animation, whether or not it is the card.
        view.startAnimation(MyUtils.getInstance().dimAnimation);

        if (view.getId() == binding.cardView.getId()) {
            // The card is disabled so a second tap cannot send a duplicate request; the screen
            // closes after the reply or the timeout.
            binding.cardView.setClickable(false);
            String deviceName = binding.nameInput.getText().toString();

            // Fall back to a default name when the input is empty or too long
            if ((deviceName.isEmpty()) || (deviceName.length() > 20))
                deviceName = format(getString(R.string.error_format_min_max), 1);

            // Stored on the activity first because the request model reads deviceName from there.
            monitorActivity.deviceName = deviceName;
            // The timeout is armed before the request, so if no reply comes the activity shows
            // timed-out at 10 s and closes at 12.5 s.
            monitorActivity.handler.sendEmptyMessageDelayed(200, 10000);
            String message = monitorActivity.getString(R.string.error_please_wait);
            // The wait message stays until onErrorReceived or the timeout replaces it with a
            // temporary one.
            monitorActivity.showPersistentMessage(monitorActivity.getColor(R.color.blueHoverColor), message);

            // Packs the user's mail, locale name, device id and the values gathered across all
            // three steps into one request.
            AddMonitorVertRoomModel model = new AddMonitorVertRoomModel(
                    MyUtils.getInstance().getUserMail(),
                    com.fasterxml.jackson.databind.AppHelpers.localeName(),
                    MyUtils.getInstance().getDeviceId(),
                    monitorActivity.locationId,
                    monitorActivity.blockNum,
                    monitorActivity.roomNum,
                    monitorActivity.floorLabel,
                    monitorActivity.deviceName
            );
            RetrofitRequests.addMonitorVertRoom(monitorActivity, model);
        }
    }
}
