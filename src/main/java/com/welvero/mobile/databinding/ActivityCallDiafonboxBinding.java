/*
 * Inflates the intercom call screen layout, looks up seventeen required child views one after
 * another and hands them to a binding that exposes each view under its layout-based name and, for
 * most of them, under two more alias names. The inflate method either returns a full binding or
 * throws NullPointerException naming the first missing view. No state is shared beyond the view
 * references, which are final and set once in the constructor.
 */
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.R;

import org.linphone.mediastream.video.capture.CaptureTextureView;

public final class ActivityCallDiafonboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView eighthIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView seventhIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CaptureTextureView captureTextureView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView textView;

  // Views the call screens reach under these names.
  public final android.widget.ImageView buttonRotate;
  public final android.widget.ImageView buttonInfo;
  public final android.widget.ImageView buttonOpenDoor;
  public final android.widget.ImageView buttonMic;
  public final android.widget.ImageView buttonRecord;
  public final android.widget.ImageView buttonSnapshot;
  public final android.widget.ImageView buttonSpeaker;
  /**
   * buttonHangup and imageViewHangUp both hold the floating action button, so a click listener set
   * through either name replaces one set through the other.
   */
  public final FloatingActionButton buttonHangup;
  public final CardView doorOpenedView;
  public final ConstraintLayout snackbarContainer;
  public final TextureView remoteVideo;
  public final CaptureTextureView localPreview;
  public final TextView textCallerName;
  public final android.widget.ImageView imageViewAudioRoute;
  public final android.widget.ImageView imageViewLinkSpeed;
  public final android.widget.ImageView imageViewDoorOpen;
  public final android.widget.ImageView imageViewVolumeOff;
  public final android.widget.ImageView imageViewRecord;
  public final android.widget.ImageView imageViewSnapshot;
  public final android.widget.ImageView imageViewVolumeOn;
  public final FloatingActionButton imageViewHangUp;
  /**
   * Shares its object with snackbarContainer and container, and inflate passes the root as
   * container, so all three are the same object that getRoot() returns.
   */
  public final ConstraintLayout layoutCallBottomActions;
  /**
   * Holds the same CardView object as cardView and doorOpenedView.
   */
  public final CardView progressCircular;
  public final CaptureTextureView cameraPreview;
  public final TextView textViewPetName;

  /**
   * Parameters are positional and several share a type, so swapping two ImageView or
   * ConstraintLayout arguments compiles but rewires every alias built from them; textureView comes
   * before container here, unlike the field order.
   */
  public ActivityCallDiafonboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull Chronometer chronometer,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout frameLayout,
      @NonNull ImageView fifthIcon, @NonNull ImageView firstIcon, @NonNull ImageView fourthIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView sixthIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView eighthIcon, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ImageView seventhIcon,
      @NonNull TextureView textureView, @NonNull ConstraintLayout container,
      @NonNull CaptureTextureView captureTextureView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.chronometer = chronometer;
    this.fab = fab;
    this.frameLayout = frameLayout;
    this.fifthIcon = fifthIcon;
    this.firstIcon = firstIcon;
    this.fourthIcon = fourthIcon;
    this.secondIcon = secondIcon;
    this.sixthIcon = sixthIcon;
    this.thirdIcon = thirdIcon;
    this.eighthIcon = eighthIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.seventhIcon = seventhIcon;
    this.container = container;
    this.captureTextureView = captureTextureView;
    this.textureView = textureView;
    this.textView = textView;
    // First alias set: buttonRotate through buttonSpeaker take firstIcon through seventhIcon in
    // order, and eighthIcon gets no alias.
    this.buttonRotate = firstIcon;
    this.buttonInfo = secondIcon;
    this.buttonOpenDoor = thirdIcon;
    this.buttonMic = fourthIcon;
    this.buttonRecord = fifthIcon;
    this.buttonSnapshot = sixthIcon;
    this.buttonSpeaker = seventhIcon;
    this.buttonHangup = fab;
    this.doorOpenedView = cardView;
    this.snackbarContainer = container;
    this.remoteVideo = textureView;
    this.localPreview = captureTextureView;
    this.textCallerName = textView;
    // The second alias set follows the same index mapping, so for example buttonMic and
    // imageViewVolumeOff are both fourthIcon; changing the image or visibility through one name
    // shows through the other.
    this.imageViewAudioRoute = firstIcon;
    this.imageViewLinkSpeed = secondIcon;
    this.imageViewDoorOpen = thirdIcon;
    this.imageViewVolumeOff = fourthIcon;
    this.imageViewRecord = fifthIcon;
    this.imageViewSnapshot = sixthIcon;
    this.imageViewVolumeOn = seventhIcon;
    this.imageViewHangUp = fab;
    this.layoutCallBottomActions = container;
    this.progressCircular = cardView;
    this.cameraPreview = captureTextureView;
    this.textViewPetName = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallDiafonboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is not attached anywhere, so it
    // only appears once something adds getRoot() to a window or view.
    View rootView = inflater.inflate(R.layout.activity_call_diafonbox, null, false);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block to the throw below, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fifthIcon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.sixthIcon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.eighthIcon;
      ImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
      if (eighthIcon == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.seventhIcon;
      ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      // The id with the internal-camera name is bound to the plain TextureView field, while the
      // textureView id below is bound to CaptureTextureView; each generic lookup is cast at
      // assignment, so a type mismatch in the layout raises ClassCastException.
      id = R.id.textureViewInternalCamera;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The root itself, not a child lookup, becomes container; if the root is not a
      // ConstraintLayout this cast throws ClassCastException, and id is left unchanged.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textureView;
      CaptureTextureView captureTextureView = ViewBindings.findChildViewById(rootView, id);
      if (captureTextureView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and container are one object.
      return new ActivityCallDiafonboxBinding((ConstraintLayout) rootView, cardView, chronometer,
          fab, frameLayout, fifthIcon, firstIcon, fourthIcon, secondIcon, sixthIcon, thirdIcon,
          eighthIcon, leftPanel, rightPanel, seventhIcon, textureView, container,
          captureTextureView, textView);
    }
    // getResourceName gives the package:type/entry form of id; for example, a missing chronometer
    // ends the search at its lookup and the message names the chronometer id, and only the first
    // missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
