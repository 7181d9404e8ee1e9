/*
 * Runs one of five UI steps on a FragmentUpdateVertSiteGuards, picked by the action code given at
 * construction. Codes 0, 2 and the default all set canSubmit back to true. Code 0 also shows a
 * newly appended guard, 2 dismisses the snackbar, and the default shows an error snackbar. Code 1
 * opens a yes/no dialog confirming a site guard delete. Code 3 builds a two-input dialog whose
 * confirm button goes to DiafonBoxClickListener.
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

public final class SiteGuardsUpdateTask implements Runnable
{
  public final int action;
  public final FragmentUpdateVertSiteGuards siteGuardsFragment;

  public SiteGuardsUpdateTask(FragmentUpdateVertSiteGuards siteGuardsFragment, int action)
  {
    this.action = action;
    this.siteGuardsFragment = siteGuardsFragment;
  }

  @Override
  public final void run()
  {
    switch (action)
    {
      case 0:
        // Expects the new guard to be appended to siteGuards already, so its index is size - 1.
        // With three guards, row 2 is announced.
        siteGuardsFragment.guardsAdapter.notifyItemInserted(siteGuardsFragment.siteGuards.size() - 1);
        // Scrolls to size, which is one past the last index.
        siteGuardsFragment.detailBinding.guardsRecycler.smoothScrollToPosition(siteGuardsFragment.siteGuards.size());
        siteGuardsFragment.canSubmit = true;
        break;
      case 1:
      {
        // createDialog returns the dialog carrying this message. Its buttons are then looked up in
        // it by id.
        Dialog dialog = siteGuardsFragment.createDialog(siteGuardsFragment.hostActivity.getResources().getString(R.string.site_guard_delete_confirm));
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        Button closeButton = dialog.findViewById(R.id.dialogCancelButton);
        closeButton.setVisibility(View.VISIBLE);

        // Yes and no go to SiteGuardsDialogClickListener with codes 0 and 1. Close only dismisses,
        // through DialogDismissClickListener.
        yesButton.setOnClickListener(new SiteGuardsDialogClickListener(siteGuardsFragment, dialog, 0));
        noButton.setOnClickListener(new SiteGuardsDialogClickListener(siteGuardsFragment, dialog, 1));
        closeButton.setOnClickListener(new DialogDismissClickListener(dialog, 15));

        dialog.show();
        break;
      }
      case 2:
        siteGuardsFragment.canSubmit = true;
        siteGuardsFragment.parentActivity.dismissSnackbar();
        break;
      case 3:
      {
        // Any dialog still showing is dismissed before the field is overwritten, since afterwards
        // no reference is left to close it.
        if (siteGuardsFragment.dialog != null && siteGuardsFragment.dialog.isShowing())
          siteGuardsFragment.dialog.dismiss();

        siteGuardsFragment.dialog = new Dialog(siteGuardsFragment.hostActivity);
        siteGuardsFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        siteGuardsFragment.dialog.setCanceledOnTouchOutside(false);
        // Alpha 200 of 255 makes the black_text tint behind the full-screen dialog about 78
        // percent opaque.
        Drawable backDrawable = new ColorDrawable(ContextCompat.getColor(siteGuardsFragment.hostActivity, R.color.black_text));
        backDrawable.setAlpha(200);
        siteGuardsFragment.dialog.setContentView(R.layout.dialog_device_two_inputs);
        // getWindow() can return null, so layout and background are set only when a window exists.
        if (siteGuardsFragment.dialog.getWindow() != null)
        {
          siteGuardsFragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          siteGuardsFragment.dialog.getWindow().setBackgroundDrawable(backDrawable);
        }

        TextInputLayout userMailLayout = siteGuardsFragment.dialog.findViewById(R.id.dialogFirstInputLayout);
        TextInputLayout vertLocationLayout = siteGuardsFragment.dialog.findViewById(R.id.dialogSecondInputLayout);
        TextView noText = siteGuardsFragment.dialog.findViewById(R.id.dialogFirstText);
        TextView yesText = siteGuardsFragment.dialog.findViewById(R.id.dialogSecondText);
        Button cancel = siteGuardsFragment.dialog.findViewById(R.id.dialogCancelButton);
        Button confirm = siteGuardsFragment.dialog.findViewById(R.id.dialogConfirmButton);
        // Cancel goes to FragmentActionClickListener with code 3. Confirm passes both labels and
        // both input layouts to DiafonBoxClickListener with code 7.
        cancel.setOnClickListener(new FragmentActionClickListener(3, siteGuardsFragment));
        confirm.setOnClickListener(new DiafonBoxClickListener(siteGuardsFragment, noText, yesText, userMailLayout, vertLocationLayout, 7));

        siteGuardsFragment.dialog.show();
        break;
      }
      default:
        siteGuardsFragment.canSubmit = true;
        siteGuardsFragment.parentActivity.showSnackbar(siteGuardsFragment.hostActivity.getColor(R.color.red_error), siteGuardsFragment.requireContext().getString(R.string.error_try_again));
        break;
    }
  }
}
