/*
 * Holds back the Wi-Fi setup until fine location permission is granted and the GPS provider is on,
 * then calls activity.onLocationReady. onCreateView requests permissions if they are missing;
 * otherwise it either proceeds at once or shows the GPS card and polls every second through
 * message 100. onResume repeats the check whenever the fragment returns to the front: it shows the
 * permission card, proceeds, or restarts a single polling chain. onDestroy removes the poll.
 */
package com.welvero.mobile.controllers.menu.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public class FragmentLocation extends Fragment implements Handler.Callback
{
    public ActivityWifiSettings activity;

    //Handlers
    public Handler handler;

    //Android Location
    public LocationManager mLocationManager;
    /**
     * Used only for the permission checks in onCreateView and onResume.
     */
    public Activity hostActivity;

    //UI Objects
    public CardView permissionCard, gpsCard;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ActivityWifiSettings) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wifi_description_fragment_location, container, false);

        if (requireActivity() != null)
            hostActivity = requireActivity();
        else
            hostActivity = Application.instance.activity;

        // Fetched once and reused for every GPS check, the poll included.
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        permissionCard = view.findViewById(R.id.location_card);
        gpsCard = view.findViewById(R.id.location_gps_card);

        // Both cards start hidden; the branches below and onResume decide which one shows.
        permissionCard.setVisibility(View.GONE);
        gpsCard.setVisibility(View.GONE);

        CardView gpsSettings = view.findViewById(R.id.location_gps_settings_card);
        // Each card gets a LocationClickListener with a mode argument: 1 for the GPS settings
        // card, 0 for the permission card.
        gpsSettings.setOnClickListener(new LocationClickListener(this, 1));

        CardView locationPermission = view.findViewById(R.id.location_permission_card);
        locationPermission.setOnClickListener(new LocationClickListener(this, 0));

        handler = new Handler(Looper.getMainLooper(), this);

        // Only fine location is checked, but the request asks for the whole set with request code
        // 200. The permission card stays hidden here, and onResume shows it if the grant is still
        // missing.
        if (!MyUtils.getInstance().hasPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.INTERNET
            }, 200);

            gpsCard.setVisibility(View.GONE);
        }
        else
        {
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                activity.onLocationReady();
            else
            {
                gpsCard.setVisibility(View.VISIBLE);
                // The poll starts one second after the GPS card appears.
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poll, so handleMessage never runs after destruction.
        if (handler != null)
            handler.removeMessages(100);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluated on every resume, such as after the permission dialog closes or the user
        // comes back from system settings.
        if (MyUtils.getInstance().hasPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            permissionCard.setVisibility(View.GONE);

            //Control if GPS is open
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                if (handler != null)
                    handler.removeMessages(100);

                activity.onLocationReady();
            }
            else
            {
                gpsCard.setVisibility(View.VISIBLE);

                if (handler != null)
                {
                    // Removing before sending keeps a single polling chain; without it, each
                    // resume would add another one-second loop.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 1000);
                }
            }
        }
        else
        {
            permissionCard.setVisibility(View.VISIBLE);
            gpsCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Polls every second until GPS is enabled.
    @Override
    public boolean handleMessage(Message msg) {
        // Reposts itself every second while GPS is off. Once GPS is on, nothing more is posted,
        // and onLocationReady is called only if MyUtils reports ready, so otherwise polling ends
        // here.
        if (msg.what == 100)
        {
            if(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                if (MyUtils.getInstance().isReady())
                    activity.runOnUiThread(() -> activity.onLocationReady());
            }
            else
                handler.sendEmptyMessageDelayed(100, 1000);
        }

        return false;
    }
}
