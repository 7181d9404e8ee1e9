/*
 * Handles a click on one item of the power menu opened for a location's list item, with the menu
 * position choosing the action. Position 0 builds a bottom sheet of sixteen relay cards, 1 builds
 * a sheet listing the location's devices, 2 records the location as selected and switches the main
 * page, and any other position builds a password sheet with the location's rooms. Each sheet
 * branch first dismisses the owning fragment's dialogs, stores a new BottomSheetDialog in one of
 * that fragment's fields, checks every required child view, shows the sheet and then closes the
 * menu. A missing view aborts the branch with a NullPointerException naming that view's resource.
 */
package com.welvero.mobile.controllers.main;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.BottomSheetLocationNamesDialogBinding;
import com.welvero.mobile.databinding.BottomSheetLocationPasswordDialogBinding;
import com.welvero.mobile.databinding.LocationItemBinding;
import com.welvero.mobile.models.mylocations.DeviceNameModel;
import com.welvero.mobile.models.mylocations.LocationNamesModel;
import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.util.ArrayList;

/**
 * This class implements an on click listener which is notified when a menu item is clicked.
 */
public final class LocationMenuItemClickListener implements OnMenuItemClickListener {
    /**
     * Location the menu was opened for; its id goes to every listener attached to the sheets built
     * below.
     */
    public final LocationsModel location;
    /**
     * Binding of the location's list item; only its rootLayout is used, and it is handed to each
     * relay card listener.
     */
    public final LocationItemBinding binding;
    /**
     * Pager adapter whose owner field reaches the FragmentLocations instance that holds the
     * dialogs, the menu and the adapters this listener replaces.
     */
    public final FragmentLocations.ViewPagerAdapter fragment;

    /**
     * Only stores the three references; nothing is built until a menu item is clicked.
     */
    public LocationMenuItemClickListener(FragmentLocations.ViewPagerAdapter adapter, LocationsModel location, LocationItemBinding binding) {
        this.fragment = adapter;
        this.location = location;
        this.binding = binding;
    }

