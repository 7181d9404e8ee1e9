/*
 * Predicate that matches a model's key against a fixed string, with the mode choosing both the
 * model type and the field compared. Modes 0, 3 and 5 expect blocks and compare block numbers.
 * Modes 1, 2 and 4 expect devices and compare MAC addresses. Any other mode expects vert locations
 * and compares location ids.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;

import java.util.function.Predicate;

public final class ValuePredicate implements Predicate {
    public final int mode;
    public final String value;

    public ValuePredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean test(Object o) {
        // The element type must fit the mode, or the cast throws ClassCastException. For example,
        // mode 1 given a block model fails before any comparison.
        switch (mode) {
            case 0:
                DtoLocationBlockModel model0 = (DtoLocationBlockModel) o;
                // The value is the argument of equals, so a null value simply gives false. A null
                // field on the model throws instead.
                return model0.getBlock_num().equals(value);
            case 1:
                DtoLocationDeviceModel model1 = (DtoLocationDeviceModel) o;
                return model1.getMac().equals(value);
            case 2:
                DtoLocationDeviceModel model2 = (DtoLocationDeviceModel) o;
                return model2.getMac().equals(value);
            case 3:
                DtoLocationBlockModel model3 = (DtoLocationBlockModel) o;
                return model3.getBlock_num().equals(value);
            case 4:
                DtoLocationDeviceModel model4 = (DtoLocationDeviceModel) o;
                return model4.getMac().equals(value);
            case 5:
                DtoLocationBlockModel model5 = (DtoLocationBlockModel) o;
                return model5.getBlock_num().equals(value);
            default:
                // The default branch also covers negative modes and modes above 5.
                DtoLocationVertModel model6 = (DtoLocationVertModel) o;
                return model6.getLocation_id().equals(value);
        }
    }
}
