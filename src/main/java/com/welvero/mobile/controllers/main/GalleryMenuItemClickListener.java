/*
 * Handles a choice from the popup menu opened on one gallery entry, using the adapter, item and
 * row position captured when the listener was built. Index 0 deletes the entry's file and drops it
 * from the fragment's list, and any other index shares the file through a system chooser. The menu
 * is dismissed after either branch.
 */
package com.welvero.mobile.controllers.main;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.utils.MyUtils;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.io.File;

// Referenced classes of package com.welvero.mobile.controllers.main:
//            FragmentGallery

public final class GalleryMenuItemClickListener
    implements OnMenuItemClickListener
{
    public final FragmentGallery.GalleryRVAdapter adapter;
    public final GalleryItemModel item;
    public final int position;

    @Override
    public final void onItemClick(int i, Object obj)
    {
        FragmentGallery gallery = adapter.fragment;
        // Marks the tapped entry as selected in the menu before acting on it.
        gallery.powerMenu.adapter.setSelectedPosition(i);
        // Only index 0 deletes the file; every other index falls through to sharing.
        if (i == 0)
        {
            obj = new File(item.getPath());
            // If the file is already gone, the list is left unchanged and nothing is logged.
            if (((File) (obj)).exists())
            {
                if (((File) (obj)).delete())
                {
                    gallery.items.remove(position);
                    if (gallery.items.isEmpty())
                    {
                        // When the last entry is removed, the whole gallery is reloaded instead of
                        // animating a single removal.
                        gallery.loadGallery();
                    } else
                    {
                        adapter.notifyItemRemoved(position);
                        // Rebinds every row after the removed one so that each row's stored
                        // position moves down. For example, removing position 2 leaves 4 entries,
                        // so getItemCount() is 4 and the range covers 2 rows, positions 2 and 3.
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    }
                } else
                {
                    MyUtils.getInstance().logMessage((new StringBuilder()).append("file not deleted :").append(item.getImgName()).toString(), new int[0]);
                }
            }
        } else
        {
            obj = new Intent("android.intent.action.SEND");
            ((Intent) (obj)).addFlags(1);
            if (item.isVideoFile())
            {
                ((Intent) (obj)).setType("video/*");
            } else
            {
                ((Intent) (obj)).setType("image/*");
            }
            // The authority is the package name plus ".provider", and it must match a FileProvider
            // that the app declares. Otherwise getUriForFile throws.
            File file = new File(item.getPath());
            ((Intent) (obj)).putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(gallery.activity, (new StringBuilder()).append(gallery.activity.getApplicationContext().getPackageName()).append(".provider").toString(), file));
            obj = Intent.createChooser(((Intent) (obj)), item.getImgName());
            gallery.startActivity(((Intent) (obj)));
        }
        // Runs after both branches, including when the delete fails.
        gallery.powerMenu.dismiss();
    }

    public GalleryMenuItemClickListener(FragmentGallery.GalleryRVAdapter galleryrvadapter, GalleryItemModel galleryitemmodel, int i)
    {
        adapter = galleryrvadapter;
        item = galleryitemmodel;
        position = i;
    }

}
