package com.welvero.mobile.controllers.locations.villa;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentUpdateVillaDevices fragment;

    public DialogClickListener(FragmentUpdateVillaDevices fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        if (kind == 0) {
            fragment.pendingDialog.dismiss();
            ActivityUpdateVillaLocation villaActivity = fragment.villaActivity;
            Intent intent = new Intent(villaActivity, ActivityWifiSettings.class);
            intent.putExtra("deviceType", AppEnums.DEVICE_TYPE_BOX_DOOR.name());
            villaActivity.startActivity(intent);
            villaActivity.finish();
        } else {
            fragment.handler.removeMessages(102);
            fragment.handler.sendEmptyMessageDelayed(102, 5L);
        }
    }
}
