/*
 * Holds a kind and two captured objects whose meaning depends on the kind. Kind 0 matches a
 * RoomUsersModel against a location and a room, kinds 1 to 3 run commons-io file filters against
 * the captured arguments, and every other kind wildcard-matches a captured file name.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.RoomUsersModel;

import java.io.File;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;

/**
 * Predicate with two captured values; {@code kind} selects between room user matching and file filter checks.
 */
public final class RoomUserFilterPredicate implements Predicate {

    public final int kind;

    /**
     * Per kind this is a MyLocationModel (0), a Path (1), a File (2) or a NameFileFilter (3); the
     * default branch does not read it.
     */
    public final Object first;

    /**
     * Per kind this is a MyLocationRoomModel (0), BasicFileAttributes (1), a String name (2, 3) or
     * the file name used by the default wildcard branch.
     */
    public final Object second;

    public RoomUserFilterPredicate(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        boolean matches = false;
        switch (kind) {
            case 0:
                RoomUsersModel roomUsersModel = (RoomUsersModel) item;
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                if (roomUsersModel.getLocation_id().equals(((MyLocationModel) first).getLocation_id())) {
                    String block_no = roomUsersModel.getBlock_no();
                    MyLocationRoomModel myLocationRoomModel = (MyLocationRoomModel) second;
                    // Location id, block and room number must all match. For example, a user in
                    // location L1, block A, room 12 fails against room 13 of block A.
                    if (block_no.equals(myLocationRoomModel.getBlock_num()) && roomUsersModel.getRoom_no().equals(myLocationRoomModel.getRoom_num())) {
                        matches = true;
                    }
                }
                return matches;
            case 1:
                // The Path overload returns a FileVisitResult, so only CONTINUE counts as
                // accepted, and any other result gives false.
                return ((IOFileFilter) item).accept((Path) first, (BasicFileAttributes) second) == FileVisitResult.CONTINUE;
            case 2:
                return ((IOFileFilter) item).accept((File) first, (String) second);
            case 3:
                String name = (String) item;
                NameFileFilter nameFileFilter = (NameFileFilter) first;
                String fileName = (String) second;
                return nameFileFilter.accept(new File(fileName));
            default:
                String wildcardFileName = (String) second;
                String wildcard = (String) item;
                // The tested item is the wildcard pattern and the captured second value is the
                // name. A null case setting makes commons-io match case-sensitively.
                return FilenameUtils.wildcardMatch(wildcardFileName, wildcard, null);
        }
    }
}
