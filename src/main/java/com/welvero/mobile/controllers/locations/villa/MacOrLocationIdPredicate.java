/*
 * Predicate comparing a list element with one held string. Kinds 0 and 1 cast the element to
 * DtoLocationDeviceModel and match its MAC; any other kind casts it to DtoLocationVillaModel and
 * matches its location id. Passing an element of the wrong type for the chosen kind throws
 * ClassCastException.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;

import java.util.function.Predicate;

public final class MacOrLocationIdPredicate implements Predicate {
    public final int kind;
    /**
     * The target value: a MAC address for kinds 0 and 1, and a location id for any other kind.
     */
    public final String value;

    public MacOrLocationIdPredicate(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        String str = this.value;
        switch (this.kind) {
            case 0:
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) obj;
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                return dtoLocationDeviceModel.getMac().equals(str);
            case 1:
                DtoLocationDeviceModel dtoLocationDeviceModel2 = (DtoLocationDeviceModel) obj;
                int defaultValue2 = ActivityUpdateVillaLocation.defaultValue;
                return dtoLocationDeviceModel2.getMac().equals(str);
            default:
                DtoLocationVillaModel dtoLocationVillaModel = (DtoLocationVillaModel) obj;
                int defaultValue3 = ActivityUpdateVillaLocation.defaultValue;
                return dtoLocationVillaModel.getLocation_id().equals(str);
        }
    }
}
