/*
 * Binds one KNX shutter row: a KNXModelDevice's name, its flat/room caption, its current shutter
 * value, and a tint on the up and down buttons that marks which direction the shutter state
 * selects. setDevice and onFieldChange only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the views whose
 * masks they hit. Bit 1 means the whole device changed, bits 2, 4 and 8 track single properties,
 * and bit 16 comes from invalidateAll.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class KnxItemShutterBindingImpl extends KnxItemShutterBinding {
    /**
     * Maps three layout ids to slots 6 to 8 of the view array filled by mapBindings, for views
     * that are reached by id rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bitmask guarded by this object's lock. Bits above 16 are set only in
     * executeBindings' local copy, to record which branch (selected or not, dark or light) each
     * button takes.
     */
    public long mDirtyFlags;
    public final TextView deviceNameText;
    public final TextView roomNameText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.knxItemShutterView6, 6);
        sViewsWithIds.put(R.id.knxItemShutterView7, 7);
        sViewsWithIds.put(R.id.knxItemShutterView8, 8);
    }

    public KnxItemShutterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated tree and fills a nine-slot array, with the root card at
        // index 0, which the private constructor then unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private KnxItemShutterBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        super(dataBindingComponent, root, (ImageView)objArr[4], (ImageView)objArr[6], (ImageView)objArr[3], (TextView)objArr[5]);
        // invalidateAll at the end of the constructor replaces this all-ones value with bit 16.
        this.mDirtyFlags = -1L;
        // Tags on the bound views are cleared once each view has been captured, and setRootTag
        // links the root view back to this binding.
        this.upButton.setTag(null);
        this.downButton.setTag(null);
        ((CardView)objArr[0]).setTag(null);
        TextView textView = (TextView)objArr[1];
        this.deviceNameText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView)objArr[2];
        this.roomNameText = textView2;
        textView2.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            long j = this.mDirtyFlags;
            // Any nonzero bit, even bit 16 alone after invalidateAll, means executeBindings still
            // has work to do.
            if (j != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        int upSelected;
        int downSelected;
        String roomText;
        // Reading and clearing the flags in one locked step means a change that arrives while
        // views are being written sets fresh bits and triggers another pass, rather than being
        // lost.
        synchronized(this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        KNXModelDevice knxModelDevice = this.device;
        String shutterVal = null;
        String deviceName = null;
        // 31 covers bits 1, 2, 4, 8 and 16, so device values are read only when something is
        // pending.
        if ((j & 31L) != 0L) {
            long roomFlags = j & 17L;
            String flatName;
            String roomName;
            // 17 is bit 1 or bit 16: the caption depends only on whole-device changes, so a change
            // to a single property leaves it alone.
            if (roomFlags != 0L) {
                if (knxModelDevice != null) {
                    flatName = knxModelDevice.getFlatName();
                    roomName = knxModelDevice.getRoomName();
                } else {
                    flatName = null;
                    roomName = null;
                }
                Resources resources = this.roomNameText.getResources();
                // The caption comes from a localized format string, filled with the flat name and
                // then the room name. With no device, both arguments are null.
                roomText = resources.getString(R.string.location_flat_room_format);
                Object[] objArr = new Object[]{flatName, roomName};
                roomText = String.format(roomText, objArr);
            } else {
                roomText = null;
            }

            // 21 adds bit 4 (field 55), so a change to that field alone recolours both buttons.
            if ((j & 21L) != 0L) {
                int shutterState;
                if (knxModelDevice != null) {
                    shutterState = knxModelDevice.getShutterState();
                } else {
                    shutterState = 0;
                }

                // State 0 selects up and state 1 selects down. A null device counts as state 0, so
                // up is selected. Any other state, for example 2, leaves both buttons on the theme
                // colour.
                boolean isUp = shutterState == 0;
                upSelected = isUp ? 1 : 0;
                downSelected = shutterState == 1 ? 1 : 0;

                long stateFlags = j & 21L;
                if (stateFlags != 0L) {
                    // 1024 marks up as selected and 512 as unselected; 4096 and 2048 do the same
                    // for down. Only 512 and 2048 are tested later, to decide whether a theme
                    // colour is needed.
                    if ((long)upSelected != 0) {
                        j |= 1024L;
                    } else {
                        j |= 512L;
                    }
                }

                if ((j & 21L) != 0L) {
                    if ((long)downSelected != 0) {
                        j |= 4096L;
                    } else {
                        j |= 2048L;
                    }
                }
            } else {
                upSelected = 0;
                downSelected = 0;
            }

            // 19 is bits 1, 2 and 16, so field 12 (bit 2) affects only the device name.
            if ((j & 19L) != 0L && knxModelDevice != null) {
                deviceName = knxModelDevice.getDeviceName();
            }

            // 25 pairs bit 8 (field 54) with bits 1 and 16. A null device shows "0".
            if ((j & 25L) != 0L) {
                shutterVal = String.valueOf(knxModelDevice != null ? knxModelDevice.getShutterCurrentValue() : 0);
            }
        } else {
            upSelected = 0;
            roomText = null;
            downSelected = 0;
            deviceName = null;
        }

        int upColor = 0;
        int downColor = 0;
        // 2560 is 512 | 2048, so theme colours are looked up only if at least one button is
        // unselected. Example: state 0 sets 1024 and 2048, so only downColor is resolved.
        if ((j & 2560L) != 0L) {
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            if ((j & 512L) != 0L) {
                if (darkTheme) {
                    j |= 64L;
                } else {
                    j |= 32L;
                }
            }

            if ((j & 2048L) != 0L) {
                if (darkTheme) {
                    j |= 256L;
                } else {
                    j |= 128L;
                }
            }

            // An unselected button gets the white text colour on the dark theme and the black text
            // colour otherwise.
            if ((j & 512L) != 0L) {
                if (darkTheme) {
                    upColor = ViewDataBinding.getColorFromResource(this.upButton, R.color.white_text);
                } else {
                    upColor = ViewDataBinding.getColorFromResource(this.upButton, R.color.black_text);
                }
            }

            if ((j & 2048L) != 0L) {
                if (darkTheme) {
                    downColor = ViewDataBinding.getColorFromResource(this.downButton, R.color.white_text);
                } else {
                    downColor = ViewDataBinding.getColorFromResource(this.downButton, R.color.black_text);
                }
            }
        }

        int upTint = 0;
        int downTint = 0;

        if ((j & 21L) != 0L) {
            // The selected button gets green_success and the other keeps its theme colour. With
            // state 1, down is green and up is white or black.
            upTint = upSelected != 0 ? ViewDataBinding.getColorFromResource(this.upButton, R.color.green_success) : upColor;
            downTint = downSelected != 0 ? ViewDataBinding.getColorFromResource(this.downButton, R.color.green_success) : downColor;
        }

        if ((j & 21L) != 0L) {
            // Both buttons are rewritten together whenever a state bit is pending.
            LocationsModel.setTintCompat(this.upButton, upTint);
            LocationsModel.setTintCompat(this.downButton, downTint);
        }

        if ((j & 19L) != 0L) {
            TextViewBindingAdapter.setText(this.deviceNameText, deviceName);
        }

        if ((j & 17L) != 0L) {
            TextViewBindingAdapter.setText(this.roomNameText, roomText);
        }

        if ((j & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, shutterVal);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 16 rather than ORing it. Bit 16 lies in every mask, so the next pass
            // rebinds every view.
            this.mDirtyFlags = 16;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object obj) {
        boolean flag = false;
        if (i != 0) {
            return flag;
        } else {
            flag = false;
            KNXModelDevice knxModelDevice = (KNXModelDevice) obj;
            if (j == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                flag = true;
            } else if (j == 12) {
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                flag = true;
            } else if (j == 55) {
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                flag = true;
            } else if (j == 54) {
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                flag = true;
            }

            return flag;
        }
    }

    @Override
    public final void setDevice(KNXModelDevice knxModelDevice) {
        // Moves the slot-0 listener from the old device to the new one, so its property changes
        // reach onFieldChange. Bit 1 then forces every value to be reread.
        this.updateRegistration(0, knxModelDevice);
        this.device = knxModelDevice;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of this binding that its model property changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(BR.model);
        this.requestRebind();
    }
}
