/*
 * Prints one fixed message to standard output when a popup menu is dismissed. The index stored at
 * construction chooses a switch branch. Every branch prints identical text, including the default
 * branch for values outside 0 to 4, so the index never changes the output.
 */
package com.welvero.mobile.controllers.intercom;

import android.widget.PopupMenu;

public final class DialogDismissListener implements PopupMenu.OnDismissListener {
   public final int index;

   public DialogDismissListener( int index) {
      this.index = index;

   }
   @Override
   public void onDismiss(PopupMenu menu) {
      // The dismissed menu passed in is neither read nor modified here.
      switch (index) {
         case 0:
            System.out.println("setOnDismissListener");
            break;
         case 1:
            System.out.println("setOnDismissListener");
            break;
         case 2:
            System.out.println("setOnDismissListener");
            break;
         case 3:
            System.out.println("setOnDismissListener");
            break;
         case 4:
            System.out.println("setOnDismissListener");
            break;
         default:
            System.out.println("setOnDismissListener");
            break;
      }

   }
}
