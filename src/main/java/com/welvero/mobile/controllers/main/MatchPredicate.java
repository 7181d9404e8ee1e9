/*
 * Tests elements against a stored target, with the matching rule chosen by an integer mode fixed
 * at construction. Each test casts the element and the target to the model types for that mode,
 * then compares identifying fields with equals. Modes 0 to 2 match location ids against a
 * notification field or the calls adapter's owner userId, mode 3 matches devices, and any other
 * mode matches door passes.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.mylocations.DoorPassModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.notification.NotificationAppModel;

import java.util.function.Predicate;

public final class MatchPredicate implements Predicate {
    public final int mode;
    public final Object target;

    public MatchPredicate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean test(Object o) {
        // If the element or target is not the type the mode expects, the cast throws
        // ClassCastException; a null id on the tested element throws NullPointerException.
        switch (mode){
            case 0:{
                DtoLocationVertModel model = (DtoLocationVertModel) o;
                return model.getLocation_id().equals(((NotificationAppModel) target).getDetail());
            }
            case 1:{
                MyLocationModel model = (MyLocationModel) o;
                return model.getLocation_id().equals(((NotificationAlertModel) target).getLocation_id());
            }
            case 2:{
                MyLocationModel model = (MyLocationModel) o;
                FragmentCalls.CallsAdapter adapter = (FragmentCalls.CallsAdapter) target;
                return model.getLocation_id().equals(adapter.owner.userId);
            }
            case 3:{
                MyLocationDeviceModel deviceModel = (MyLocationDeviceModel) o;
                MyLocationDeviceModel tmp = (MyLocationDeviceModel) target;
                // Both fields must agree, so equal MACs with different types return false.
                return deviceModel.getMac().equals(tmp.getMac()) && deviceModel.getType().equals(tmp.getType());
            }
            // Any mode outside 0 to 3, including negative values, compares door pass ids.
            default:{
                DoorPassModel model = (DoorPassModel) o;
                return model.getId().equals(((DoorPassModel) target).getId());
            }
        }
    }
}
