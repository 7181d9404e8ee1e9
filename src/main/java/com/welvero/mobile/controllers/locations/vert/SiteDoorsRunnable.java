/*
 * Runs UI work for a FragmentUpdateVertSiteDoors, chosen by mode: it can show a newly added door,
 * open a remove-confirmation dialog, update the snackbar, or open the add-door popup. Modes 0, 2
 * and 3 set the fragment's enabled flag back to true. The dialog modes give their buttons
 * listeners that receive the same fragment and dialog, and the popup built by the default mode is
 * stored in doors.dialog on the fragment.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.DiafonBoxClickListener;

public final class SiteDoorsRunnable implements Runnable {
    public final int mode;
    public final FragmentUpdateVertSiteDoors doors;

    public SiteDoorsRunnable(FragmentUpdateVertSiteDoors doors, int mode) {
        this.mode = mode;
        this.doors = doors;
    }

    @Override
    public final void run() {
        TextInputLayout editText_DOOR;
        TextInputLayout editText_OPERATION;
        TextView editText_DOOR_LABEL;
        TextView editText_OPERATION_LABEL;
        Button button_OK;
        switch (mode) {
            case 0:
                // The new door is expected to be the last element of doors, so its index is size -
                // 1; with 3 doors, index 2 is inserted.
                doors.adapter.notifyItemInserted(doors.doors.size() - 1);
                doors.binding.doorsView.scrollToPosition(doors.doors.size());
                doors.enabled = true;
                return;
            case 1:
                Button button_YES;
                Button button_NO;
                Dialog messageDialog = doors.createMessageDialog(doors.activityContext.getResources().getString(R.string.site_doors_remove_text));
                button_YES = messageDialog.findViewById(R.id.button_yes);
                button_NO = messageDialog.findViewById(R.id.button_no);
                // Here button_OK holds the dialog's cancel button, which is made visible and given
                // a dismiss listener alongside yes and no.
                button_OK = messageDialog.findViewById(R.id.dialogCancelButton);
                button_OK.setVisibility(View.VISIBLE);
                button_NO.setOnClickListener(new SiteDoorsClickListener(doors, messageDialog, 0));
                button_YES.setOnClickListener(new SiteDoorsClickListener(doors, messageDialog, 1));
                button_OK.setOnClickListener(new DialogDismissClickListener(messageDialog, 13));
                messageDialog.show();
                return;
            case 2:
                doors.enabled = true;
                doors.activity.dismissSnackbar();
                return;
            case 3:
                doors.enabled = true;
                doors.activity.showSnackbar(doors.activityContext.getColor(R.color.danger), doors.requireContext().getString(R.string.error_try_again));
                return;
            default:
                // Any open popup is dismissed before doors.dialog is replaced, so no earlier
                // dialog stays on screen without a reference to it.
                if (doors.dialog != null && doors.dialog.isShowing()) {
                    doors.dialog.dismiss();
                }
                doors.dialog = new Dialog(doors.activityContext);
                // 1 is Window.FEATURE_NO_TITLE and the -1 values below are MATCH_PARENT, so the
                // popup fills the window with no title bar; its background is the dimEffect colour
                // at alpha 200 out of 255.
                doors.dialog.requestWindowFeature(1);
                doors.dialog.setCanceledOnTouchOutside(false);
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(doors.activityContext, R.color.dimEffect));
                drawable.setAlpha(200);
                // The content view must be set before the findViewById calls below, because they
                // search this layout.
                doors.dialog.setContentView(R.layout.site_doors_popup);
                if (doors.dialog.getWindow() != null) {
                    doors.dialog.getWindow().setLayout(-1, -1);
                    doors.dialog.getWindow().setBackgroundDrawable(drawable);
                }
                editText_DOOR = doors.dialog.findViewById(R.id.editText_DOOR);
                editText_OPERATION = doors.dialog.findViewById(R.id.editText_OPERATION);
                editText_DOOR_LABEL = doors.dialog.findViewById(R.id.door_label);
                editText_OPERATION_LABEL = doors.dialog.findViewById(R.id.operation_label);
                Button button_CANCEL = doors.dialog.findViewById(R.id.dialogCancelButton);
                button_OK = doors.dialog.findViewById(R.id.buttonSave);
                button_CANCEL.setOnClickListener(new FragmentActionClickListener(2, doors));
                // Save passes both labels and both inputs to DiafonBoxClickListener in mode 6,
                // while cancel goes to FragmentActionClickListener in mode 2.
                button_OK.setOnClickListener(new DiafonBoxClickListener(doors, editText_DOOR_LABEL, editText_OPERATION_LABEL, editText_DOOR, editText_OPERATION, 6));
                doors.dialog.show();
        }
    }
}
