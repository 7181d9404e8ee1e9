/*
 * Fills a user list item from a UserDetailModel: the email goes to one text, and the name, wrapped
 * in a format chosen by the user's position, goes to the other. setUser and observed property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * bits and rewrites only the affected texts. Bit 1 is the whole user, bits 2, 4 and 8 are single
 * properties, and bit 16 is a full refresh.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.users.UserDetailModel;

public class LocationUserItemBindingImpl extends LocationUserItemBinding {
    /**
     * Starts at 0, so nothing is pending until setUser or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public LocationUserItemBindingImpl(Object obj, View view, CardView cardView, TextView textView, TextView textView2) {
        super(obj, view, cardView, textView, textView2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUser(fieldId, (UserDetailModel) object);
    }

    // Marks the dirty bit that belongs to the changed property of the bound user (0 means all properties).
    public final boolean onChangeUser(int fieldId, UserDetailModel userDetailModel) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId != 19) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    @Override
    public final void setUser(UserDetailModel userDetailModel) {
        // Moves the change listener to the new user so its property notifications reach
        // onChangeUser.
        updateRegistration(0, userDetailModel);
        this.mUser = userDetailModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Read and cleared under the lock, so changes that arrive mid-pass schedule another
            // pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserDetailModel userDetailModel = this.mUser;
        boolean isSecondPos = false;
        String noName = null;
        int userPos;
        boolean isFirstPos;
        String email;
        if ((31 & j) != 0) {
            // 23 covers the user, property ids 58 and 40, and a full refresh. A null user gives
            // position 0. Bits 256 and 128 record whether the position is 1.
            if ((23 & j) != 0) {
                if (userDetailModel != null) {
                    userPos = userDetailModel.getUserPos();
                } else {
                    userPos = 0;
                }
                isFirstPos = userPos == 1;
                j |= isFirstPos ? 256L : 128L;
            } else {
                userPos = 0;
                isFirstPos = false;
            }
            // 25 covers property id 19 together with the user and full bits; the email stays null
            // for a null user.
            if ((25 & j) != 0 && userDetailModel != null) {
                email = userDetailModel.getEmail();
            } else {
                email = null;
            }
        } else {
            userPos = 0;
            isFirstPos = false;
            email = null;
        }
        String nameAndSurname;
        String firstPosLabel;
        if ((256 & j) != 0) {
            if (userDetailModel != null) {
                nameAndSurname = userDetailModel.getNameAndSurname();
            } else {
                nameAndSurname = null;
            }
            firstPosLabel = String.format(this.nameText.getResources().getString(R.string.user_position_first_format), nameAndSurname);
        } else {
            nameAndSurname = null;
            firstPosLabel = null;
        }
        // Among positions other than 1, bits 64 and 32 separate position 2 from the rest.
        if ((128 & j) != 0) {
            if (userPos == 2) {
                isSecondPos = true;
            }
            j |= isSecondPos ? 64L : 32L;
        }
        String otherPosLabel;
        String secondPosLabel;
        if ((96 & j) != 0) {
            if (userDetailModel != null) {
                nameAndSurname = userDetailModel.getNameAndSurname();
            }
            // Each label puts the name into its own format string resource; with a null user the
            // name argument is null.
            otherPosLabel = (j & 32) != 0 ? String.format(this.nameText.getResources().getString(R.string.user_position_other_format), nameAndSurname) : null;
            secondPosLabel = (j & 64) != 0 ? String.format(this.nameText.getResources().getString(R.string.user_position_second_format), nameAndSurname) : null;
        } else {
            otherPosLabel = null;
            secondPosLabel = null;
        }
        // Picks the label: position 1 uses the first format, 2 the second, and anything else, 0
        // included, the other format. Example: position 3 sets bits 128 and 32, so the
        // other-format label is shown.
        if ((j & 128) != 0) {
            if (isSecondPos) {
                otherPosLabel = secondPosLabel;
            }
        } else {
            otherPosLabel = null;
        }
        String nameLabel = (j & 23) != 0 ? (isFirstPos ? firstPosLabel : otherPosLabel) : noName;
        // The email and name texts update on separate masks, so an email change leaves the name
        // label alone.
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.emailText, email);
        }
        if ((j & 23) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameLabel);
        }
    }
}