    /**
     * This method is invoked when a menu item is clicked.
     *
     * @param position The position of a menu item which is clicked.
     * @param item     The clicked PowerMenuItem object.
     */
    @Override
    public void onItemClick(int position, Object item) {
        // Marks the clicked entry as selected before branching, so every position, including 2
        // which opens no sheet, records the selection on the menu's adapter.
        fragment.owner.powerMenu.adapter.setSelectedPosition(position);
        // Relay sheet: sixteen permission cards, each tied to the same location id but a different
        // button number.
        if (position == 0) {
            // Setup locations
            String location_id = location.getLocation_id();
            RelativeLayout rootLayout = binding.rootLayout;
            FragmentLocations owner = fragment.owner;
            // Called before relayDialog is reassigned, while the field still refers to any sheet
            // opened earlier.
            owner.dismissDialogs();
            // Instantiate the dialog
            owner.relayDialog = new BottomSheetDialog(owner.activity);
            // Connect the UI elements
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(owner.activity).inflate(R.layout.bottom_sheet_relay_dialog, null, false);
            // id always holds the resource being looked up, so when a lookup returns null the
            // exception below names that view; for example, if card3 is missing, id is
            // locationPermission3 when control falls out of the nesting.
            int id = R.id.locationPermission0;
            CardView card0 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission0);
            if (card0 != null) {
                id = R.id.locationPermission1;
                CardView card1 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission1);
                if (card1 != null) {
                    id = R.id.locationPermission2;
                    CardView card2 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission2);
                    if (card2 != null) {
                        id = R.id.locationPermission3;
                        CardView card3 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission3);
                        if (card3 != null) {
                            id = R.id.locationPermission4;
                            CardView card4 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission4);
                            if (card4 != null) {
                                id = R.id.locationPermission5;
                                CardView card5 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission5);
                                if (card5 != null) {
                                    id = R.id.locationPermission6;
                                    CardView card6 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission6);
                                    if (card6 != null) {
                                        id = R.id.locationPermission7;
                                        CardView card7 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission7);
                                        if (card7 != null) {
                                            id = R.id.locationPermission8;
                                            CardView card8 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission8);
                                            if (card8 != null) {
                                                id = R.id.locationPermission9;
                                                CardView card9 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission9);
                                                if (card9 != null) {
                                                    CardView card10 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission10);
                                                    if (card10 != null) {
                                                        CardView card11 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission11);
                                                        if (card11 != null) {
                                                            CardView card12 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission12);
                                                            if (card12 != null) {
                                                                CardView card13 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission13);
                                                                if (card13 != null) {
                                                                    CardView card14 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission14);
                                                                    if (card14 != null) {
                                                                        CardView card15 = ViewBindings.findChildViewById(dialogView, R.id.locationPermission15);
                                                                        if (card15 != null) {
                                                                            // Reached only when all sixteen cards exist; the
                                                                            // cast requires the inflated layout's root to be a
                                                                            // ConstraintLayout, otherwise a ClassCastException
                                                                            // is thrown here.
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) dialogView;
                                                                            // Set the content view from the binding root layout
                                                                            owner.relayDialog.setContentView(constraintLayout);
                                                                            // Add on click listeners and pass a button number using a special on click listener class
                                                                            card0.setOnClickListener(new LocationsClickListener(7, rootLayout, owner, location_id));
                                                                            // Button numbers do not follow card order: card0
                                                                            // sends 7, cards 1 to 6 send 1 to 6, cards 7 to 14
                                                                            // send 8 to 15 and card15 sends 0, so reordering
                                                                            // these lines changes what LocationsClickListener
                                                                            // receives for each card.
                                                                            card1.setOnClickListener(new LocationsClickListener(1, rootLayout, owner, location_id));
                                                                            card2.setOnClickListener(new LocationsClickListener(2, rootLayout, owner, location_id));
                                                                            card3.setOnClickListener(new LocationsClickListener(3, rootLayout, owner, location_id));
                                                                            card4.setOnClickListener(new LocationsClickListener(4, rootLayout, owner, location_id));
                                                                            card5.setOnClickListener(new LocationsClickListener(5, rootLayout, owner, location_id));
                                                                            card6.setOnClickListener(new LocationsClickListener(6, rootLayout, owner, location_id));
                                                                            card7.setOnClickListener(new LocationsClickListener(8, rootLayout, owner, location_id));
                                                                            card8.setOnClickListener(new LocationsClickListener(9, rootLayout, owner, location_id));
                                                                            card9.setOnClickListener(new LocationsClickListener(10, rootLayout, owner, location_id));
                                                                            card10.setOnClickListener(new LocationsClickListener(11, rootLayout, owner, location_id));
                                                                            card11.setOnClickListener(new LocationsClickListener(12, rootLayout, owner, location_id));
                                                                            card12.setOnClickListener(new LocationsClickListener(13, rootLayout, owner, location_id));
                                                                            card13.setOnClickListener(new LocationsClickListener(14, rootLayout, owner, location_id));
                                                                            card14.setOnClickListener(new LocationsClickListener(15, rootLayout, owner, location_id));
                                                                            // The last card carries button number 0, completing
                                                                            // the set 0 to 15 with each number used once.
                                                                            card15.setOnClickListener(new LocationsClickListener(0, rootLayout, owner, location_id));
                                                                            // Show the dialog
                                                                            owner.relayDialog.show();
                                                                            // Dismiss the menu
                                                                            owner.powerMenu.dismiss();
                                                                            // Exit the listener
                                                                            return;
                                                                        } else
                                                                            id = R.id.locationPermission15;
                                                                    } else
                                                                        id = R.id.locationPermission14;
                                                                } else
                                                                    id = R.id.locationPermission13;
                                                            } else
                                                                id = R.id.locationPermission12;
                                                        } else
                                                            id = R.id.locationPermission11;
                                                    } else
                                                        id = R.id.locationPermission10;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed; for cards 10 to 15 the else branches set id,
            // while earlier cards already had it set before their lookup.
            String resourceName = dialogView.getResources().getResourceName(id);
            // Fails loudly instead of showing a sheet with missing cards; the dialog stored in
            // relayDialog is left unshown and the menu stays open.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (position == 1) {
            // Names sheet: lists the location's devices; the dialog is kept in the fragment's
            // alarmDialog field.
            FragmentLocations locations = fragment.owner;
            locations.dismissDialogs();
            // Instantiate the dialog
            locations.alarmDialog = new BottomSheetDialog(locations.activity);
            // Connect the UI elements
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(locations.activity).inflate(R.layout.bottom_sheet_location_names_dialog, null, false);
            // Same lookup pattern as above: each view is required, and id names the first one
            // found missing.
            int id = R.id.cardBottom;
            CardView cardBottom = ViewBindings.findChildViewById(dialogView, R.id.cardBottom);
            if (cardBottom != null) {
                id = R.id.cardTop;
                CardView cardTop = ViewBindings.findChildViewById(dialogView, R.id.cardTop);
                if (cardTop != null) {
                    id = R.id.contentLayout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(dialogView, R.id.contentLayout);
                    if (contentLayout != null) {
                        id = R.id.namesList;
                        RecyclerView namesList = ViewBindings.findChildViewById(dialogView, R.id.namesList);
                        if (namesList != null) {
                            id = R.id.textView14;
                            TextView textView14 = ViewBindings.findChildViewById(dialogView, R.id.textView14);
                            if (textView14 != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) dialogView;
                                // The binding receives the root, the two cards and the list;
                                // contentLayout and textView14 are still required to exist but are
                                // not stored in it.
                                BottomSheetLocationNamesDialogBinding namesBinding = new BottomSheetLocationNamesDialogBinding(constraintLayout, cardBottom, cardTop, namesList);
                                // Set the content view from the binding root layout
                                locations.alarmDialog.setContentView(constraintLayout);
                                // Setup names
                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(locations.activity);
                                // Flexbox constants: direction 0 is a row, and justify 2 and align
                                // 2 centre the items, so device names wrap into centred rows.
                                flexboxLayoutManager.setFlexDirection(0);
                                flexboxLayoutManager.setJustifyContent(2);
                                flexboxLayoutManager.setAlignItems(2);
                                namesBinding.namesList.setLayoutManager(flexboxLayoutManager);
                                namesBinding.namesList.setItemAnimator(new DefaultItemAnimator());
                                // A negative cache size is passed straight to RecyclerView; the
                                // same call is repeated for the rooms list below.
                                namesBinding.namesList.setItemViewCacheSize(-1);
                                // Builds a separate names model from the location's id and name,
                                // so the adapter works on copies of the device fields rather than
                                // on the location's device models.
                                LocationNamesModel locationNamesModel = new LocationNamesModel(location.getLocation_id(), location.getLocation_name());
                                // Add devices
                                ArrayList<DeviceNameModel> deviceNameModels = new ArrayList<>();
                                // One DeviceNameModel per device, taking mac, name and type in
                                // list order; a location with no devices yields an empty list and
                                // an empty sheet body.
                                for (MyLocationDeviceModel deviceModel : location.getDevice_list()) {
                                    deviceNameModels.add(new DeviceNameModel(deviceModel.getMac(), deviceModel.getName(), deviceModel.getType()));
                                }
                                locationNamesModel.setDevice_list(deviceNameModels);
                                // The adapter is an inner class of FragmentLocations and is stored
                                // on it as well as set on the list, so other code holding the
                                // fragment can reach the names being shown.
                                locations.namesAdapter = locations.new NamesAdapter(locationNamesModel);
                                namesBinding.namesList.setAdapter(locations.namesAdapter);
                                // Add on click listeners to the dialog buttons
                                namesBinding.cardTop.setOnClickListener(new LocationDialogClickListener(locations, 0));
                                namesBinding.cardBottom.setOnClickListener(new LocationDialogClickListener(locations, 3));
                                // Show the dialog
                                locations.alarmDialog.show();
                                // Dismiss the menu
                                locations.powerMenu.dismiss();
                                // Exit the listener
                                return;
                            } else
                                id = R.id.textView14;
                        }
                    }
                }
            }
            // Only reached when a required view was missing; for textView14 the else branch sets
            // id again, otherwise id already names the view that failed.
            String resourceName = dialogView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (position == 2) {
            // No sheet here: the location id is stored on the main activity before page 3 is
            // shown, so that page can read it; LocationUsersFilter compares users, requests and
            // locations against this same selectedLocationId.
            fragment.owner.mainActivity.selectedLocationId = location.getLocation_id();
            // Unlike the other branches, dismissDialogs is not called before switching page.
            fragment.owner.mainActivity.showPage(3);
            // Dismiss the menu
            fragment.owner.powerMenu.dismiss();
            // Exit the listener
        } else {
            // Reset the selected catalog position
            fragment.owner.selectedCatalogPosition = 0;
            // Covers position 3 and any higher position. The catalog selection is reset to 0
            // before the room list is rebuilt, so a previous choice does not carry over into this
            // sheet.
            fragment.owner.dismissDialogs();
            // Instantiate the dialog
            fragment.owner.scenarioDialog = new BottomSheetDialog(fragment.owner.activity);
            // Inflate the dialog layout
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(fragment.owner.activity).inflate(R.layout.bottom_sheet_location_password_dialog, null, false);
            // Password sheet: the dialog is kept in scenarioDialog; cardBottom, cardTop,
            // passwordInput and roomsList must all exist.
            int id = R.id.cardBottom;
            CardView cardBottom = ViewBindings.findChildViewById(dialogView, R.id.cardBottom);
            if (cardBottom != null) {
                id = R.id.cardTop;
                CardView cardTop = ViewBindings.findChildViewById(dialogView, R.id.cardTop);
                if (cardTop != null) {
                    id = R.id.passwordInput;
                    EditText passwordInput = ViewBindings.findChildViewById(dialogView, R.id.passwordInput);
                    if (passwordInput != null) {
                        id = R.id.roomsList;
                        RecyclerView roomsList = ViewBindings.findChildViewById(dialogView, R.id.roomsList);
                        if (roomsList != null) {
                            // All four views exist; as above, the root must be a ConstraintLayout
                            // for the cast to succeed.
                            ConstraintLayout constraintLayout = (ConstraintLayout) dialogView;
                            BottomSheetLocationPasswordDialogBinding passwordBinding = new BottomSheetLocationPasswordDialogBinding(constraintLayout, cardBottom, cardTop, passwordInput, roomsList);
                            // Set the content view from the binding root layout
                            fragment.owner.scenarioDialog.setContentView(constraintLayout);
                            // Setup rooms
                            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(fragment.owner.activity);
                            // Same centred row layout as the names list, applied to the room
                            // entries.
                            flexboxLayoutManager.setFlexDirection(0);
                            flexboxLayoutManager.setJustifyContent(2);
                            flexboxLayoutManager.setAlignItems(2);
                            passwordBinding.roomsList.setLayoutManager(flexboxLayoutManager);
                            passwordBinding.roomsList.setItemAnimator(new DefaultItemAnimator());
                            passwordBinding.roomsList.setItemViewCacheSize(-1);
                            // A new CatalogAdapter is built from the location's rooms on every
                            // open and, unlike namesAdapter, is not stored on the fragment.
                            passwordBinding.roomsList.setAdapter(fragment.owner.new CatalogAdapter(location.getLocation_rooms()));
                            // Add on click listeners to the dialog buttons
                            passwordBinding.cardTop.setOnClickListener(new LocationsUsersActionClickListener(3, fragment.owner, passwordBinding, location));
                            // The bottom card uses the shared dialog listener with action number
                            // 4, unlike the 0 and 3 used by the names sheet.
                            passwordBinding.cardBottom.setOnClickListener(new LocationDialogClickListener(fragment.owner, 4));
                            // The sheet is shown before the menu is dismissed, the same order used
                            // in the other two sheet branches.
                            fragment.owner.scenarioDialog.show();
                            // Dismiss the menu
                            fragment.owner.powerMenu.dismiss();
                            // Exit the listener
                            return;
                        }
                    }
                }
            } else
                id = R.id.cardBottom;
            // Reached when any lookup returned null; for cardTop, passwordInput or roomsList, id
            // was set just before that lookup, and for cardBottom the else branch sets it again.
            String resourceName = dialogView.getResources().getResourceName(id);
            // As in the other branches, the new scenarioDialog is left unshown and the menu stays
            // open when this throws.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
