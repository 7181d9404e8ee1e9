/*
 * Click listener for FragmentGallery dialogs that acts on its action code. Code 0 closes the
 * timeout dialog, 1 closes the preview dialog, and 2 deletes the files of selected gallery items
 * and reloads the gallery. Any other code just closes the select dialog.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;

import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

// Referenced classes of package com.welvero.mobile.controllers.main:
//            FragmentGallery

public final class GalleryClickListener
    implements android.view.View.OnClickListener
{
    public final int action;
    public final FragmentGallery gallery;

    public final void onClick(View view)
    {
        switch (action)
        {
        case 0:
            // Pending messages with code 205 are removed before the dialog closes, so the handler
            // does not receive them later.
            gallery.handler.removeMessages(205);
            gallery.timeoutDialog.dismiss();
            return;

        case 1:
            gallery.previewDialog.dismiss();
            return;

        case 2:
            view.startAnimation(MyUtils.getInstance().dimAnimation);
            ArrayList arraylist = gallery.items;
            // The loop goes through every item but deletes only selected ones whose file exists. A
            // failed delete is only logged, and the loop goes on to the rest.
            for (Iterator iterator = arraylist.iterator(); iterator.hasNext();)
            {
                GalleryItemModel galleryitemmodel = (GalleryItemModel)iterator.next();
                if (galleryitemmodel.isSelected())
                {
                    File file = new File(galleryitemmodel.getPath());
                    if (file.exists())
                    {
                        if (file.delete())
                        {
                            MyUtils.getInstance().logMessage((new StringBuilder()).append("file deleted :").append(galleryitemmodel.getImgName()).toString(), new int[0]);
                        } else
                        {
                            MyUtils.getInstance().logMessage((new StringBuilder()).append("file not deleted :").append(galleryitemmodel.getImgName()).toString(), new int[0]);
                        }
                    }
                }
            }

            // The snackbar is cleared and the gallery reloaded after all deletions, so the list
            // shows the files left on disk. Then the select dialog closes.
            gallery.dismissSnackbar();
            gallery.loadGallery();
            gallery.selectDialog.dismiss();
            return;

        default:
            // This path uses the same dim animation as code 2 but deletes nothing.
            view.startAnimation(MyUtils.getInstance().dimAnimation);
            gallery.selectDialog.dismiss();
            break;
        }
    }

    public GalleryClickListener(FragmentGallery fragmentgallery, int i)
    {
        action = i;
        gallery = fragmentgallery;
    }
}
