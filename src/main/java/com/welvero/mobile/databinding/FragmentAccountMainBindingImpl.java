/*
 * Binds a MyAccountModel into the account screen. setModel stores the model, marks it dirty and
 * schedules a rebind. executeBindings later fills the name and surname inputs and the info-mail
 * check box from it. Pending work lives in the mDirtyFlags bit mask, guarded by the instance lock,
 * where 0x1 means a new model and 0x2 means invalidate everything. Only the check box and the two
 * name inputs are written here; the other constructor views are just passed on to the superclass.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.models.account.MyAccountModel;

public class FragmentAccountMainBindingImpl extends FragmentAccountMainBinding {

    /**
     * Maps layout view ids to the integers 4 through 37; it is static, filled once when the class
     * loads, and shared by every instance.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.fragmentAccountMainView4, 4);
        VIEW_IDS.put(R.id.fragmentAccountMainView5, 5);
        VIEW_IDS.put(R.id.fragmentAccountMainView6, 6);
        VIEW_IDS.put(R.id.fragmentAccountMainView7, 7);
        VIEW_IDS.put(R.id.fragmentAccountMainView8, 8);
        VIEW_IDS.put(R.id.fragmentAccountMainView9, 9);
        VIEW_IDS.put(R.id.fragmentAccountMainView10, 10);
        VIEW_IDS.put(R.id.locationNameLayout, 11);
        VIEW_IDS.put(R.id.fragmentAccountMainView12, 12);
        VIEW_IDS.put(R.id.fragmentAccountMainView13, 13);
        VIEW_IDS.put(R.id.fragmentAccountMainView14, 14);
        VIEW_IDS.put(R.id.fragmentAccountMainView15, 15);
        VIEW_IDS.put(R.id.fragmentAccountMainView16, 16);
        VIEW_IDS.put(R.id.fragmentAccountMainView17, 17);
        VIEW_IDS.put(R.id.fragmentAccountMainView18, 18);
        VIEW_IDS.put(R.id.fragmentAccountMainView19, 19);
        VIEW_IDS.put(R.id.fragmentAccountMainView20, 20);
        VIEW_IDS.put(R.id.fragmentAccountMainView21, 21);
        VIEW_IDS.put(R.id.fragmentAccountMainView22, 22);
        VIEW_IDS.put(R.id.fragmentAccountMainView23, 23);
        VIEW_IDS.put(R.id.fragmentAccountMainView24, 24);
        VIEW_IDS.put(R.id.fragmentAccountMainView25, 25);
        VIEW_IDS.put(R.id.fragmentAccountMainView26, 26);
        VIEW_IDS.put(R.id.dialogSecondInputLayout, 27);
        VIEW_IDS.put(R.id.fragmentAccountMainView28, 28);
        VIEW_IDS.put(R.id.fragmentAccountMainView29, 29);
        VIEW_IDS.put(R.id.fragmentAccountMainView30, 30);
        VIEW_IDS.put(R.id.fragmentAccountMainView31, 31);
        VIEW_IDS.put(R.id.fragmentAccountMainView32, 32);
        VIEW_IDS.put(R.id.fragmentAccountMainView33, 33);
        VIEW_IDS.put(R.id.fragmentAccountMainView34, 34);
        VIEW_IDS.put(R.id.fragmentAccountMainView35, 35);
        VIEW_IDS.put(R.id.fragmentAccountMainView36, 36);
        VIEW_IDS.put(R.id.fragmentAccountMainView37, 37);
    }

    /**
     * Pending-work bits: executeBindings reads and clears them together, and invalidateAll and
     * setModel set them, each under synchronized(this).
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setModel made during binding
        // raises a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String modelSurname = null;
        boolean isInfoMail = false;
        String modelName = null;
        MyAccountModel model = mModel;

        // With a null model the locals keep their defaults, so both inputs are passed null and the
        // check box is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelSurname = model.getUser_surname();
                modelName = model.getUser_name();
                isInfoMail  = model.isInfo_mail();
            }
        }
        // Either bit 0x1 from setModel or bit 0x2 from invalidateAll passes this 0x3 mask; with
        // neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // The current state is compared first, so an unchanged value does not call setChecked
            // again.
            if (this.infoCheckBox.isChecked() != isInfoMail) {
                this.infoCheckBox.setChecked(isInfoMail);
            }
            TextViewBindingAdapter.setText(this.nameInput, modelName);
            TextViewBindingAdapter.setText(this.surnameInput, modelSurname);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with 0x2, which alone is enough for the next pass to
            // rewrite all three bound views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void setModel(MyAccountModel model) {
        // The model is stored before the dirty bit is raised under the lock, so the pass that
        // consumes the bit reads this model.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with BR.viewmodel as the property id, and then the deferred
        // rebind is requested.
        notifyPropertyChanged(BR.viewmodel);
        requestRebind();
    }

    /**
     * Each view goes unchanged to the superclass in the same order; swapping two arguments of the
     * same type would put views in the wrong fields without any compile error.
     */
    public FragmentAccountMainBindingImpl(Object bindingComponent, View root, CardView cardView, CheckBox infoCheckBox, ConstraintLayout rootLayout, EditText nameInput, EditText surnameInput, EditText emailInput, FloatingActionButton saveButton, ImageView avatarImage, ImageView editImage, ImageView deleteImage, LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout, LinearLayout fourthRowLayout, LinearLayout fifthRowLayout, TextInputLayout nameLayout, TextInputLayout surnameLayout, TextInputLayout emailLayout, TextView titleText, TextView subtitleText, TextView errorText) {
        super(bindingComponent, root
            , cardView
            , infoCheckBox
            , rootLayout
            , nameInput
            , surnameInput
            , emailInput
            , saveButton
            , avatarImage
            , editImage
            , deleteImage
            , firstRowLayout
            , secondRowLayout
            , thirdRowLayout
            , fourthRowLayout
            , fifthRowLayout
            , nameLayout
            , surnameLayout
            , emailLayout
            , titleText
            , subtitleText
            , errorText
            );
    }
}
