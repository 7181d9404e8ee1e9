package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class WifiDescriptionFragmentHotspotOpenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView boxCard;
    public final LinearLayout boxInfoLayout;
    public final CardView connectCard;
    public final TextView connectText;
    public final TextView countdownText;
    public final LinearLayout defaultInfoLayout;
    public final CardView gatewayCard;
    public final LinearLayout gatewayInfoLayout;
    public final TextView statusText;
    public final LinearLayout timerLayout;

    public WifiDescriptionFragmentHotspotOpenBinding(LinearLayout rootView, CardView boxCard, LinearLayout boxInfoLayout, CardView connectCard, TextView connectText, TextView countdownText, LinearLayout defaultInfoLayout, CardView gatewayCard, LinearLayout gatewayInfoLayout, TextView statusText, LinearLayout timerLayout) {
        this.rootView = rootView;
        this.boxCard = boxCard;
        this.boxInfoLayout = boxInfoLayout;
        this.connectCard = connectCard;
        this.connectText = connectText;
        this.countdownText = countdownText;
        this.defaultInfoLayout = defaultInfoLayout;
        this.gatewayCard = gatewayCard;
        this.gatewayInfoLayout = gatewayInfoLayout;
        this.statusText = statusText;
        this.timerLayout = timerLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WifiDescriptionFragmentHotspotOpenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.box_card;
            CardView boxCard = ViewBindings.findChildViewById(rootView, id);
            if (boxCard == null) {
                break missingId;
            }
            id = R.id.box_info_layout;
            LinearLayout boxInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (boxInfoLayout == null) {
                break missingId;
            }
            id = R.id.connect_card;
            CardView connectCard = ViewBindings.findChildViewById(rootView, id);
            if (connectCard == null) {
                break missingId;
            }
            id = R.id.connect_text;
            TextView connectText = ViewBindings.findChildViewById(rootView, id);
            if (connectText == null) {
                break missingId;
            }
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.default_info_layout;
            LinearLayout defaultInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultInfoLayout == null) {
                break missingId;
            }
            id = R.id.gateway_card;
            CardView gatewayCard = ViewBindings.findChildViewById(rootView, id);
            if (gatewayCard == null) {
                break missingId;
            }
            id = R.id.gateway_info_layout;
            LinearLayout gatewayInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (gatewayInfoLayout == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.timer_layout;
            LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
            if (timerLayout == null) {
                break missingId;
            }
            return new WifiDescriptionFragmentHotspotOpenBinding((LinearLayout) rootView, boxCard, boxInfoLayout, connectCard, connectText, countdownText, defaultInfoLayout, gatewayCard, gatewayInfoLayout, statusText, timerLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
