/*
 * Starts multi-select mode on a long press in one of two lists. Action 0 treats the adapter as the
 * gallery adapter and the item as a GalleryItemModel. Any other action treats them as the calls
 * adapter and a CallModel. On the first selection, it replaces any shown snackbar with an
 * indefinite one holding a select bar whose title, subtitle and checkbox clicks go to the
 * fragment. It then marks the item selected, rebinds its row and syncs the select-all state.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.databinding.SnackbarSelectLayoutBinding;
import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.MyUtils;

// Referenced classes of package com.welvero.mobile.controllers.main:
//            FragmentGallery, FragmentCalls

public final class SelectionLongClickListener
    implements android.view.View.OnLongClickListener
{
    /**
     * Picks the branch, and with it the casts. The adapter and item passed in must match the
     * chosen list, or a ClassCastException follows.
     */
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;

    public final boolean onLongClick(View view)
    {
        switch (action)
        {
        case 0:
            FragmentGallery.GalleryRVAdapter galleryrvadapter = (FragmentGallery.GalleryRVAdapter)adapter;
            FragmentGallery fragmentgallery = galleryrvadapter.fragment;
            // The bar is built only when nothing is selected yet, so later long presses just add
            // to the selection.
            if (!fragmentgallery.hasSelectedItems())
            {
                // Dismisses the old snackbar before its reference is overwritten.
                fragmentgallery.dismissSnackbar();
                // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until dismissed. The text is
                // empty because the inflated layout supplies the content.
                fragmentgallery.snackbar = Snackbar.make(fragmentgallery.binding.container, "", -2);
                Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout)fragmentgallery.snackbar.getView();
                snackbarlayout.setBackgroundColor(fragmentgallery.activity.getColor(MyUtils.getInstance().darkMode ? R.color.black_text : R.color.white_text));
                // Zero padding lets the inflated bar fill the snackbar edge to edge.
                snackbarlayout.setPadding(0, 0, 0, 0);
                fragmentgallery.selectSnackbarBinding = SnackbarSelectLayoutBinding.inflate(LayoutInflater.from(fragmentgallery.activity));
                fragmentgallery.selectSnackbarBinding.titleView.setOnClickListener(fragmentgallery);
                fragmentgallery.selectSnackbarBinding.subtitleView.setOnClickListener(fragmentgallery);
                fragmentgallery.selectSnackbarBinding.checkBox.setOnClickListener(fragmentgallery);
                // Index 0 places the bar before the snackbar's own children.
                snackbarlayout.addView(fragmentgallery.selectSnackbarBinding.rootView.getRootView(), 0);
                fragmentgallery.snackbar.show();
            }
            ((GalleryItemModel)item).setSelected(true);
            // Only the pressed row is rebound to show its selected state.
            galleryrvadapter.notifyItemChanged(position);
            FragmentGallery.refreshSelectAll(fragmentgallery);
            // Returning true consumes the long press.
            return true;

        default:
            // Reached for every action other than 0.
            FragmentCalls.CallsAdapter callsadapter = (FragmentCalls.CallsAdapter)adapter;
            FragmentCalls fragmentcalls = callsadapter.fragment;
            if (!fragmentcalls.hasSelectedCalls())
            {
                fragmentcalls.dismissSnackbar();
                fragmentcalls.snackbar = Snackbar.make(fragmentcalls.binding.container, "", -2);
                Snackbar.SnackbarLayout snackbarlayout1 = (Snackbar.SnackbarLayout)fragmentcalls.snackbar.getView();
                snackbarlayout1.setBackgroundColor(fragmentcalls.activity.getColor(MyUtils.getInstance().darkMode ? R.color.black_text : R.color.white_text));
                snackbarlayout1.setPadding(0, 0, 0, 0);
                fragmentcalls.selectBarBinding = SnackbarSelectLayoutBinding.inflate(LayoutInflater.from(fragmentcalls.activity));
                fragmentcalls.selectBarBinding.titleView.setOnClickListener(fragmentcalls);
                fragmentcalls.selectBarBinding.subtitleView.setOnClickListener(fragmentcalls);
                fragmentcalls.selectBarBinding.checkBox.setOnClickListener(fragmentcalls);
                snackbarlayout1.addView(fragmentcalls.selectBarBinding.rootView.getRootView(), 0);
                fragmentcalls.snackbar.show();
            }
            ((CallModel)item).setSelected(true);
            callsadapter.notifyItemChanged(position);
            FragmentCalls.syncSelectAllCheckbox(fragmentcalls);
            return true;
        }
    }

    /**
     * Argument order differs from field order: i is the position and j is the action.
     */
    public SelectionLongClickListener(RecyclerView.Adapter obj, Object obj1, int i, int j)
    {
        action = j;
        adapter = obj;
        item = obj1;
        position = i;
    }

}
