/*
 * Consumer that turns a MyLocationDeviceModel into a display name and writes it to nameOut[0], a
 * one-element array the caller reads after accept. Both mode branches run the same steps. Gateway
 * door and smart-door devices with more than one door get the suffix added. For example, name
 * "Front", door_num "2" and suffix "B" give "Front-B". Door_num "1", null or empty gives just
 * "Front".
 */
package com.welvero.mobile.controllers.main;

import android.util.Log;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;

import java.util.Objects;
import java.util.function.Consumer;

public final class DeviceNameConsumer
    implements Consumer
{
    /**
     * Code 0 takes the first branch and any other value takes the second. Both give the same
     * result.
     */
    public final int mode;
    public final String doorSuffix;

    public final void accept(Object obj)
    {
        switch (mode)
        {
        case 0:
            String s11;
            MyLocationDeviceModel mylocationdevicemodel1 = (MyLocationDeviceModel)obj;
            // The plain name is written first, so every early return below leaves a usable name.
            nameOut[0] = mylocationdevicemodel1.getName();
            if (Objects.equals(mylocationdevicemodel1.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || Objects.equals(mylocationdevicemodel1.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
            {
                try
                {
                    s11 = mylocationdevicemodel1.getDoor_num();
                    // a missing door number counts as a single door
                    if (Integer.parseInt(s11 == null || s11.isEmpty() ? "1" : s11) <= 1)
                    {
                        return;
                    }
                }
                catch (NumberFormatException numberformatexception2)
                {
                    // A door_num that is not a number is logged, and the plain name is kept.
                    Log.e("EXCEPTION", Log.getStackTraceString(numberformatexception2));
                    return;
                }
                // A null suffix keeps the plain name even for multi-door devices.
                if (doorSuffix == null)
                {
                    return;
                }
                try
                {
                    // An empty suffix also keeps the plain name, so no name ends in a bare "-".
                    if (!doorSuffix.isEmpty())
                    {
                        nameOut[0] = (new StringBuilder()).append(mylocationdevicemodel1.getName()).append("-").append(doorSuffix).toString();
                    }
                    return;
                }
                catch (NumberFormatException numberformatexception3)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(numberformatexception3));
                }
            }
            return;
        }
        String s10;
        MyLocationDeviceModel mylocationdevicemodel = (MyLocationDeviceModel)obj;
        // The steps from here repeat those of mode 0 for any other mode value.
        nameOut[0] = mylocationdevicemodel.getName();
        if (Objects.equals(mylocationdevicemodel.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || Objects.equals(mylocationdevicemodel.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
        {
            try
            {
                s10 = mylocationdevicemodel.getDoor_num();
                // a missing door number counts as a single door
                if (Integer.parseInt(s10 == null || s10.isEmpty() ? "1" : s10) <= 1)
                {
                    return;
                }
            }
            catch (NumberFormatException numberformatexception)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(numberformatexception));
                return;
            }
            if (doorSuffix == null)
            {
                return;
            }
            try
            {
                if (!doorSuffix.isEmpty())
                {
                    nameOut[0] = (new StringBuilder()).append(mylocationdevicemodel.getName()).append("-").append(doorSuffix).toString();
                }
                return;
            }
            catch (NumberFormatException numberformatexception1)
            {
                Log.e("EXCEPTION", Log.getStackTraceString(numberformatexception1));
            }
        }
        return;
    }

    /**
     * The caller must pass an array with at least one element. Writing to index 0 of an empty
     * array throws an index exception.
     */
    public DeviceNameConsumer(String as[], String s1, int i)
    {
        mode = i;
        nameOut = as;
        doorSuffix = s1;
    }

    /**
     * This array is shared with the caller and is how the result leaves accept.
     */
    public final String nameOut[];
}
