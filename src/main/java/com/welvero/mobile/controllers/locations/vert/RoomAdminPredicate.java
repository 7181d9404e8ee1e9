/*
 * Accepts a room model only when both its room number and administrator equal the stored pair.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationRoomModel;

import java.util.function.Predicate;

public final class RoomAdminPredicate implements Predicate
{
  public final String roomNo;
  public final String administrator;

  public RoomAdminPredicate(String roomNo, String administrator)
  {
    this.roomNo = roomNo;
    this.administrator = administrator;
  }

  @Override
  public final boolean test(Object obj)
  {
    DtoLocationRoomModel selectedRoom = (DtoLocationRoomModel) obj;
    // The && stops at the first mismatch, so the administrator is read only when the room numbers
    // match. Null values on the tested room throw, while null stored values just give false.
    return selectedRoom.getRoom_no().equals(this.roomNo) && selectedRoom.getAdministrator().equals(this.administrator);
  }
}
