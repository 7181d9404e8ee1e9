package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class QrCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView actionImage;
    public final TextView infoText;
    public final ConstraintLayout layout;
    public final CardView optionCard;
    public final ZXingScannerView scannerView;

    public QrCodeBinding(ConstraintLayout rootView, ImageView actionImage, TextView infoText, ConstraintLayout layout, CardView optionCard, ZXingScannerView scannerView) {
        this.rootView = rootView;
        this.actionImage = actionImage;
        this.infoText = infoText;
        this.layout = layout;
        this.optionCard = optionCard;
        this.scannerView = scannerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QrCodeBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.qr_code, null, false);
        int id = R.id.action_image;
        ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
        if (actionImage != null) {
            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText != null) {
                id = R.id.option_card;
                CardView optionCard = ViewBindings.findChildViewById(rootView, id);
                if (optionCard != null) {
                    id = R.id.scanner_view;
                    ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
                    if (scannerView != null) {
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        return new QrCodeBinding(layout, actionImage, infoText, layout, optionCard, scannerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
