/*
 * Handles a click in a location dialog by applying one of sixteen selection branches chosen by the
 * action code. Every branch does the same steps in the same order: it dims the clicked view, looks
 * in the fragment's own locations list for any element matching a predicate built from searchText,
 * and hands a match to a FlagSelectConsumer together with the layout, fragment and searchText. It
 * then searches MyUtils' shared myLocations list the same way, hands a match to a
 * ModelUpdateConsumer, and finally dismisses the fragment's relayDialog. The branches differ only
 * in the predicate class and the integer arguments passed to the predicates and consumers.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;
import android.widget.RelativeLayout;

import com.welvero.mobile.utils.MyUtils;

public final class LocationsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 14 each have their own case, and any other value, 15 or
     * negative included, takes the default branch.
     */
    public final int action;
    public final FragmentLocations locations;
    /**
     * Search key given to every predicate and to the FlagSelectConsumer; it arrives through the
     * constructor parameter named locationId.
     */
    public final String searchText;
    /**
     * Passed unchanged to the FlagSelectConsumer of whichever branch runs.
     */
    public final RelativeLayout layout;

    /**
     * Parameter order differs from field order: action code, layout, fragment, then search key.
     */
    public LocationsClickListener(int i, RelativeLayout relayoutDialog, FragmentLocations fragmentLocations, String locationId) {
        this.action = i;
        this.locations = fragmentLocations;
        this.searchText = locationId;
        this.layout = relayoutDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentLocations locations = this.locations;
                // Throws NullPointerException here, before any animation or search, if no fragment
                // was supplied.
                locations.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // findAny on the fragment's list may return any matching element when several
                // match; with no match the consumer is not called and the steps below still run.
                locations.locations.stream().filter(new LocationIdOrSipPredicate(searchText,8))
                        .findAny().ifPresent(new FlagSelectConsumer(2,layout,locations,searchText));
                // Searches the shared list after the fragment's list, with predicate argument 9
                // and consumer argument 12, paired with 8 and 2 above.
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,9))
                        .findAny().ifPresent(new ModelUpdateConsumer(12));

                // The dialog is dismissed whether or not either search found a match.
                locations.relayDialog.dismiss();
                return;
            case 1:
                FragmentLocations locations2 = this.locations;
                locations2.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 1 uses predicate arguments 24 and 25 with consumer arguments 10 and 20.
                locations2.locations.stream().filter(new LocationIdOrSipPredicate(searchText,24))
                        .findAny().ifPresent(new FlagSelectConsumer(10,layout,locations2,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,25))
                        .findAny().ifPresent(new ModelUpdateConsumer(20));

                locations2.relayDialog.dismiss();
                return;
            case 2:
                FragmentLocations locations3 = this.locations;
                locations3.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 2 uses predicate arguments 28 and 29 with consumer arguments 12 and 22.
                locations3.locations.stream().filter(new LocationIdOrSipPredicate(searchText,28))
                        .findAny().ifPresent(new FlagSelectConsumer(12,layout,locations3,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,29))
                        .findAny().ifPresent(new ModelUpdateConsumer(22));

                locations3.relayDialog.dismiss();
                return;
            case 3:
                FragmentLocations locations4 = this.locations;
                locations4.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 3 is one of the three branches, with 7 and 11, that use
                // LocationIdPredicate instead of LocationIdOrSipPredicate; here its arguments are
                // 0 and 1.
                locations4.locations.stream().filter(new LocationIdPredicate(searchText,0))
                        .findAny().ifPresent(new FlagSelectConsumer(13,layout,locations4,searchText));
                // Paired with FlagSelectConsumer 13 above, this branch updates through
                // ModelUpdateConsumer 23.
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdPredicate(searchText,1))
                        .findAny().ifPresent(new ModelUpdateConsumer(23));

                locations4.relayDialog.dismiss();
                return;
            case 4:
                FragmentLocations locations5 = this.locations;
                locations5.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 4 uses predicate arguments 10 and 11 with consumer arguments 3 and 13.
                locations5.locations.stream().filter(new LocationIdOrSipPredicate(searchText,10))
                        .findAny().ifPresent(new FlagSelectConsumer(3,layout,locations5,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,11))
                        .findAny().ifPresent(new ModelUpdateConsumer(13));

                locations5.relayDialog.dismiss();
                return;
            case 5:
                FragmentLocations locations6 = this.locations;
                locations6.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 5 uses predicate arguments 2 and 3 with consumer arguments 0 and 10.
                locations6.locations.stream().filter(new LocationIdOrSipPredicate(searchText,2))
                        .findAny().ifPresent(new FlagSelectConsumer(0,layout,locations6,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,3))
                        .findAny().ifPresent(new ModelUpdateConsumer(10));
                locations6.relayDialog.dismiss();
                return;
            case 6:
                FragmentLocations locations7 = this.locations;
                locations7.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 6 uses predicate arguments 26 and 27 with consumer arguments 11 and 21.
                locations7.locations.stream().filter(new LocationIdOrSipPredicate(searchText,26))
                        .findAny().ifPresent(new FlagSelectConsumer(11,layout,locations7,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,27))
                        .findAny().ifPresent(new ModelUpdateConsumer(21));
                locations7.relayDialog.dismiss();
                return;
            case 7:
                FragmentLocations locations8 = this.locations;
                locations8.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 7 uses LocationIdPredicate with arguments 4 and 5 and consumer arguments
                // 15 and 9.
                locations8.locations.stream().filter(new LocationIdPredicate(searchText,4))
                        .findAny().ifPresent(new FlagSelectConsumer(15,layout,locations8,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdPredicate(searchText,5))
                        .findAny().ifPresent(new ModelUpdateConsumer(9));
                locations8.relayDialog.dismiss();
                return;
            case 8:
                FragmentLocations locations9 = this.locations;
                locations9.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 8 passes 5 to the first predicate and 7 to the second, unlike most
                // branches, where the two differ by one; its consumer arguments are 1 and 11.
                locations9.locations.stream().filter(new LocationIdOrSipPredicate(searchText,5))
                        .findAny().ifPresent(new FlagSelectConsumer(1,layout,locations9,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,7))
                        .findAny().ifPresent(new ModelUpdateConsumer(11));
                locations9.relayDialog.dismiss();
                return;
            case 9:
                FragmentLocations locations10 = this.locations;
                locations10.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 9 uses predicate arguments 18 and 19 with consumer arguments 7 and 17.
                locations10.locations.stream().filter(new LocationIdOrSipPredicate(searchText,18))
                        .findAny().ifPresent(new FlagSelectConsumer(7,layout,locations10,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,19))
                        .findAny().ifPresent(new ModelUpdateConsumer(17));
                locations10.relayDialog.dismiss();
                return;
            case 10:
                FragmentLocations locations11 = this.locations;
                locations11.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 10 uses predicate arguments 12 and 13 with consumer arguments 4 and 14.
                locations11.locations.stream().filter(new LocationIdOrSipPredicate(searchText,12))
                        .findAny().ifPresent(new FlagSelectConsumer(4,layout,locations11,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,13))
                        .findAny().ifPresent(new ModelUpdateConsumer(14));
                locations11.relayDialog.dismiss();
                return;
            case 11:
                FragmentLocations locations12 = this.locations;
                locations12.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 11 uses LocationIdPredicate with arguments 2 and 3 and consumer arguments
                // 14 and 24.
                locations12.locations.stream().filter(new LocationIdPredicate(searchText,2))
                        .findAny().ifPresent(new FlagSelectConsumer(14,layout,locations12,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdPredicate(searchText,3))
                        .findAny().ifPresent(new ModelUpdateConsumer(24));
                locations12.relayDialog.dismiss();
                return;
            case 12:
                FragmentLocations locations13 = this.locations;
                locations13.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 12 uses predicate arguments 22 and 23 with consumer arguments 9 and 19.
                locations13.locations.stream().filter(new LocationIdOrSipPredicate(searchText,22))
                        .findAny().ifPresent(new FlagSelectConsumer(9,layout,locations13,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,23))
                        .findAny().ifPresent(new ModelUpdateConsumer(19));
                locations13.relayDialog.dismiss();
                return;
            case 13:
                FragmentLocations locations14 = this.locations;
                locations14.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 13 uses predicate arguments 16 and 17 with consumer arguments 6 and 16.
                locations14.locations.stream().filter(new LocationIdOrSipPredicate(searchText,16))
                        .findAny().ifPresent(new FlagSelectConsumer(6,layout,locations14,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,17))
                        .findAny().ifPresent(new ModelUpdateConsumer(16));
                locations14.relayDialog.dismiss();
                return;
            case 14:
                FragmentLocations locations15 = this.locations;
                locations15.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Action 14 uses predicate arguments 14 and 15 with consumer arguments 5 and 15.
                locations15.locations.stream().filter(new LocationIdOrSipPredicate(searchText,14))
                        .findAny().ifPresent(new FlagSelectConsumer(5,layout,locations15,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,15))
                        .findAny().ifPresent(new ModelUpdateConsumer(15));
                locations15.relayDialog.dismiss();
                return;
            default:
                // Taken for action 15 and for any code outside 0 to 14, so an unexpected action
                // value still runs this full branch rather than doing nothing.
                FragmentLocations locations16 = this.locations;
                locations16.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // The default branch uses predicate arguments 20 and 21 with consumer arguments 8
                // and 18.
                locations16.locations.stream().filter(new LocationIdOrSipPredicate(searchText,20))
                        .findAny().ifPresent(new FlagSelectConsumer(8,layout,locations16,searchText));
                MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(searchText,21))
                        .findAny().ifPresent(new ModelUpdateConsumer(18));

                // Last step of the default branch; the switch ends after it, so no return is
                // needed here.
                locations16.relayDialog.dismiss();
        }
    }
}
