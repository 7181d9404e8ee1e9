package com.welvero.mobile.controllers.locations.vert;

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
        siteGuardsFragment.guardsAdapter.notifyItemInserted(siteGuardsFragment.siteGuards.size() - 1);
        siteGuardsFragment.detailBinding.guardsRecycler.smoothScrollToPosition(siteGuardsFragment.siteGuards.size());
        siteGuardsFragment.canSubmit = true;
        break;
      case 1:
      {
        Dialog dialog = siteGuardsFragment.createDialog(siteGuardsFragment.hostActivity.getResources().getString(2131952467));
        Button noButton = dialog.findViewById(2131362595);
        Button yesButton = dialog.findViewById(2131363076);
        Button closeButton = dialog.findViewById(2131361983);
        closeButton.setVisibility(View.VISIBLE);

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
        if (siteGuardsFragment.dialog != null && siteGuardsFragment.dialog.isShowing())
          siteGuardsFragment.dialog.dismiss();

        siteGuardsFragment.dialog = new Dialog(siteGuardsFragment.hostActivity);
        siteGuardsFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        siteGuardsFragment.dialog.setCanceledOnTouchOutside(false);
        Drawable backDrawable = new ColorDrawable(ContextCompat.getColor(siteGuardsFragment.hostActivity, 2131099689));
        backDrawable.setAlpha(200);
        siteGuardsFragment.dialog.setContentView(2131558501);
        if (siteGuardsFragment.dialog.getWindow() != null)
        {
          siteGuardsFragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          siteGuardsFragment.dialog.getWindow().setBackgroundDrawable(backDrawable);
        }

        TextInputLayout userMailLayout = siteGuardsFragment.dialog.findViewById(2131362877);
        TextInputLayout vertLocationLayout = siteGuardsFragment.dialog.findViewById(2131362886);
        TextView noText = siteGuardsFragment.dialog.findViewById(2131362214);
        TextView yesText = siteGuardsFragment.dialog.findViewById(2131362216);
        Button cancel = siteGuardsFragment.dialog.findViewById(2131361983);
        Button confirm = siteGuardsFragment.dialog.findViewById(2131362128);
        cancel.setOnClickListener(new FragmentActionClickListener(3, siteGuardsFragment));
        confirm.setOnClickListener(new DiafonBoxClickListener(siteGuardsFragment, noText, yesText, userMailLayout, vertLocationLayout, 7));

        siteGuardsFragment.dialog.show();
        break;
      }
      default:
        siteGuardsFragment.canSubmit = true;
        siteGuardsFragment.parentActivity.showSnackbar(siteGuardsFragment.hostActivity.getColor(2131100563), siteGuardsFragment.requireContext().getString(2131952025));
        break;
    }
  }
}
