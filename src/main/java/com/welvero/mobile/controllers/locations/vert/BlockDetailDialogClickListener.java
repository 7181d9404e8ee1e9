/*
 * Dispatches clicks from the block-detail dialogs by a fixed action code. Codes 0 to 2 come from
 * the yes, no and close buttons of the progressDialog that VertBlockDetailDialogTask builds. Any
 * other code comes from the cancel button of its confirmDialog.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import com.welvero.mobile.utils.MyUtils;

public final class BlockDetailDialogClickListener implements View.OnClickListener
{
  public final int action;
  public final FragmentCreateVertBlockDetail detailFragment;

  public BlockDetailDialogClickListener(FragmentCreateVertBlockDetail detailFragment, int action)
  {
    this.action = action;
    this.detailFragment = detailFragment;
  }

  @Override
  public final void onClick(View view)
  {
    switch (action)
    {
      case 0:
        detailFragment.doorsAdapter.hideKeyboardAndFocus();
        detailFragment.roomsAdapter.hideKeyboardAndFocus();

        detailFragment.progressDialog.dismiss();
        // BlockConsumer is applied to one matching block, if there is one. With no match, only the
        // switch to fragment 2 happens.
        detailFragment.locationActivity.location.getLocation_blocks().stream().filter(new VertBlockFragmentNumberPredicate(0, detailFragment)).findAny().ifPresent(new BlockConsumer(1, detailFragment));
        detailFragment.locationActivity.showFragment(2);
        break;
      case 1:
        detailFragment.progressDialog.dismiss();
        detailFragment.locationActivity.showFragment(2);
        break;
      case 2:
        detailFragment.progressDialog.dismiss();
        break;
      default:
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        detailFragment.confirmDialog.dismiss();

        // Turns actionEnabled back on, since other handlers set it false to block repeat clicks.
        // Also clears mac.
        detailFragment.actionEnabled = true;
        detailFragment.mac = "";
        break;
    }
  }
}
