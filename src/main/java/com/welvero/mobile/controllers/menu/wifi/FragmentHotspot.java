/*
 * Walks the user through joining a door device's Wi-Fi hotspot and starting the hotspot client
 * once the phone is on it. The activity's deviceType picks which info layout shows at first, and
 * tapping the box or gateway card rewrites it. Pressing connect locks the cards, starts a
 * five-minute countdown once per instance, and queues message 100 or 101, which asks the activity
 * to join IBOX_Hotspot or DIAFONBOX_Hotspot. Each tick reads the current SSID: on a match it
 * starts the client once, otherwise it offers a retry. As a WifiSetListener, scheduleStatusUpdate
 * chains delayed messages 104 and 105 on success, or 106 (disconnect) on failure.
 */
package com.welvero.mobile.controllers.menu.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.WifiDescriptionFragmentHotspotOpenBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.WifiSetListener;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public class FragmentHotspot extends Fragment implements Handler.Callback, WifiSetListener, View.OnClickListener
{
    /**
     * Set in onAttach by casting the host, so attaching this fragment to any other activity throws
     * ClassCastException; every method below reaches deviceType, wifiManager and the connect
     * helpers through it.
     */
    public ActivityWifiSettings activity;
    public WifiDescriptionFragmentHotspotOpenBinding binding;

    //Handler
    public Handler handler;
    /**
     * Created only on the first connect press and null until then, which is why onDestroy checks
     * it before cancelling.
     */
    public CountDownTimer countDownTimer;

    /**
     * isHotspotConnect starts true and is cleared the first time a tick sees a device hotspot
     * SSID; nothing here sets it back, so startHotspotClient runs at most once per instance.
     * timerStarted keeps a retry press from building a second countdown.
     */
    public boolean isHotspotConnect = true, timerStarted = false;
    /**
     * Counts ticks since the latest connect press and is reset on each press, so on a retry the
     * failure prompt waits another six ticks.
     */
    public int tickCount = 0;
    /**
     * Tracks resume state for the tick loop, which holds back the failure prompt on API 29 and
     * above while the fragment is paused.
     */
    public boolean isPaused = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ActivityWifiSettings) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wifi_description_fragment_hotspot_open, container, false);

        binding = WifiDescriptionFragmentHotspotOpenBinding.bind(view);

        View root = binding.getRoot().getRootView();

        // Main-looper handler with this fragment as callback, so every delayed step in
        // handleMessage runs on the UI thread and can touch the binding.
        handler = new Handler(Looper.getMainLooper(), this);

        // Publishes this instance in the shared singleton; each new view creation overwrites the
        // previous reference.
        MyUtils.getInstance().hotspotConfigScreen = this;

        // The timer stays hidden until the first connect press, and the connect card stays hidden
        // unless a door type is already known below.
        binding.timerLayout.setVisibility(View.GONE);
        binding.connectCard.setVisibility(View.GONE);

        //It is different depending on the set
        if (activity.deviceType.equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name()))
        {
            binding.defaultInfoLayout.setVisibility(View.GONE);
            binding.boxInfoLayout.setVisibility(View.VISIBLE);
            binding.gatewayInfoLayout.setVisibility(View.GONE);
            binding.connectCard.setVisibility(View.VISIBLE);
        }
        else if (activity.deviceType.equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()))
        {
            binding.defaultInfoLayout.setVisibility(View.GONE);
            binding.boxInfoLayout.setVisibility(View.GONE);
            binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
            binding.connectCard.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.defaultInfoLayout.setVisibility(View.VISIBLE);
            binding.boxInfoLayout.setVisibility(View.GONE);
            binding.gatewayInfoLayout.setVisibility(View.GONE);
        }

        binding.gatewayCard.setOnClickListener(this);
        binding.boxCard.setOnClickListener(this);
        binding.connectCard.setOnClickListener(this);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears every delayed step this fragment posts and stops the countdown, so none of them
        // reaches the activity or the binding after destruction.
        handler.removeMessages(100);
        handler.removeMessages(101);
        handler.removeMessages(104);
        handler.removeMessages(106);
        handler.removeMessages(105);

        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused=false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Shows the connection result and schedules the next step.
    @Override
    public void scheduleStatusUpdate(boolean isNetworkConnected) {
        // Drops any connect request still queued, so a reported result is not followed by a fresh
        // connectToAp call.
        handler.removeMessages(100);
        handler.removeMessages(101);

        if (isNetworkConnected)
        {
            // On success the countdown is cancelled so onFinish cannot later show a failure and
            // queue a disconnect; 104 then runs after 2.5 s and chains 105 another 2.5 s later,
            // about 5 s in all.
            if (countDownTimer != null)
                countDownTimer.cancel();

            handler.sendEmptyMessageDelayed(104, 2500);
        }
        else {
            // On failure the mode-0 runnable is posted at once, and the Wi-Fi is disconnected 2.5
            // s later through 106.
            activity.runOnUiThread(new HotspotUiRunnable(this, 0));

            handler.sendEmptyMessageDelayed(106, 2500);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 100 and 101 join the box or gateway hotspot by SSID, 104 and 105 post runnables with
        // modes 2 and 1, and 106 disconnects; any other value is ignored.
        switch (msg.what) {
            case 100:
                //Starts hotspot connection.
                activity.connectToAp("IBOX_Hotspot");
                break;
            case 101:
                activity.connectToAp("DIAFONBOX_Hotspot");
                break;
            case 104:
                activity.runOnUiThread(new HotspotUiRunnable(this, 2));
                handler.sendEmptyMessageDelayed(105, 2500);
                break;
            case 105:
                activity.runOnUiThread(new HotspotUiRunnable(this, 1));
                break;
            case 106:
                activity.disconnectWifi();
                break;
        }

        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing because the handler is not subclassed.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The shared animation plays on whichever view was pressed, before any branch runs.
        v.startAnimation(MyUtils.getInstance().animation);

        // Picking a type highlights that card green, resets the other to the theme's neutral
        // color, writes the choice back to activity.deviceType and reveals the matching info
        // layout plus the connect card.
        if (v.getId() == binding.gatewayCard.getId()) {
            binding.gatewayCard.setCardBackgroundColor(activity.getColor(R.color.colorGreen));
            binding.boxCard.setCardBackgroundColor(activity.getColor(MyUtils.getInstance().darkModeEnabled ? R.color.colorDarkGray : R.color.colorWhite));
            activity.deviceType = AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name();

            binding.boxInfoLayout.setVisibility(View.GONE);
            binding.gatewayInfoLayout.setVisibility(View.VISIBLE);
            binding.connectCard.setVisibility(View.VISIBLE);
        }
        else if (v.getId() == binding.boxCard.getId()) {
            binding.boxCard.setCardBackgroundColor(activity.getColor(R.color.colorGreen));
            binding.gatewayCard.setCardBackgroundColor(activity.getColor(MyUtils.getInstance().darkModeEnabled ? R.color.colorDarkGray : R.color.colorWhite));
            activity.deviceType = AppEnums.DEVICE_TYPE_BOX_DOOR.name();

            binding.boxInfoLayout.setVisibility(View.VISIBLE);
            binding.gatewayInfoLayout.setVisibility(View.GONE);
            binding.connectCard.setVisibility(View.VISIBLE);
        }
        else if (v.getId() == binding.connectCard.getId()) {
            // Hiding and disabling all three cards blocks a second press or a type switch while an
            // attempt runs; only the tick loop's failure path re-enables them.
            binding.connectCard.setVisibility(View.GONE);
            tickCount = 0;

            binding.connectCard.setClickable(false);
            binding.boxCard.setClickable(false);
            binding.gatewayCard.setClickable(false);

            // On a retry after failure, the running timer keeps its remaining time; only tickCount
            // is reset and the connect message re-sent below.
            if (!timerStarted)
            {
                binding.timerLayout.setVisibility(View.VISIBLE);

                // Five minutes at one-second intervals, about 300 ticks; with 299500 ms left, the
                // text shows 299.
                countDownTimer = new CountDownTimer(300000, 1000) {

                    //Counts down five minutes, checking the connected SSID every second.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tickCount++;

                        binding.countdownText.setText(String.valueOf(millisUntilFinished / 1000));

                        // getSSID wraps UTF-8 names in double quotes, which are stripped before
                        // comparing; a null info or SSID becomes an empty string, which matches
                        // neither hotspot.
                        WifiInfo connectionInfo = activity.wifiManager.getConnectionInfo();

                        String currentSSID = (connectionInfo != null && connectionInfo.getSSID() != null ? connectionInfo.getSSID() : "");
                        currentSSID = currentSSID.replace("\"", "");

                        if (Objects.equals(currentSSID, "IBOX_Hotspot"))
                        {
                            // Once joined, the pending connect request is removed so connectToAp
                            // is not called again.
                            handler.removeMessages(100);

                            binding.connectCard.setVisibility(View.GONE);
                            binding.statusText.setTextColor(activity.getColor(R.color.colorGreen));
                            binding.statusText.setText(getString(R.string.text_door_hotspot_connection_success));

                            // The status text is set on every matching tick, but the client starts
                            // only on the first.
                            if (isHotspotConnect)
                            {
                                isHotspotConnect = false;
                                activity.startHotspotClient();
                                binding.connectCard.setVisibility(View.GONE);

                                binding.defaultInfoLayout.setVisibility(View.GONE);
                                binding.boxInfoLayout.setVisibility(View.GONE);
                                binding.gatewayInfoLayout.setVisibility(View.GONE);
                            }
                        }
                        else if(Objects.equals(currentSSID, "DIAFONBOX_Hotspot"))
                        {
                            handler.removeMessages(101);

                            binding.connectCard.setVisibility(View.GONE);
                            binding.statusText.setTextColor(activity.getColor(R.color.colorGreen));
                            binding.statusText.setText(getString(R.string.text_door_hotspot_connection_success));

                            if (isHotspotConnect) {
                                isHotspotConnect = false;
                                activity.startHotspotClient();

                                binding.connectCard.setVisibility(View.GONE);
                                binding.defaultInfoLayout.setVisibility(View.GONE);
                                binding.boxInfoLayout.setVisibility(View.GONE);
                                binding.gatewayInfoLayout.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            // The failure prompt waits until the seventh tick, about six seconds
                            // after the press, and is then reapplied on every later non-matching
                            // tick. On API 29 and above it is skipped while paused; below 29 the
                            // pause state is ignored.
                            if (isHotspotConnect && tickCount > 6) {
                                if (Build.VERSION.SDK_INT < 29 || !isPaused) {
                                    binding.connectCard.setVisibility(View.VISIBLE);

                                    binding.connectCard.setClickable(true);
                                    binding.boxCard.setClickable(true);
                                    binding.gatewayCard.setClickable(true);

                                    binding.statusText.setTextColor(activity.getColor(R.color.colorRed));
                                    // A box door gets the first failure string; any other type
                                    // gets the second.
                                    binding.statusText.setText(getString(activity.deviceType.equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name()) ? R.string.text_door_hotspot_connection_failed : R.string.text_door_hotspot_connection_failed2));

                                    binding.connectText.setText(getString(R.string.text_try_again));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                            // On timeout, the connect card and all info layouts hide, queued
                            // connect requests are removed and a failure string chosen by
                            // deviceType is shown. The Wi-Fi is disconnected 2.5 s later through
                            // 106.
                            binding.connectCard.setVisibility(View.GONE);
                            binding.defaultInfoLayout.setVisibility(View.GONE);
                            binding.boxInfoLayout.setVisibility(View.GONE);
                            binding.gatewayInfoLayout.setVisibility(View.GONE);

                            handler.removeMessages(100);
                            handler.removeMessages(101);

                            if (activity.deviceType.equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name())) {
                                binding.statusText.setText(getString(R.string.text_failed_gateway));
                                binding.statusText.setTextColor(activity.getColor(R.color.colorRed));
                            } else {
                                binding.statusText.setText(getString(R.string.text_failed_box));
                                binding.statusText.setTextColor(activity.getColor(R.color.colorRed));
                            }

                            handler.sendEmptyMessageDelayed(106, 2500);
                    }
                };
                countDownTimer.start();

                // Called only when the timer is first created, not on retries.
                MyUtils.getInstance().setWifiSetViewStatus(false);
            }

            // Set after the block, so every later press skips timer creation.
            timerStarted = true;

            //It is different depending on the set.
            if (activity.deviceType.equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name())) {
                // The status text and the 500 ms connect request are sent on every press, first or
                // retry: a box door sends 100 for IBOX_Hotspot, and any other type sends 101 for
                // DIAFONBOX_Hotspot.
                binding.statusText.setText(getString(R.string.text_status_box_hotspot));
                binding.statusText.setTextColor(activity.getColor(R.color.colorGreen));

                handler.sendEmptyMessageDelayed(100, 500);
            } else {
                binding.statusText.setText(getString(R.string.text_status_gateway_hotspot));
                binding.statusText.setTextColor(activity.getColor(R.color.colorGreen));

                handler.sendEmptyMessageDelayed(101, 500);
            }
        }
    }
}
