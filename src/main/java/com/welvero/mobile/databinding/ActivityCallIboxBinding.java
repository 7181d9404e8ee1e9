package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.R;

import org.linphone.mediastream.video.capture.CaptureTextureView;

public final class ActivityCallIboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView topIcon1;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextureView videoSurface;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CaptureTextureView preview;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  // Views the call screens reach under these names.
  public final ConstraintLayout contentLayout;
  public final android.widget.ImageView topIcon;
  public final TextureView textureView;
  public final CaptureTextureView captureTextureView;
  public final TextView statusText;
  public final TextView titleText;
  public final android.widget.ImageView recordIcon;
  public final android.widget.ImageView overlayIcon;
  public final android.widget.ImageView firstIcon;
  public final android.widget.ImageView secondIcon;
  public final android.widget.ImageView thirdIcon;
  public final android.widget.ImageView fourthIcon;
  public final android.widget.ImageView fifthIcon;
  public final android.widget.ImageView sixthIcon;
  public final android.widget.ImageView seventhIcon;
  public final android.widget.ImageView eighthIcon;

  public ActivityCallIboxBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull Chronometer chronometer, @NonNull FloatingActionButton actionButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageView extraIcon, @NonNull ImageView endIcon,
      @NonNull ImageView muteIcon, @NonNull ImageView flashIcon, @NonNull ImageView speakerIcon,
      @NonNull ImageView optionIcon, @NonNull ImageView switchIcon, @NonNull ImageView topIcon1,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull ImageView videoIcon, @NonNull TextureView videoSurface,
      @NonNull ConstraintLayout rootLayout, @NonNull CaptureTextureView preview,
      @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chronometer = chronometer;
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.extraIcon = extraIcon;
    this.endIcon = endIcon;
    this.muteIcon = muteIcon;
    this.flashIcon = flashIcon;
    this.speakerIcon = speakerIcon;
    this.optionIcon = optionIcon;
    this.switchIcon = switchIcon;
    this.topIcon1 = topIcon1;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.videoIcon = videoIcon;
    this.videoSurface = videoSurface;
    this.rootLayout = rootLayout;
    this.preview = preview;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentLayout = rootLayout;
    this.topIcon = topIcon1;
    this.textureView = videoSurface;
    this.captureTextureView = preview;
    this.statusText = nameText;
    this.titleText = timeText;
    this.recordIcon = extraIcon;
    this.overlayIcon = optionIcon;
    this.firstIcon = topIcon1;
    this.secondIcon = flashIcon;
    this.thirdIcon = videoIcon;
    this.fourthIcon = muteIcon;
    this.fifthIcon = switchIcon;
    this.sixthIcon = endIcon;
    this.seventhIcon = speakerIcon;
    this.eighthIcon = extraIcon;
  }

  @NonNull
  public static ActivityCallIboxBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_call_ibox, null, false);
    int id;
    missingId: {
      id = R.id.cardView2;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Looked up without a required check.
      CardView optionalCard = ViewBindings.findChildViewById(rootView, R.id.optionalCard);

      id = R.id.chronometer2;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.extraIcon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.mute_icon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.speaker_icon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.optionIcon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (topIcon1 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_surface;
      TextureView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.preview;
      CaptureTextureView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ActivityCallIboxBinding(rootLayout, cardView, chronometer, actionButton,
          frameLayout, extraIcon, endIcon, muteIcon, flashIcon, speakerIcon, optionIcon,
          switchIcon, topIcon1, topLayout, bottomLayout, leftLayout, rightLayout, videoIcon,
          videoSurface, rootLayout, preview, nameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
