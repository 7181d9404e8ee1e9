/*
 * Tests whether a room carries the same room number as one reference room captured at
 * construction, for use with anyMatch, removeIf and similar calls. Every case id runs the same
 * comparison, so the id never changes the result.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.models.locations.DtoLocationRoomModel;

import java.util.function.Predicate;

/**
 * Matches rooms by room number.
 */
public final class RoomNoPredicate implements Predicate {
    public final int caseId;
    /**
     * The reference room. Its number is read again on each test, so later edits to this room
     * change what matches.
     */
    public final DtoLocationRoomModel room;

    public RoomNoPredicate(DtoLocationRoomModel dtoLocationRoomModel, int n) {
        this.caseId = n;
        this.room = dtoLocationRoomModel;
    }

    /**
     * @param object is an instance of DtoLocationRoomModel
     * @return true if the room has the same room_no as the stored room
     */
    @Override
    public final boolean test(Object object) {
        // The default label sits before case 0 with no body of its own, so any id outside 1 to 5
        // falls through into case 0.
        switch (this.caseId) {
            default:
            case 0: {
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) object;
                String roomNum = dtoLocationRoomModel.getRoom_no();
                String roomNo = this.room.getRoom_no();
                // Equality is case-sensitive String.equals. A null number on the tested room
                // throws NullPointerException, while a null number on the reference room only
                // yields false. For example "12" matches "12" but not "012".
                return roomNum.equals(roomNo);
            }
            case 1: {
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) object;
                String roomNum = dtoLocationRoomModel.getRoom_no();
                String roomNo = this.room.getRoom_no();
                return roomNum.equals(roomNo);
            }
            case 2: {
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) object;
                String roomNo = dtoLocationRoomModel.getRoom_no();
                String roomNo2 = this.room.getRoom_no();
                return roomNo.equals(roomNo2);
            }
            case 3: {
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) object;
                String roomNo = dtoLocationRoomModel.getRoom_no();
                String roomNo2 = this.room.getRoom_no();
                return roomNo.equals(roomNo2);
            }
            case 4: {
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) object;
                String roomNo = dtoLocationRoomModel.getRoom_no();
                String roomNo2 = this.room.getRoom_no();
                return roomNo.equals(roomNo2);
            }
            case 5: {
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) object;
                String roomNo = dtoLocationRoomModel.getRoom_no();
                String roomNo2 = this.room.getRoom_no();
                return roomNo.equals(roomNo2);
            }
        }
    }
}
