/*
 * Tests an element against a reference object, with an integer mode fixed at construction deciding
 * how both are cast and which keys are compared. Modes 0 to 5 match a location model whose id
 * equals the locationId of an add-device activity, read directly or through a fragment's activity
 * or monitorActivity field. Mode 6 matches a pending request to a notification, modes 7 to 9 match
 * smart devices to relay, KNX or RF devices, and mode 10 matches two vert models by location id.
 * Mode 13 wildcard-matches a path's file name, and any mode outside 0 to 13 checks a stream for a
 * byte order mark. A mode that does not fit the runtime types of obj and the element fails with
 * ClassCastException.
 */
package com.welvero.mobile.controllers.locations.indoor;

import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.locations.monitor.FragmentAddMonitorSelectVertCatalog;
import com.welvero.mobile.controllers.locations.monitor.FragmentAddMonitorVertName;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.SmartDevices;
import com.welvero.mobile.models.notification.NotificationMessageModel;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.input.BOMInputStream;

public final class SelectionPredicate implements Predicate<Object> {

    /**
     * The reference every test compares against. Its required runtime type depends on mode, so it
     * is cast again on each call.
     */
    public final Object obj;
    public final int mode;

    public SelectionPredicate(Object obj,int mode){
        this.mode=mode;
        this.obj=obj;
    }

    public SelectionPredicate(AbstractFileFilter filter, String value, int mode){
        this.mode=mode;
        this.obj=filter;
    }

    @Override
    public final boolean test(Object o) {
        // There is no default case, so modes outside 0 to 13 leave the switch and reach the
        // byte-order-mark check below.
        switch (mode){
            case 0 -> {
                MyLocationModel f = (MyLocationModel) o;
                ActivityAddIndoorDeviceVert activity = (ActivityAddIndoorDeviceVert) obj;
                // equals is called on the element's id, so an element with a null location id
                // throws NullPointerException, while a null activity id only gives false.
                return f.getLocation_id().equals(activity.locationId);
            }
            case 1 -> {
                MyLocationModel f = (MyLocationModel) o;
                FragmentAddIndoorSelectVertCatalog fragment = (FragmentAddIndoorSelectVertCatalog) obj;
                return f.getLocation_id().equals(fragment.activity.locationId);
            }
            case 2 -> {
                MyLocationModel f = (MyLocationModel) o;
                FragmentAddIndoorVertName fragment = (FragmentAddIndoorVertName) obj;
                return f.getLocation_id().equals(fragment.activity.locationId);
            }
            case 3 -> {
                MyLocationModel f = (MyLocationModel) o;
                ActivityAddMonitorDeviceVert activity = (ActivityAddMonitorDeviceVert) obj;
                return f.getLocation_id().equals(activity.locationId);
            }
            case 4 -> {
                MyLocationModel f = (MyLocationModel) o;
                FragmentAddMonitorSelectVertCatalog fragment = (FragmentAddMonitorSelectVertCatalog) obj;
                return f.getLocation_id().equals(fragment.monitorActivity.locationId);
            }
            case 5 -> {
                MyLocationModel f = (MyLocationModel) o;
                FragmentAddMonitorVertName fragment = (FragmentAddMonitorVertName) obj;
                return f.getLocation_id().equals(fragment.monitorActivity.locationId);
            }
            case 6 -> {
                PendingRequestModel f = (PendingRequestModel) o;
                NotificationMessageModel message = (NotificationMessageModel) obj;
                // The notification id is converted with String.valueOf before equals, so
                // notification id 42 matches a request whose id is the string "42".
                return f.getRequest_id().equals(String.valueOf(message.getNotification_id()));
            }
            case 7 -> {
                SmartDevices f = (SmartDevices) o;
                RELAYModelDevice device = (RELAYModelDevice)obj;
                return f.getDevice_id() == device.getDeviceId();
            }
            case 8 -> {
                SmartDevices f = (SmartDevices) o;
                KNXModelDevice device = (KNXModelDevice)obj;
                return f.getDevice_id() == device.getId();
            }
            case 9 -> {
                SmartDevices f = (SmartDevices) o;
                RFModelDevice device = (RFModelDevice)obj;
                return f.getDevice_id() == device.getId();
            }
            case 10 -> {
                DtoLocationVertModel f = (DtoLocationVertModel) o;
                DtoLocationVertModel model = (DtoLocationVertModel)obj;
                return f.getLocation_id().equals(model.getLocation_id());
            }
            case 11-> {
                String f = (String) o;
                PrefixFileFilter filter = (PrefixFileFilter)obj;
                // this branch always ends in a NullPointerException
                throw null;
            }
            case 12-> {
                String f = (String) o;
                SuffixFileFilter filter = (SuffixFileFilter)obj;
                // this branch always ends in a NullPointerException
                throw null;
            }
            case 13-> {
                String f = (String) o;
                Path filter = (Path)obj;
                // getFileName returns null for a path with no name elements, such as a root, and
                // Objects.toString keeps that null instead of turning it into the text "null".
                String fileName = Objects.toString(filter.getFileName(), null);
                // The path's file name is the text and the tested string is the wildcard pattern,
                // matched case-sensitively. For /data/report.txt, the pattern *.txt matches but
                // *.TXT does not, and a null file name never matches a non-null pattern.
                return FilenameUtils.wildcardMatch(fileName, f, IOCase.SENSITIVE);
            }
        }
        ByteOrderMark d = (ByteOrderMark) o;
        BOMInputStream stream = (BOMInputStream) obj;
        // the mark matches when all of its bytes equal the first bytes read from the stream
        try {
            return stream.hasBOM(d);
        } catch (java.io.IOException e) {
            // A read failure is logged and treated as no match instead of being propagated.
            android.util.Log.e("EXCEPTION", android.util.Log.getStackTraceString(e));
            return false;
        }
    }
}
