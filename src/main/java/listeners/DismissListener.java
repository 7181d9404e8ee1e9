package listeners;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.locations.ActivityDeviceAdd;
import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;
import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.locations.vert.ActivityCreateVertLocation;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.enums.AppEnums;

// The device-type cards of the add-device screen; card n is the device type of that order, 10 goes back.
public final class DismissListener implements View.OnClickListener {
    public final ActivityDeviceAdd activity;
    public final int kind;

    public DismissListener(ActivityDeviceAdd activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent(activity, ActivityCreateVertLocation.class);
                break;
            case 5:
                intent = new Intent(activity, ActivityAddMonitorDeviceVert.class);
                break;
            case 7:
                intent = new Intent(activity, ActivityAddIndoorDeviceVert.class);
                break;
            case 10:
                activity.finish();
                return;
            default:
                String[] types = {AppEnums.DEVICE_TYPE_VILLA_DOOR.name(), AppEnums.DEVICE_TYPE_BOX_DOOR.name(), "",
                        AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name(), "", AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name(),
                        AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name()};
                intent = new Intent(activity, ActivityCreateVillaLocation.class);
                intent.putExtra("add_device_type", types[kind - 3]);
                break;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
