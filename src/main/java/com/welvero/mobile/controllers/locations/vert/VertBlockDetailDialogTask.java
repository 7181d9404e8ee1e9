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
        detailFragment.locationActivity.showSnackbar(detailFragment.activity.getColor(2131100563), detailFragment.requireContext().getString(2131952025));
        break;
      case 3:
      {
        if (detailFragment.confirmDialog != null && detailFragment.confirmDialog.isShowing())
          detailFragment.confirmDialog.dismiss();

        detailFragment.confirmDialog = new Dialog(detailFragment.activity);
        detailFragment.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailFragment.confirmDialog.setCanceledOnTouchOutside(false);
        detailFragment.confirmDialog.setCancelable(false);
        Drawable backDrawable = new ColorDrawable(ContextCompat.getColor(detailFragment.activity, 2131099689));
        backDrawable.setAlpha(200);
        detailFragment.confirmDialog.setContentView(2131558501);
        if (detailFragment.confirmDialog.getWindow() != null)
        {
          detailFragment.confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          detailFragment.confirmDialog.getWindow().setBackgroundDrawable(backDrawable);
        }

        TextInputLayout userMailLayout = detailFragment.confirmDialog.findViewById(2131362877);
        TextInputLayout vertLocationLayout = detailFragment.confirmDialog.findViewById(2131362886);
        TextView noText = detailFragment.confirmDialog.findViewById(2131362214);
        TextView yesText = detailFragment.confirmDialog.findViewById(2131362216);
        Button cancel = detailFragment.confirmDialog.findViewById(2131361983);
        Button confirm = detailFragment.confirmDialog.findViewById(2131362128);
        cancel.setOnClickListener(new BlockDetailDialogClickListener(detailFragment, 3));
        confirm.setOnClickListener(new DiafonBoxClickListener(detailFragment, noText, yesText, userMailLayout, vertLocationLayout, 2));

        detailFragment.confirmDialog.show();
        break;
      }
      default:
      {
        if (detailFragment.progressDialog != null && detailFragment.progressDialog.isShowing())
          detailFragment.progressDialog.dismiss();

        detailFragment.progressDialog = new Dialog(detailFragment.activity);
        detailFragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailFragment.progressDialog.setCanceledOnTouchOutside(false);
        detailFragment.progressDialog.setCancelable(false);
        Drawable backDrawable = new ColorDrawable(ContextCompat.getColor(detailFragment.activity, 2131099689));
        backDrawable.setAlpha(200);
        detailFragment.progressDialog.setContentView(2131558507);
        if (detailFragment.progressDialog.getWindow() != null)
        {
          detailFragment.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          detailFragment.progressDialog.getWindow().setBackgroundDrawable(backDrawable);
        }

        TextView content = detailFragment.progressDialog.findViewById(2131362140);
        content.setText(detailFragment.activity.getResources().getString(2131952467));

        Button noButton = detailFragment.progressDialog.findViewById(2131362595);
        Button yesButton = detailFragment.progressDialog.findViewById(2131363076);
        Button closeButton = detailFragment.progressDialog.findViewById(2131361983);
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
