/*
 * Shows a bottom sheet with the result of an alarm request, but only when the result's MAC matches
 * the fragment's pendingSip, which AlarmActionClickListener sets. On a match it clears the pending
 * MAC and message 220, dismisses the snackbar and any open dialogs, and builds the sheet as the
 * fragment's doorPassDialog. The sheet shows either a text message or a list of results, then
 * message 220 is queued for 10 s later. If the layout lacks one of its four required child views,
 * the task throws instead of showing the sheet.
 */
package com.welvero.mobile.controllers.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvero.mobile.R;

import java.util.ArrayList;

public final class ShowLocationSheetTask implements Runnable {
    public final String mac;
    /**
     * Raw list handed unchanged to AlarmScenarioSetResultAdapter when mode is empty.
     */
    public final ArrayList results;
    /**
     * An empty mode shows the results list. "cancel" shows the cancel text, and any other
     * non-empty value shows the generic empty text.
     */
    public final String mode;
    public final FragmentLocations locations;

    public ShowLocationSheetTask(FragmentLocations locations, String mac, ArrayList results, String mode) {
        this.locations = locations;
        this.mac = mac;
        this.results = results;
        this.mode = mode;
    }

    @Override
    public final void run() {
        FragmentLocations locations = this.locations;
        // An empty MAC never matches, so the task does nothing. Because pendingSip is reset to ""
        // on a match, a second task for the same MAC also does nothing. pendingSip must not be
        // null.
        if (!mac.isEmpty() && locations.pendingSip.equals(mac)) {
            locations.dismissSnackbar();
            locations.pendingSip = "";
            // The old 220 is removed before a new one is queued below, so only one is pending at a
            // time.
            locations.handler.removeMessages(220);
            locations.dismissDialogs();
            locations.doorPassDialog = new BottomSheetDialog(locations.activity);
            View view = LayoutInflater.from(locations.activity).inflate(R.layout.bottom_sheet_locations, null, false);
            // id always holds the last id looked up, so the exception below names the first
            // required view that is missing.
            int id = R.id.closeButton;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.dragView;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.dynamicList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.subtitleView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            // Assumes the inflated root of the layout is a ConstraintLayout; any
                            // other root throws ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            locations.doorPassDialog.setContentView(constraintLayout);
                            cardView.setOnClickListener(new LocationDialogClickListener(locations, 1));
                            if (!mode.isEmpty()) {
                                textView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                if (mode.equals("cancel")) {
                                    textView.setText(locations.getString(R.string.location_sheet_empty_cancel));
                                } else {
                                    textView.setText(locations.getString(R.string.location_sheet_empty));
                                }
                            } else {
                                textView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setAdapter(locations.new AlarmScenarioSetResultAdapter(results));
                            }
                            locations.doorPassDialog.show();
                            locations.handler.sendEmptyMessageDelayed(220, 10000L);
                            return;
                        }
                    }
                }
            }
            // Example: if dynamicList is absent, id is R.id.dynamicList, and the message ends with
            // that resource's full name.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
