/*
 * Selects items from lists of device, alarm, call, gallery and integer values using one of several
 * fixed tests, chosen by the integer kind passed to the constructor. Each call to test switches on
 * that kind and casts the object to the model class that kind expects. It then compares the
 * object's type string with the name() of AppEnums device constants, reads a selection flag or
 * zone type, or hands off to a static check on MonitorModel or LocationsModel. The kind is final,
 * so one instance always applies the same test. Kinds 0 to 27 have their own branches, and any
 * other value treats the object as an Integer.
 */
package com.welvero.mobile.controllers.locations.indoor;

import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Implements the raw Predicate, so test receives Object, and a mismatch between kind and element
 * class shows up only as a ClassCastException at the cast inside the chosen branch.
 */
public final class IndoorDeviceFilter implements Predicate {
    /**
     * Selects the branch taken in test; it is fixed for the life of the instance.
     */
    public final int filterKind;

    public IndoorDeviceFilter(int i) {
        this.filterKind = i;
    }

    /**
     * Returns true when obj passes the test for filterKind. Branches that use Objects.equals
     * return false for a null type, while branches that call getType().equals or getType().trim()
     * throw NullPointerException on a null type.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Set when the first candidate type matches, so the nested comparisons below are skipped
        // and the branch returns true.
        boolean matched = false;
        String type_gateway = null;
        String type_gateway2 = null;
        String type_gateway3 = null;
        String type_modular = null;
        switch (this.filterKind) {
            // Kind 0 accepts MyLocationDeviceModel entries whose type is one of five names:
            // GATEWAY_DOOR, VILLA_DOOR, BOX_DOOR, GATEWAY_SMART_DOOR or GATEWAY_SMART_MONITOR.
            case 0:
                MyLocationDeviceModel myLocationDeviceModel = (MyLocationDeviceModel) obj;
                int i = ActivityAddIndoorDeviceVert.START_STEP;
                type_gateway3 = AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name();
                if (Objects.equals(myLocationDeviceModel.getType(), type_gateway3)) {
                    matched = true;
                }
                // Each nested if runs only when the previous constant failed; a mismatch at the
                // innermost level returns false, and any earlier match falls through to return
                // true.
                if (!matched) {
                    type_gateway2 = AppEnums.DEVICE_TYPE_VILLA_DOOR.name();
                    if (!Objects.equals(myLocationDeviceModel.getType(), type_gateway2)) {
                        type_modular = AppEnums.DEVICE_TYPE_BOX_DOOR.name();
                        if (!Objects.equals(myLocationDeviceModel.getType(), type_modular)) {
                            type_modular = AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name();
                            if (!Objects.equals(myLocationDeviceModel.getType(), type_modular)) {
                                String type_smart = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();
                                if (!Objects.equals(myLocationDeviceModel.getType(), type_smart)) {
                                    return false;
                                }
                            }
                        }

                    }
                }
                return true;
            // Kind 1 is the same five-type test as kind 0, applied to DtoLocationDeviceModel.
            case 1:
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) obj;
                int i2 = ActivityAddIndoorDeviceVert.START_STEP;
                if (!Objects.equals(dtoLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                    if (!Objects.equals(dtoLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_VILLA_DOOR.name())) {
                        if (!Objects.equals(dtoLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_BOX_DOOR.name())) {
                            if (!Objects.equals(dtoLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                                if (!Objects.equals(dtoLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                return true;
            // Kind 2 narrows the accepted set to three types: GATEWAY_DOOR, GATEWAY_SMART_DOOR and
            // GATEWAY_SMART_MONITOR.
            case 2:
                MyLocationDeviceModel myLocationDeviceModel2 = (MyLocationDeviceModel) obj;
                int i3 = ActivityAddMonitorDeviceVert.START_STEP;
                if (Objects.equals(myLocationDeviceModel2.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                    matched = true;
                }
                if (!matched) {
                    type_gateway = AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name();
                    if (!Objects.equals(myLocationDeviceModel2.getType(), type_gateway)) {
                        type_gateway2 = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();
                        if (!Objects.equals(myLocationDeviceModel2.getType(), type_gateway2)) {
                            return false;
                        }
                    }

                }
                return true;
            // Kind 3 applies kind 2's three-type test to DtoLocationDeviceModel, with the first
            // two comparisons folded into one condition.
            case 3:
                DtoLocationDeviceModel dtoLocationDeviceModel2 = (DtoLocationDeviceModel) obj;
                int i4 = ActivityAddMonitorDeviceVert.START_STEP;
                if (!Objects.equals(dtoLocationDeviceModel2.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) && !Objects.equals(dtoLocationDeviceModel2.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                    if (!Objects.equals(dtoLocationDeviceModel2.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                        return false;
                    }
                }

                return true;
            // Kinds 4, 5, 6 and 19 run the identical GATEWAY_DOOR test on DtoLocationDeviceModel;
            // getType().equals here throws on a null type instead of returning false.
            case 4:
                return ((DtoLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
            case 5:
                return ((DtoLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
            case 6:
                return ((DtoLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
            // Kind 7 adds DEVICE_TYPE_INDOOR to kind 2's set, giving four accepted types for
            // MyLocationDeviceModel.
            case 7:
                MyLocationDeviceModel myLocationDeviceModel3 = (MyLocationDeviceModel) obj;
                int i5 = ActivityCreateVillaLocation.defaultValue;
                if (Objects.equals(myLocationDeviceModel3.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                    matched = true;
                }
                if (!matched) {
                    type_gateway = AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name();
                    if (!Objects.equals(myLocationDeviceModel3.getType(), type_gateway)) {
                        type_gateway2 = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();
                        if (!Objects.equals(myLocationDeviceModel3.getType(), type_gateway2)) {
                            type_gateway3 = AppEnums.DEVICE_TYPE_INDOOR.name();
                            if (!Objects.equals(myLocationDeviceModel3.getType(), type_gateway3)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            // Kind 8 is kind 7's four-type test for DtoLocationDeviceModel.
            case 8:
                DtoLocationDeviceModel dtoLocationDeviceModel3 = (DtoLocationDeviceModel) obj;
                int i6 = ActivityCreateVillaLocation.defaultValue;
                if (!Objects.equals(dtoLocationDeviceModel3.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                    if (!Objects.equals(dtoLocationDeviceModel3.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                        if (!Objects.equals(dtoLocationDeviceModel3.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                            if (!Objects.equals(dtoLocationDeviceModel3.getType(), AppEnums.DEVICE_TYPE_INDOOR.name())) {
                                return false;
                            }
                        }
                    }
                }

                return true;
            // Kinds 9 and 10 both accept only DtoLocationDeviceModel entries of type BOX_DOOR.
            case 9:
                return ((DtoLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name());
            case 10:
                return ((DtoLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name());
            // Kinds 11, 16 and 25 keep alarms whose zone type equals 1; any other zone value,
            // including 0, is rejected.
            case 11:
                return ((AlarmOccurredSuspendedModel) obj).getZoneType() == 1;
            // Kinds 12 and 13 return the item's own selection flag, for calls and gallery items
            // respectively.
            case 12:
                return ((CallModel) obj).isSelected();
            case 13:
                return ((GalleryItemModel) obj).isSelected();
            // Kind 14 accepts only the two smart gateway types, GATEWAY_SMART_DOOR and
            // GATEWAY_SMART_MONITOR. Kind 20 repeats this test using equals calls that throw on a
            // null type.
            case 14:
                MyLocationDeviceModel myLocationDeviceModel4 = (MyLocationDeviceModel) obj;
                if (Objects.equals(myLocationDeviceModel4.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                    matched = true;
                }
                if (!matched) {
                    type_gateway = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();
                    if (!Objects.equals(myLocationDeviceModel4.getType(), type_gateway)) {
                        return false;
                    }
                }
                return true;
            // Kind 15 accepts BLOCK_DOOR or SITE_DOOR devices.
            case 15:
                MyLocationDeviceModel myLocationDeviceModel5 = (MyLocationDeviceModel) obj;
                if (!myLocationDeviceModel5.getType().equals(AppEnums.DEVICE_TYPE_BLOCK_DOOR.name())) {
                    if (!myLocationDeviceModel5.getType().equals(AppEnums.DEVICE_TYPE_SITE_DOOR.name())) {
                        return false;
                    }
                }

                return true;
            case 16:
                return ((AlarmOccurredSuspendedModel) obj).getZoneType() == 1;
            // Kind 17 accepts eight door-like types: BLOCK_DOOR, SITE_DOOR, SITE_GUARD,
            // VILLA_DOOR, GATEWAY_DOOR, INDOOR, BOX_DOOR and GATEWAY_SMART_DOOR.
            // GATEWAY_SMART_MONITOR is not among them, so it returns false.
            case 17:
                MyLocationDeviceModel myLocationDeviceModel6 = (MyLocationDeviceModel) obj;
                String str = MainActivity.TAG;
                if (!myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_BLOCK_DOOR.name())) {
                    // The && chain stops at the first type that is equal, so the branch returns
                    // true as soon as one matches; only a type matching none of the seven here
                    // reaches return false.
                    if (!myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_SITE_DOOR.name()) && !myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_SITE_GUARD.name()) && !myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) && !myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) && !myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_INDOOR.name()) && !myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_BOX_DOOR.name()) && !myLocationDeviceModel6.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                        return false;
                    }
                }

                return true;
            // Kind 18 is the GATEWAY_DOOR test for MyLocationDeviceModel; kind 19 below is the
            // same test for DtoLocationDeviceModel.
            case 18:
                return ((MyLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
            case 19:
                return ((DtoLocationDeviceModel) obj).getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
            case 20:
                MyLocationDeviceModel myLocationDeviceModel7 = (MyLocationDeviceModel) obj;
                if (!myLocationDeviceModel7.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                    if (myLocationDeviceModel7.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                        return true;
                    }
                    return false;
                }
                return true;
            // Kind 21 is kind 20's smart-gateway test for DtoLocationDeviceModel, written as two
            // early returns.
            case 21:
                DtoLocationDeviceModel dtoLocationDeviceModel4 = (DtoLocationDeviceModel) obj;
                if (dtoLocationDeviceModel4.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                    return true;
                }
                if (dtoLocationDeviceModel4.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                    return true;
                }
                return false;
            // Kind 22 leaves the decision entirely to MonitorModel.isLeakageAlarm.
            case 22:
                return MonitorModel.isLeakageAlarm((AlarmOccurredSuspendedModel) obj);
            // Kinds 23, 24 and 26 accept MONITOR or GATEWAY_SMART_MONITOR. Only kind 23 trims the
            // type first, so a value such as " MONITOR " passes kind 23 but fails kinds 24 and 26.
            case 23:
                MyLocationDeviceModel myLocationDeviceModel8 = (MyLocationDeviceModel) obj;
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                if (!myLocationDeviceModel8.getType().trim().equals(AppEnums.DEVICE_TYPE_MONITOR.name())) {
                    if (myLocationDeviceModel8.getType().trim().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                        return true;
                    }
                    return false;
                }
                return true;
            case 24:
                MyLocationDeviceModel myLocationDeviceModel9 = (MyLocationDeviceModel) obj;
                DataBaseHelper dataBaseHelper2 = DataBaseHelper.instance;
                if (!myLocationDeviceModel9.getType().equals(AppEnums.DEVICE_TYPE_MONITOR.name())) {
                    if (myLocationDeviceModel9.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                        return true;
                    }
                    return false;
                }
                return true;
            case 25:
                AlarmOccurredSuspendedModel alarmOccurredSuspendedModel = (AlarmOccurredSuspendedModel) obj;
                ArrayList arrayList = MonitorUtil.monitors;
                return alarmOccurredSuspendedModel.getZoneType() == 1;
            case 26:
                MyLocationDeviceModel myLocationDeviceModel10 = (MyLocationDeviceModel) obj;
                if (!myLocationDeviceModel10.getType().equals(AppEnums.DEVICE_TYPE_MONITOR.name())) {
                    if (myLocationDeviceModel10.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                        return true;
                    }
                    return false;
                }
                return true;
            // Kind 27 leaves the decision entirely to LocationsModel.isAccessDevice.
            case 27:
                return LocationsModel.isAccessDevice((MyLocationDeviceModel) obj);
            // Any kind outside 0 to 27 treats obj as an Integer and keeps nonzero values, so 0 is
            // rejected and -3 is kept. A null element throws NullPointerException when it is
            // unboxed.
            default:
                return ((Integer) obj).intValue() != 0;
        }
    }
}
