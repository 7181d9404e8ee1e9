/*
 * Forwards a popup menu item click to the given ActivityDIAFONBOXAnswered: the index fixed at
 * construction picks the argument, so index 0 calls openDoor(1) and any other value, negative
 * included, calls openDoor(2).
 */
package com.welvero.mobile.controllers.intercom;

import android.view.MenuItem;

public final class AnsweredMenuClickListener implements MenuItem.OnMenuItemClickListener {
   public final int index;
   public final ActivityDIAFONBOXAnswered ageViewHolder;

   public AnsweredMenuClickListener( ActivityDIAFONBOXAnswered ageViewHolder, int index) {
      this.index = index;
      this.ageViewHolder = ageViewHolder;

   }
   @Override
   public boolean onMenuItemClick(MenuItem item) {
      switch (index) {
         case 0:
            ageViewHolder.openDoor(1);
            break;
         default:
            ageViewHolder.openDoor(2);
            break;
      }
      // Returning false tells Android the click was not consumed by this listener.
      return false;
   }
}
