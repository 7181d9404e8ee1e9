/*
 * Binds an AlarmLogModel to the alarm log row of the landscape layout, with the same logic as the
 * portrait binding. Each setter and invalidateAll records a dirty bit under the lock and requests
 * a rebind. executeBindings then reads the model's date and zone name and writes timeText and
 * deviceText.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.retrofit.monitor.AlarmLogModel;

public class AlarmLogItemBindingLandImpl extends AlarmLogItemBinding  {

    /**
     * Maps three view ids of this layout to indexes 3, 4 and 5, and is built once when the class
     * loads.
     */
    public static final SparseIntArray viewIdIndexMap;
    /**
     * Holds the dirty bits, 0x1 for a new model and 0x2 for a full refresh. In this class it is
     * touched only while holding the object lock.
     */
    public long mDirtyFlags;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put( R.id.alarmLogItemView3, 3 );
        viewIdIndexMap.put( R.id.alarmLogItemView4, 4 );
        viewIdIndexMap.put( R.id.alarmLogItemView5, 5 );
    }

    public AlarmLogItemBindingLandImpl( Object bindingComponent, View root, TextView timeText, TextView titleText, TextView levelText, TextView deviceText, TextView locationText ) {
        super( bindingComponent, root,  timeText,  titleText,  levelText,  deviceText,  locationText );
    }

    @Override
    public final boolean onFieldChange( int localFieldId, int fieldId, Object object ) {
        // Changes reported for observed fields never trigger a rebind, because no fields are
        // observed.
        return false ;
    }

    @Override
    public final void invalidateAll() {
        synchronized( this ) {
            // Overwriting any pending bit with 0x2 is enough, because the bind step tests the 0x3
            // mask and treats either bit the same.
            mDirtyFlags = 2 ;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized( this ) {
            if( mDirtyFlags == 0L ) {
                return false ;
            }
        }
        return true ;
    }

    @Override
    public final void setAlarmLog( AlarmLogModel AlarmLog ) {
        this.mAlarmLog = AlarmLog;
        synchronized( this ) {
            mDirtyFlags |= 1 ;
        }
        notifyPropertyChanged( 35 );
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized( this ) {
            // The flags are snapshot and reset inside one lock. This way a concurrent setAlarmLog
            // is not lost between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String alarmLogDate = null;
        AlarmLogModel alarmLog = mAlarmLog;
        boolean alarmLogZoneNameIsEmpty = false;
        String deviceTextAndroidStringNoneDeviceTextJavaLangStringAlarmLogZoneName = null;
        String alarmLogZoneName = null;

        // 0x1: alarm log changed, 0x2: all bindings invalidated
        if ((dirtyFlags & 0x3L) != 0) {

                if (alarmLog != null) {
                    // read alarmLog.date
                    alarmLogDate = alarmLog.getDate();
                    // read alarmLog.zoneName
                    alarmLogZoneName = alarmLog.getZoneName();
                }

                // The empty check runs only when the zone name is non-null. A missing zone name
                // therefore clears deviceText instead of showing the placeholder.
                if (alarmLogZoneName != null) {
                    // read alarmLog.zoneName.isEmpty()
                    alarmLogZoneNameIsEmpty = alarmLogZoneName.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(alarmLogZoneNameIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // an empty zone name is shown as a placeholder text
                deviceTextAndroidStringNoneDeviceTextJavaLangStringAlarmLogZoneName = alarmLogZoneNameIsEmpty ? deviceText.getResources().getString(R.string.value_none) : alarmLogZoneName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title, level and location text views are never written by this method; only the
            // time and device texts change.
            TextViewBindingAdapter.setText(this.timeText, alarmLogDate);
            TextViewBindingAdapter.setText(this.deviceText, deviceTextAndroidStringNoneDeviceTextJavaLangStringAlarmLogZoneName);
        }
    }
}
