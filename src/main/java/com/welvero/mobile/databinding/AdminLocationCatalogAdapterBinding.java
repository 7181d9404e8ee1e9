package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class AdminLocationCatalogAdapterBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  public AdminLocationCatalogAdapterBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @NonNull
  public static AdminLocationCatalogAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.admin_location_catalog_adapter, parent, false);
    int id;
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AdminLocationCatalogAdapterBinding(cardView, cardView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
