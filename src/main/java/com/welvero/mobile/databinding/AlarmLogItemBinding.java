package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.AlarmLogModel;

public abstract class AlarmLogItemBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public AlarmLogModel mAlarmLog;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView statusText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public AlarmLogItemBinding(Object _bindingComponent, View _root, TextView dateText,
      TextView timeText, TextView titleText, TextView descriptionText, TextView statusText) {
    super(_bindingComponent, _root, 0);
    this.dateText = dateText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
  }

  public abstract void setAlarmLog(@Nullable AlarmLogModel alarmLog);
}
