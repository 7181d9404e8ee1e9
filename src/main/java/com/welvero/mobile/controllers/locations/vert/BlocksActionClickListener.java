/*
 * Handles clicks for a vertical-blocks fragment in one of two ways, chosen by mode. Mode 0 closes
 * the fragment's check dialog and leaves the owning location activity for the Wi-Fi settings
 * screen, tagged as a gateway door device. Any other mode reposts message 103 to the fragment's
 * handler.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

public final class BlocksActionClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentCreateVertBlocks fragment;

    public BlocksActionClickListener(FragmentCreateVertBlocks blocksFragment, int mode) {
        this.mode = mode;
        this.fragment = blocksFragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the exact value 0 takes the settings path; every other mode, negative included,
        // falls to default.
        switch (this.mode)
        {
            case 0:
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                this.fragment.checkDialog.dismiss();
                ActivityCreateVertLocation anActivity = this.fragment.locationActivity;
                Intent intent = new Intent(anActivity, ActivityWifiSettings.class);
                intent.putExtra("deviceType", AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
                anActivity.startActivity(intent);
                // Finishing after startActivity drops this activity from the back stack, so
                // pressing back does not return here.
                anActivity.finish();
                break;
            default:
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                // Clearing pending 103 messages first means rapid clicks here leave one message
                // queued, due 5 ms later.
                this.fragment.handler.removeMessages(103);
                this.fragment.handler.sendEmptyMessageDelayed(103, 5L);
                break;
        }
    }
}
