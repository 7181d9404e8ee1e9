/*
 * Shows a screen of selectable cards for adding a device, in the light or dark theme chosen by a
 * flag on the shared MyUtils instance. Each card and the action image get a click handler built
 * from this activity and a distinct option number. An optional bottom sheet is dismissed when the
 * activity is destroyed.
 */
package com.welvero.mobile.controllers.locations;

import com.welvero.mobile.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvero.mobile.databinding.ActivityDeviceAddBinding;
import com.welvero.mobile.utils.MyUtils;

import listeners.DismissListener;

public class ActivityDeviceAdd extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate so that the views inflated below use it.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_Welvero_Dark : R.style.Theme_Welvero_Light);
        super.onCreate(bundle);
        MyUtils.getInstance().logMessage("onCreate", 1);
        this.binding = ActivityDeviceAddBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Card 0 passes defaultOption, which is 0. The other cards pass their own card number, and
        // the action image passes 10.
        this.binding.cardOption0.setOnClickListener(new DismissListener(this, defaultOption));
        this.binding.cardOption3.setOnClickListener(new DismissListener(this, 3));
        this.binding.cardOption4.setOnClickListener(new DismissListener(this, 4));
        this.binding.cardOption5.setOnClickListener(new DismissListener(this, 5));
        this.binding.cardOption6.setOnClickListener(new DismissListener(this, 6));
        this.binding.cardOption7.setOnClickListener(new DismissListener(this, 7));
        this.binding.cardOption8.setOnClickListener(new DismissListener(this, 8));
        this.binding.cardOption9.setOnClickListener(new DismissListener(this, 9));
        this.binding.actionImage.setOnClickListener(new DismissListener(this, 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        // Null means no sheet was opened.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    public ActivityDeviceAddBinding binding;
    public static final int defaultOption = 0;
    public BottomSheetDialog bottomSheet;

}
