/*
 * Matches a device model against a stored reference device by MAC address, for use wherever a
 * Predicate over device lists is needed, such as filtering or removal. The match mode selects
 * among branches that all run the same comparison. Codes outside 1 to 18 reach the same comparison
 * after the switch, so every mode gives the same answer.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

import java.util.function.Predicate;

public final class DeviceMacPredicate implements Predicate
{
  /**
   * Mode code; it does not change the result, because every path compares MACs the same way.
   */
  public final int matchMode;
  /**
   * The reference device's MAC is read on each test call, not at construction, so later changes to
   * it affect later tests.
   */
  public final DtoLocationDeviceModel device;

  public DeviceMacPredicate(DtoLocationDeviceModel device, int matchMode)
  {
    this.matchMode = matchMode;
    this.device = device;
  }
  @Override
  public final boolean test(Object obj)
  {
    // The tested element's MAC is the receiver of equals, so a null MAC there throws
    // NullPointerException, while a null MAC on the reference only gives false. The element must
    // be a DtoLocationDeviceModel or the cast throws.
    switch (matchMode)
    {
      case 1:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 2:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 3:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 4:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 5:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 6:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 7:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 8:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 9:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 10:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 11:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 12:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 13:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 14:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 15:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 16:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 17:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
      case 18:
        return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
    }

    // Reached for mode 0, negative modes, or any mode above 18.
    return ((DtoLocationDeviceModel) obj).getMac().equals(device.getMac());
  }
}
