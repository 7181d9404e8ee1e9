/*
 * Runs one of five UI steps on a FragmentCreateVertBlockDetail, chosen by the action code. Codes 0
 * to 2 set actionEnabled back to true. Before that, code 0 announces a newly added door, 1
 * dismisses the snackbar, and 2 shows an error snackbar. Code 3 builds the two-input
 * confirmDialog, and any other code builds the yes/no progressDialog. Their buttons are wired to
 * BlockDetailDialogClickListener: code 3 for cancel, and 0, 1 and 2 for yes, no and close. That
 * class therefore decides what each dialog leads to.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.controllers.locations.diafonbox.DiafonBoxClickListener;

public final class VertBlockDetailDialogTask implements Runnable
{
  public final int action;
  public final FragmentCreateVertBlockDetail detailFragment;

  public VertBlockDetailDialogTask(FragmentCreateVertBlockDetail detailFragment, int action)
  {
    this.action = action;
    this.detailFragment = detailFragment;
  }

  @Override
  public final void run()
  {
    switch (action)
    {
      case 0:
        // The new door must already be in block_doors. With four doors, row 3 is announced, then
        // the list scrolls to 4, one past it.
        detailFragment.doorsAdapter.notifyItemInserted(detailFragment.block.getBlock_doors().size() - 1);
        detailFragment.binding.doorsRecycler.smoothScrollToPosition(detailFragment.block.getBlock_doors().size());
        detailFragment.actionEnabled = true;
        break;
      case 1:
        detailFragment.actionEnabled = true;
        detailFragment.locationActivity.dismissSnackbar();
        break;
      case 2:
        detailFragment.actionEnabled = true;
        detailFragment.locationActivity.showSnackbar(detailFragment.activity.getColor(R.color.red_error), detailFragment.requireContext().getString(R.string.error_try_again));
        break;
      case 3:
      {
        // A confirmDialog still showing is closed first, since the field is about to point at a
        // new dialog and the old one could not be reached.
        if (detailFragment.confirmDialog != null && detailFragment.confirmDialog.isShowing())
          detailFragment.confirmDialog.dismiss();

        detailFragment.confirmDialog = new Dialog(detailFragment.activity);
        detailFragment.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailFragment.confirmDialog.setCanceledOnTouchOutside(false);
        // With both cancel flags off, neither an outside touch nor a back press closes the dialog.
        // Only its buttons do.
        detailFragment.confirmDialog.setCancelable(false);
        Drawable backDrawable = new ColorDrawable(ContextCompat.getColor(detailFragment.activity, R.color.black_text));
        // Alpha 200 of 255 makes the black_text tint about 78 percent opaque.
        backDrawable.setAlpha(200);
        detailFragment.confirmDialog.setContentView(R.layout.dialog_device_two_inputs);
        // getWindow() may be null, so sizing and background are applied only when a window exists.
        if (detailFragment.confirmDialog.getWindow() != null)
        {
          detailFragment.confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          detailFragment.confirmDialog.getWindow().setBackgroundDrawable(backDrawable);
        }

        TextInputLayout userMailLayout = detailFragment.confirmDialog.findViewById(R.id.dialogFirstInputLayout);
        TextInputLayout vertLocationLayout = detailFragment.confirmDialog.findViewById(R.id.dialogSecondInputLayout);
        TextView noText = detailFragment.confirmDialog.findViewById(R.id.dialogFirstText);
        TextView yesText = detailFragment.confirmDialog.findViewById(R.id.dialogSecondText);
        Button cancel = detailFragment.confirmDialog.findViewById(R.id.dialogCancelButton);
        Button confirm = detailFragment.confirmDialog.findViewById(R.id.dialogConfirmButton);
        cancel.setOnClickListener(new BlockDetailDialogClickListener(detailFragment, 3));
        // DiafonBoxClickListener receives both labels and both input layouts with code 2. Cancel
        // goes to BlockDetailDialogClickListener code 3, which dismisses confirmDialog, resets
        // actionEnabled and clears mac.
        confirm.setOnClickListener(new DiafonBoxClickListener(detailFragment, noText, yesText, userMailLayout, vertLocationLayout, 2));

        detailFragment.confirmDialog.show();
        break;
      }
      default:
      {
        // The same dismiss-before-replace rule as confirmDialog, applied to the progressDialog
        // field.
        if (detailFragment.progressDialog != null && detailFragment.progressDialog.isShowing())
          detailFragment.progressDialog.dismiss();

        detailFragment.progressDialog = new Dialog(detailFragment.activity);
        detailFragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailFragment.progressDialog.setCanceledOnTouchOutside(false);
        detailFragment.progressDialog.setCancelable(false);
        Drawable backDrawable = new ColorDrawable(ContextCompat.getColor(detailFragment.activity, R.color.black_text));
        backDrawable.setAlpha(200);
        // The progressDialog field here holds a yes/no message dialog, whose text is set below to
        // site_guard_delete_confirm.
        detailFragment.progressDialog.setContentView(R.layout.dialog_message_yes_no);
        if (detailFragment.progressDialog.getWindow() != null)
        {
          detailFragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          detailFragment.progressDialog.getWindow().setBackgroundDrawable(backDrawable);
        }

        TextView content = detailFragment.progressDialog.findViewById(R.id.dialogMessageText);
        content.setText(detailFragment.activity.getResources().getString(R.string.site_guard_delete_confirm));

        Button noButton = detailFragment.progressDialog.findViewById(R.id.noButton);
        Button yesButton = detailFragment.progressDialog.findViewById(R.id.yesButton);
        Button closeButton = detailFragment.progressDialog.findViewById(R.id.dialogCancelButton);
        // The close button is made visible and, like yes and no, dismisses this dialog. Yes also
        // applies BlockConsumer to a matching location block, and both yes and no then switch to
        // fragment 2.
        closeButton.setVisibility(View.VISIBLE);

        yesButton.setOnClickListener(new BlockDetailDialogClickListener(detailFragment, 0));
        noButton.setOnClickListener(new BlockDetailDialogClickListener(detailFragment, 1));
        closeButton.setOnClickListener(new BlockDetailDialogClickListener(detailFragment, 2));

        detailFragment.progressDialog.show();
        break;
      }
    }
  }
}
