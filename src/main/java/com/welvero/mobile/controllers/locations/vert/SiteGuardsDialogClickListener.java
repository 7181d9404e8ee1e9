/*
 * Handles a button in the site guards dialog. Action 0 saves the fragment's guard list into the
 * parent activity's location before returning to fragment 1. Any other action returns without
 * saving.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;

public final class SiteGuardsDialogClickListener implements View.OnClickListener
{
  public final Dialog dialog;
  public final int action;
  public final FragmentUpdateVertSiteGuards siteGuardsFragment;

  public SiteGuardsDialogClickListener(FragmentUpdateVertSiteGuards siteGuardsFragment, Dialog dialog, int action)
  {
    this.action = action;
    this.siteGuardsFragment = siteGuardsFragment;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    switch (action)
    {
      // Keyboards are hidden while the dialog is still showing, before it is dismissed and the
      // guards are stored.
      case 0:
        siteGuardsFragment.guardsAdapter.hideKeyboards();

        dialog.dismiss();

        siteGuardsFragment.parentActivity.location.setLocation_site_guards(siteGuardsFragment.siteGuards);
        siteGuardsFragment.parentActivity.showFragment(1);
        break;
      // The edited guards are discarded; the location keeps whatever guard list it held before.
      default:
        dialog.dismiss();
        siteGuardsFragment.parentActivity.showFragment(1);
        break;
    }
  }
}
