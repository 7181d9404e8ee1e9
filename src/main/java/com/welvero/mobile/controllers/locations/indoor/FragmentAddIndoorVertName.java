/*
 * Shows the chosen location's name with a block and room taken from the host activity's catalogId
 * and deviceName, and sends a request to add the room under a name the user types. When no
 * location matches, a red snackbar appears and handler message 100 is posted after 2500 ms.
 * Clicking the card disables it, stores the chosen name in activity.deviceCode, posts handler
 * message 200 after 10000 ms and sends an AddIndoorVertRoomModel through RetrofitRequests. It
 * reads activity fields set elsewhere: locationId, catalogId, deviceName, deviceType and mode.
 */
package com.welvero.mobile.controllers.locations.indoor;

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
import com.welvero.mobile.databinding.FragmentAddDeviceVertNameBinding;
import com.welvero.mobile.models.locations.AddIndoorVertRoomModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public class FragmentAddIndoorVertName extends Fragment implements View.OnClickListener {

    public ActivityAddIndoorDeviceVert activity;
    public FragmentAddDeviceVertNameBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (ActivityAddIndoorDeviceVert) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onClick reads the card and the name input.
        binding = FragmentAddDeviceVertNameBinding.inflate(inflater,container);
        View view = binding.getRoot().getRootView();

        String name;
        Activity context = requireActivity()!=null ? requireActivity():Application.instance.currentActivity;
        MyLocationModel myLocationModel = (MyLocationModel) MyUtils.getInstance().myLocations.stream()
                .filter(new SelectionPredicate(this,2))
                .findAny()
                .orElse(null);
        if (myLocationModel==null)
        {
            // In this branch the name only feeds the snackbar; the title text is left as inflated.
            name = activity.getString(R.string.Unknown_Network);
            activity.showSnackbar(activity.getColor(R.color.red),name);
            // What message 100 does is decided by the activity's handler.
            activity.handler.sendEmptyMessageDelayed(100,2500);
        }
        else {
            // For example, catalogId "3" and deviceName "12" give the location name followed by
            // the BLOCK text with 3 and the ROOM text with 12 in parentheses; non-numeric values
            // throw NumberFormatException.
            name = myLocationModel.getLocation_name() +
                    " ("+String.format(getString(R.string.BLOCK), Integer.parseInt(activity.catalogId))+
                    " "+String.format(getString(R.string.ROOM), Integer.parseInt(activity.deviceName))+") ";
            binding.titleText.setText(name);
            // The listener is set only when a location was found, so otherwise the card does
            // nothing.
            binding.cardView.setOnClickListener(this);
            int resourse = R.drawable.admin_smart_knx_name;
            binding.iconImage.setImageResource(resourse);
        }

        return view;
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
    public final void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().dimAnimation);
        if(v.getId()== binding.cardView.getId()) {
            // Disabled so a repeat tap cannot send a second request; nothing in this class enables
            // it again.
            binding.cardView.setClickable(false);

            // A name of 20 characters is kept, while an empty one or one of 21 characters is
            // replaced by MyHome formatted with activity.mode.
            String name = binding.nameInput.getText().toString();
            // fall back to a default name when the input is empty or too long
            if(name.isEmpty() || name.length()>20) name = String.format(getString(R.string.MyHome),activity.mode);

            String sn;
            sn = com.fasterxml.jackson.databind.AppHelpers.localeName();
            // Set before the model is built because the model takes activity.deviceCode as its
            // last argument.
            activity.deviceCode=name;

            // Posted before the request is sent; what message 200 does is decided by the handler.
            activity.handler.sendEmptyMessageDelayed(200,10000);
            AddIndoorVertRoomModel indoorVertRoomModel = new AddIndoorVertRoomModel(MyUtils.getInstance().getUserMail(), sn, MyUtils.getInstance().getDeviceId(), activity.locationId, activity.catalogId, activity.deviceName, activity.deviceType, 1, activity.deviceCode);
            RetrofitRequests.addIndoorVertRoom(activity,indoorVertRoomModel);

        }
    }
}
