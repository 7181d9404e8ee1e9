package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.R;

import org.linphone.mediastream.video.capture.CaptureTextureView;

public final class ActivityCallGuardInternalCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final CaptureTextureView preview;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextureView videoSurface;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  // Views the call screens reach under these names.
  public final ConstraintLayout contentLayout;
  public final TextureView textureView;
  public final CaptureTextureView cameraPreview;
  public final TextView statusText;
  public final android.widget.ImageView firstIcon;
  public final android.widget.ImageView secondIcon;
  public final android.widget.ImageView thirdIcon;
  public final android.widget.ImageView fourthIcon;
  public final android.widget.ImageView fifthIcon;

  public ActivityCallGuardInternalCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometer, @NonNull FloatingActionButton actionButton,
      @NonNull FrameLayout frameLayout, @NonNull ImageView endIcon, @NonNull ImageView flashIcon,
      @NonNull ImageView speakerIcon, @NonNull ImageView switchIcon, @NonNull ImageView topIcon,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull ImageView videoIcon, @NonNull TextureView videoSurface,
      @NonNull ConstraintLayout rootLayout, @NonNull CaptureTextureView preview,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.endIcon = endIcon;
    this.flashIcon = flashIcon;
    this.speakerIcon = speakerIcon;
    this.switchIcon = switchIcon;
    this.topIcon = topIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.videoIcon = videoIcon;
    this.videoSurface = videoSurface;
    this.rootLayout = rootLayout;
    this.preview = preview;
    this.timeText = timeText;
    this.contentLayout = rootLayout;
    this.textureView = videoSurface;
    this.cameraPreview = preview;
    this.statusText = timeText;
    this.firstIcon = topIcon;
    this.secondIcon = speakerIcon;
    this.thirdIcon = endIcon;
    this.fourthIcon = videoIcon;
    this.fifthIcon = flashIcon;
  }

  @NonNull
  public static ActivityCallGuardInternalCameraBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_call_guard_internal_camera, null, false);
    int id;
    missingId: {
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

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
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

      id = R.id.switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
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

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ActivityCallGuardInternalCameraBinding(rootLayout, chronometer, actionButton,
          frameLayout, endIcon, flashIcon, speakerIcon, switchIcon, topIcon, leftLayout,
          rightLayout, videoIcon, videoSurface, rootLayout, preview, timeText);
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
