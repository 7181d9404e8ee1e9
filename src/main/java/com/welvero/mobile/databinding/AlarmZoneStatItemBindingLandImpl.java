/*
 * Binds an MqZoneDetailModel to the landscape zone status row, with the same rules as the portrait
 * binding. A model change or full invalidation records 0x1 or 0x2 under the lock and requests a
 * rebind. executeBindings snapshots those bits and derives further branch bits locally. Texts and
 * icons are computed only when their bits say the result is visible, and the nine views are then
 * written together.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.retrofit.monitor.MqZoneDetailModel;

public class AlarmZoneStatItemBindingLandImpl extends AlarmZoneStatItemBinding  {

    /**
     * Maps a single view id to index 10, once at class load.
     */
    public static final SparseIntArray viewIdIndexMap;
    /**
     * This holds the pending 0x1 (new model) or 0x2 (refresh) bit. Every access in this class
     * takes the object lock.
     */
    public long mDirtyFlags;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put( R.id.alarmZoneStatItemView10, 10 );
    }

    public AlarmZoneStatItemBindingLandImpl( Object bindingComponent, View root, ImageView homeIcon, ImageView outHomeIcon, ImageView sleepIcon, ImageView statusIcon, TextView armDurationText, TextView contactTypeText, TextView occurDurationText, TextView nameText, TextView zoneTypeText ) {
        super( bindingComponent, root,  homeIcon,  outHomeIcon,  sleepIcon,  statusIcon,  armDurationText,  contactTypeText,  occurDurationText,  nameText,  zoneTypeText );
    }

    @Override
    public final boolean onFieldChange( int localFieldId, int fieldId, Object object ) {
        // Field changes are never observed here, so returning false leaves the binding clean.
        return false ;
    }

    @Override
    public final void invalidateAll() {
        synchronized( this ) {
            // Overwriting with 2 drops any pending 0x1. That is harmless, because every bind test
            // below checks 0x3 and treats both bits alike.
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
    public final void setModel( MqZoneDetailModel Model ) {
        this.mModel = Model;
        synchronized( this ) {
            mDirtyFlags |= 1 ;
        }
        notifyPropertyChanged( 62 );
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized( this ) {
            // The flags are read and zeroed under one lock, so a concurrent setter is not lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MqZoneDetailModel model = mModel;
        // 0x1: model changed, 0x2: all bindings invalidated
        long modelDirty = dirtyFlags & 0x3L;
        boolean modelIsActive;
        String modelName;
        Drawable statusIconDrawable;
        // Only a refresh or a new model triggers these reads. A null model yields inactive with a
        // null name and sets no field-reading bits.
        if (modelDirty != 0) {
            if (model != null) {
                // read model.isActive
                modelIsActive = model.isActive();
                // read model.name
                modelName = model.getName();
            } else {
                modelIsActive = false;
                modelName = null;
            }
            if (modelDirty != 0) {
                // The active mask holds every bit tested in 0xa8022880, including 0x80, 0x800,
                // 0x2000, 0x20000, 0x8000000, 0x20000000 and 0x80000000. The inactive mask holds
                // none of them, so the value block below is skipped.
                dirtyFlags |= modelIsActive ? 2820810880L : 1410405440L;
            }
            Context context = statusIcon.getContext();
            // Only isActive affects the status icon; the mode and zone-type fields are not
            // consulted.
            statusIconDrawable = modelIsActive ? AppCompatResources.getDrawable(context, R.drawable.ic_zone_active) : AppCompatResources.getDrawable(context, R.drawable.ic_zone_inactive);
        } else {
            statusIconDrawable = null;
            modelIsActive = false;
            modelName = null;
        }
        String occurDurationValue;
        String contactTypeValue;
        boolean modelZoneTypeIsOne;
        String zoneTypeValue;
        String armDurationValue;
        // This block is reachable only for an active model. Each duration, contact or zone-type
        // value is computed only if its own bit was set.
        if ((0xa8022880L & dirtyFlags) != 0) {
            // Durations become decimal text; for example, an arm duration of 30 is shown as "30".
            occurDurationValue = (dirtyFlags & 0x20000L) != 0 ? Integer.toString(model != null ? model.getOccurDuration() : 0) : null;
            armDurationValue = (dirtyFlags & 0x80L) != 0 ? Integer.toString(model != null ? model.getArmDuration() : 0) : null;
            long contactTypeDirty = dirtyFlags & 0x2000L;
            if (contactTypeDirty != 0) {
                // A contact type equal to 0 chooses the relay-none text, and every other value
                // chooses normally-open.
                boolean modelContactTypeIsZero = (model != null ? model.getContactType() : 0) == 0;
                if (contactTypeDirty != 0) {
                    dirtyFlags |= modelContactTypeIsZero ? 33554432L : 16777216L;
                }
                contactTypeValue = modelContactTypeIsZero ? contactTypeText.getResources().getString(R.string.relay_contact_none) : contactTypeText.getResources().getString(R.string.relay_contact_normally_open);
            } else {
                contactTypeValue = null;
            }
            if ((dirtyFlags & 0xa8000800L) != 0) {
                // A zone type of exactly 1 enables reading the three mode fields by adding 0x20,
                // 0x80000 and 0x800000. Any other type adds 0x10, 0x40000 and 0x400000, so those
                // fields are skipped.
                modelZoneTypeIsOne = (model != null ? model.getZoneType() : 0) == 1;
                if ((dirtyFlags & 0x800L) != 0) {
                    dirtyFlags |= modelZoneTypeIsOne ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x8000000L) != 0) {
                    dirtyFlags |= modelZoneTypeIsOne ? 512L : 256L;
                }
                if ((dirtyFlags & 0x20000000L) != 0) {
                    dirtyFlags |= modelZoneTypeIsOne ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                    dirtyFlags |= modelZoneTypeIsOne ? 0x800000L : 0x400000L;
                }
                // The zone-type text is delayed for type 1 and instant otherwise.
                zoneTypeValue = (dirtyFlags & 0x8000000L) != 0 ? zoneTypeText.getResources().getString(modelZoneTypeIsOne ? R.string.zone_type_delayed : R.string.zone_type_instant) : null;
            } else {
                zoneTypeValue = null;
                modelZoneTypeIsOne = false;
            }
        } else {
            contactTypeValue = null;
            zoneTypeValue = null;
            modelZoneTypeIsOne = false;
            occurDurationValue = null;
            armDurationValue = null;
        }
        // The four texts are still null for an inactive model, because its mask set none of their
        // bits, so each one gets the placeholder here.
        if ((dirtyFlags & 0x3L) != 0) {
            // an inactive zone shows a placeholder text everywhere
            if (!modelIsActive) {
                armDurationValue = armDurationText.getResources().getString(R.string.value_none);
            }
            if (!modelIsActive) {
                contactTypeValue = contactTypeText.getResources().getString(R.string.value_none);
            }
            if (!modelIsActive) {
                occurDurationValue = occurDurationText.getResources().getString(R.string.value_none);
            }
            if (!modelIsActive) {
                zoneTypeValue = zoneTypeText.getResources().getString(R.string.value_none);
            }
        } else {
            // With neither 0x1 nor 0x2 pending, no view is written, so the values are cleared.
            armDurationValue = null;
            contactTypeValue = null;
            zoneTypeValue = null;
            occurDurationValue = null;
        }
        // Only an active type-1 zone carries 0x800000. For it, modeInHome 1 selects the active
        // icon and any other value the inactive one.
        long modeInHomeDirty = dirtyFlags & 0x800000L;
        Drawable homeIconDrawable;
        if (modeInHomeDirty != 0) {
            boolean modelModeInHomeIsOne = (model != null ? model.getModeInHome() : 0) == 1;
            if (modeInHomeDirty != 0) {
                dirtyFlags |= modelModeInHomeIsOne ? 8589934592L : 4294967296L;
            }
            homeIconDrawable = AppCompatResources.getDrawable(homeIcon.getContext(), modelModeInHomeIsOne ? R.drawable.ic_zone_active : R.drawable.ic_zone_inactive);
        } else {
            homeIconDrawable = null;
        }
        // modeSleep follows the same rule under bit 0x80000.
        long modeSleepDirty = dirtyFlags & 0x80000L;
        Drawable sleepIconDrawable;
        if (modeSleepDirty != 0) {
            boolean modelModeSleepIsOne = (model != null ? model.getModeSleep() : 0) == 1;
            if (modeSleepDirty != 0) {
                dirtyFlags |= modelModeSleepIsOne ? 32768L : 16384L;
            }
            sleepIconDrawable = AppCompatResources.getDrawable(sleepIcon.getContext(), modelModeSleepIsOne ? R.drawable.ic_zone_active : R.drawable.ic_zone_inactive);
        } else {
            sleepIconDrawable = null;
        }
        // modeOutHome follows the same rule under bit 0x20.
        long modeOutHomeDirty = dirtyFlags & 0x20L;
        Drawable outHomeIconDrawable;
        if (modeOutHomeDirty != 0) {
            boolean modelModeOutHomeIsOne = (model != null ? model.getModeOutHome() : 0) == 1;
            if (modeOutHomeDirty != 0) {
                dirtyFlags |= modelModeOutHomeIsOne ? 8L : 4L;
            }
            outHomeIconDrawable = AppCompatResources.getDrawable(outHomeIcon.getContext(), modelModeOutHomeIsOne ? R.drawable.ic_zone_active : R.drawable.ic_zone_inactive);
        } else {
            outHomeIconDrawable = null;
        }
        // for zone types other than 1 the mode icons are always shown as on
        if ((dirtyFlags & 0x800L) != 0) {
            if (!modelZoneTypeIsOne) {
                outHomeIconDrawable = AppCompatResources.getDrawable(outHomeIcon.getContext(), R.drawable.ic_zone_active);
            }
        } else {
            // Absence of 0x800 means the model was inactive. The drawable is discarded, and the
            // inactive icon is applied further down.
            outHomeIconDrawable = null;
        }
        // 0x20000000 for sleep and 0x80000000 for home play the role 0x800 plays for out-of-home.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (!modelZoneTypeIsOne) {
                sleepIconDrawable = AppCompatResources.getDrawable(sleepIcon.getContext(), R.drawable.ic_zone_active);
            }
        } else {
            sleepIconDrawable = null;
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (!modelZoneTypeIsOne) {
                homeIconDrawable = AppCompatResources.getDrawable(homeIcon.getContext(), R.drawable.ic_zone_active);
            }
        } else {
            homeIconDrawable = null;
        }
        long bindDirty = dirtyFlags & 0x3L;
        Drawable boundSleepIconDrawable;
        Drawable boundOutHomeIconDrawable;
        Drawable boundHomeIconDrawable;
        if (bindDirty != 0) {
            // Inactive zones always show all three mode icons as inactive. Active ones keep the
            // drawables chosen above; for example, a type-1 zone with modeOutHome 1 shows
            // out-of-home as active.
            boundOutHomeIconDrawable = modelIsActive ? outHomeIconDrawable : AppCompatResources.getDrawable(outHomeIcon.getContext(), R.drawable.ic_zone_inactive);
            boundSleepIconDrawable = modelIsActive ? sleepIconDrawable : AppCompatResources.getDrawable(sleepIcon.getContext(), R.drawable.ic_zone_inactive);
            boundHomeIconDrawable = modelIsActive ? homeIconDrawable : AppCompatResources.getDrawable(homeIcon.getContext(), R.drawable.ic_zone_inactive);
        } else {
            boundOutHomeIconDrawable = null;
            boundSleepIconDrawable = null;
            boundHomeIconDrawable = null;
        }
        if (bindDirty != 0) {
            // The icons and texts are all set together, and only for a pass that had 0x1 or 0x2
            // pending.
            this.homeIcon.setImageDrawable(boundHomeIconDrawable);
            this.outHomeIcon.setImageDrawable(boundOutHomeIconDrawable);
            this.sleepIcon.setImageDrawable(boundSleepIconDrawable);
            this.statusIcon.setImageDrawable(statusIconDrawable);
            TextViewBindingAdapter.setText(this.armDurationText, armDurationValue);
            TextViewBindingAdapter.setText(this.contactTypeText, contactTypeValue);
            TextViewBindingAdapter.setText(this.occurDurationText, occurDurationValue);
            TextViewBindingAdapter.setText(this.nameText, modelName);
            TextViewBindingAdapter.setText(this.zoneTypeText, zoneTypeValue);
        }
    }
}
