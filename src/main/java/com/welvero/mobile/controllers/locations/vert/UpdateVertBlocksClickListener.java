/*
 * Two click handlers for FragmentUpdateVertBlocks. Variant 0 leaves the location flow for Wi-Fi
 * settings, and any other variant queues a message on the fragment's handler again.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

public final class UpdateVertBlocksClickListener implements View.OnClickListener {

    public final int variant;
    public final FragmentUpdateVertBlocks blocks;

    public UpdateVertBlocksClickListener(FragmentUpdateVertBlocks blocks, int variant) {
        this.variant = variant;
        this.blocks = blocks;
    }

    @Override
    public final void onClick(View v) {

        switch ( this.variant ) {

            // Dismisses the loading dialog and opens ActivityWifiSettings, passing the
            // gateway-door enum name under deviceType. It then finishes the location activity, so
            // pressing back does not return to it.
            case 0: {
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                blocks.loadingDialog.dismiss();
                Intent intent = new Intent(blocks.locationActivity, ActivityWifiSettings.class);
                intent.putExtra("deviceType", AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
                blocks.locationActivity.startActivity(intent);
                blocks.locationActivity.finish();
                break;
            }

            // Pending messages with code 103 are removed before a new one is posted with a 5 ms
            // delay. Rapid taps therefore leave a single queued 103 message instead of a backlog.
            default: {
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                blocks.handler.removeMessages(103);
                blocks.handler.sendEmptyMessageDelayed(103, 5L);
                break;
            }
        }
    }
}
