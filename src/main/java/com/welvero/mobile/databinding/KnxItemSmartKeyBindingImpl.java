/*
 * Binds a KNX smart-key row: device name, flat/room caption, tints on a left and a right icon, and
 * a progress bar whose visibility follows the shutter state. Three properties are tracked: bit 1
 * marks a whole-device change, bit 2 field 12 and bit 4 field 55, while bit 8 comes from
 * invalidateAll. setDevice and onFieldChange only set bits and request a rebind. executeBindings
 * reads the bits once under the lock and updates the views whose masks they hit.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.MyUtils;

public class KnxItemSmartKeyBindingImpl extends KnxItemSmartKeyBinding {
    public long mDirtyFlags;
    public final TextView deviceNameText;
    public final TextView locationText;

    public KnxItemSmartKeyBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // This layout has no id-only views, so mapBindings gets a null id table and fills six
        // slots, with the root card in slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private KnxItemSmartKeyBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] objArr) {
        super(dataBindingComponent, root, (ImageView)objArr[5], (ImageView)objArr[3], (ProgressBar)objArr[4]);
        // invalidateAll at the end of the constructor replaces this all-ones value with bit 8.
        this.mDirtyFlags = -1L;
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((CardView)objArr[0]).setTag(null);
        TextView textView = (TextView)objArr[1];
        this.deviceNameText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView)objArr[2];
        this.locationText = textView2;
        textView2.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int tint;
        int i;
        // s first holds the room name for the caption and then takes the device name. Mask 9 lies
        // inside mask 11, so whenever the room name is loaded, the name block replaces it before s
        // reaches nameText.
        String s = null;
        String location = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        KNXModelDevice knxModelDevice = this.device;
        int leftColor = 0;
        int pbarVis = 0;
        int up_arrow = 0;
        int down_arrow = 0;
        // 15 covers bits 1, 2, 4 and 8.
        if((dirtyFlags & 15L) != 0L) {
            long devcdir = dirtyFlags & 9L;

            // 9 is bit 1 or bit 8, so the caption depends only on whole-device changes.
            if(devcdir != 0L) {
                String flatName;
                if(knxModelDevice != null) {
                    flatName = knxModelDevice.getFlatName();
                    s = knxModelDevice.getRoomName();
                } else {
                    flatName = null;
                }

                Resources location_resrc = this.locationText.getResources();
                String locstr = location_resrc.getString(R.string.location_flat_room_format);
                Object[] objs = {flatName, s};
                location = String.format(locstr, objs);
            }

            // 13 adds bit 4 (field 55), the shutter state.
            devcdir = dirtyFlags & 13L;
            if(devcdir != 0L) {
                int shutter_state = 0;
                if(knxModelDevice != null) {
                    shutter_state = knxModelDevice.getShutterState();
                }

                // State 0 marks up (the right icon), 1 marks down (the left icon) and -1 marks
                // movement. A null device counts as state 0.
                up_arrow = shutter_state == 0 ? 1 : 0;
                down_arrow = shutter_state == 1 ? 1 : 0;
                int movement_flag = shutter_state == -1 ? 1 : 0;

                if(devcdir != 0L) {
                    if((long)up_arrow != 0L) {
                        // 32 and 16 record whether up is set, 512 and 256 do the same for down,
                        // and 128 and 64 for movement. Only 16 and 256 are tested later, to decide
                        // whether theme colours are needed.
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                if((dirtyFlags & 13L) != 0L) {
                    if((long)down_arrow != 0L) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                if((dirtyFlags & 13L) != 0L) {
                    if((long)movement_flag != 0L) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // the progress bar is only shown while the shutter is moving
                pbarVis = movement_flag != 0 ? 4 : 0;
            }

            // 11 is bits 1, 2 and 8, so field 12 touches only the name.
            if((dirtyFlags & 11L) != 0L && knxModelDevice != null) {
                s = knxModelDevice.getDeviceName();
            }
        }

        i = 0;
        // 272 is 16 | 256, so theme colours are fetched only when up or down is unset. Example:
        // state -1 leaves both unset, so each icon gets white text colour on the dark theme and
        // black otherwise.
        if ((dirtyFlags & 272L) != 0L) {
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            if ((dirtyFlags & 16L) != 0L) {
                if (darkTheme) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            if ((dirtyFlags & 256L) != 0L) {
                if (darkTheme) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if ((dirtyFlags & 16L) != 0L) {
                if(darkTheme) {
                    i = ViewDataBinding.getColorFromResource(this.rightIcon, R.color.white_text);
                } else {
                    i = ViewDataBinding.getColorFromResource(this.rightIcon, R.color.black_text);
                }
            }

            if ((dirtyFlags & 256L) != 0L) {
                if(darkTheme) {
                    leftColor = ViewDataBinding.getColorFromResource(this.leftIcon, R.color.white_text);
                } else {
                    leftColor = ViewDataBinding.getColorFromResource(this.leftIcon, R.color.black_text);
                }
            }
        }

        if((dirtyFlags & 13L) != 0L) {
            // The icon for the selected direction takes snackbar_success. leftColor already holds
            // the theme colour when down is unselected, so only the success case overrides it.
            tint = up_arrow != 0 ? ViewDataBinding.getColorFromResource(this.rightIcon, R.color.snackbar_success) : i;
            if (down_arrow != 0) {
                leftColor = ViewDataBinding.getColorFromResource(this.leftIcon, R.color.snackbar_success);
            }
        } else {
            leftColor = 0;
            tint = 0;
        }

        if((dirtyFlags & 13L) != 0L) {
            LocationsModel.setTintCompat(this.leftIcon, leftColor);
            LocationsModel.setTintCompat(this.rightIcon, tint);
            // pbarVis is 4 (View.INVISIBLE) when the state is -1, and 0 (View.VISIBLE) for every
            // other state, including a null device.
            this.progressBar.setVisibility(pbarVis);
        }

        if((dirtyFlags & 11L) != 0L) {
            TextViewBindingAdapter.setText(this.deviceNameText, s);
        }

        if((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.locationText, location);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. Bit 8 lies in every mask, which forces a full rebind.
            this.mDirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int fieldId, Object object) {
        boolean flag = false;
        if (i != 0) {
            return false;
        } else {
            flag = false;
            KNXModelDevice knxModelDevice = (KNXModelDevice) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                flag = true;
            } else if (fieldId == 12) {
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                flag = true;
            } else if (fieldId == 55) {
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                flag = true;
            }

            return flag;
        }
    }

    @Override
    public final void setDevice(KNXModelDevice knxModelDevice) {
        // Moves the slot-0 listener to the new device, and bit 1 then rereads every value. The
        // model property notification and requestRebind schedule the pass.
        this.updateRegistration(0, knxModelDevice);
        this.device = knxModelDevice;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.model);
        this.requestRebind();
    }
}
