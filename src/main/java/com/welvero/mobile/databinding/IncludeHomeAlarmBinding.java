/*
 * Holds typed references to the views of a home alarm layout, three floating action buttons, an
 * icon and two panels inside a container, along with the alarm model for that layout; a concrete
 * subclass implements setAlarm to take the model.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;

public abstract class IncludeHomeAlarmBinding extends ViewDataBinding {
  /**
   * Not final and never set here, so it stays null until something assigns it; readers must handle
   * the unbound case.
   */
  public MonitorAlarmModel mAlarmModel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton fabOne;

  @NonNull
  public final FloatingActionButton fabThree;

  @NonNull
  public final FloatingActionButton fabTwo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelTwo;

  public IncludeHomeAlarmBinding(@NonNull final Object bindingComponent, @NonNull final View root,
      @NonNull final LinearLayout container,
      @NonNull final FloatingActionButton fabOne, @NonNull final FloatingActionButton fabTwo,
      @NonNull final FloatingActionButton fabThree, @NonNull final ImageView icon,
      @NonNull final LinearLayout panelOne, @NonNull final LinearLayout panelTwo) {
    // The third argument is the count of observable local fields ViewDataBinding tracks; one slot
    // is reserved here.
    super(bindingComponent, root, 1);
    this.container = container;
    this.fabOne = fabOne;
    this.fabTwo = fabTwo;
    this.fabThree = fabThree;
    this.icon = icon;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
  }

  /**
   * May receive null, as the annotation allows.
   */
  public abstract void setAlarm(@Nullable MonitorAlarmModel alarmModel);
}
