package listeners;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.locations.ActivityDeviceAdd;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxAddRoom;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxSmartAdd;
import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;
import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.locations.vert.ActivityCreateVertLocation;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.enums.AppEnums;

// The cards of the add-device screen: 0 vert, 3 villa door, 4 box door, 5 monitor, 6 diafonbox room, 7 indoor,
// 8/9 smart diafonbox; 10 goes back.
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
            case 6:
                intent = new Intent(activity, ActivityDiafonBoxAddRoom.class);
                break;
            case 7:
                intent = new Intent(activity, ActivityAddIndoorDeviceVert.class);
                break;
            case 8:
            case 9:
                intent = new Intent(activity, ActivityDiafonBoxSmartAdd.class);
                break;
            case 10:
                activity.finish();
                return;
            default:
                intent = new Intent(activity, ActivityCreateVillaLocation.class);
                intent.putExtra("add_device_type", kind == 3 ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : AppEnums.DEVICE_TYPE_BOX_DOOR.name());
                break;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
