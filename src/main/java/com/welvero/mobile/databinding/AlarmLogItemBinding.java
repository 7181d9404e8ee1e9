package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.AlarmLogModel;

public abstract class AlarmLogItemBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public AlarmLogModel mAlarmLog;

  public final TextView timeText;

  public final TextView titleText;

  public final TextView levelText;

  public final TextView deviceText;

  public final TextView locationText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public AlarmLogItemBinding(Object _bindingComponent, View _root, TextView timeText,
      TextView titleText, TextView levelText, TextView deviceText, TextView locationText) {
    super(_bindingComponent, _root, 0);
    this.timeText = timeText;
    this.titleText = titleText;
    this.levelText = levelText;
    this.deviceText = deviceText;
    this.locationText = locationText;
  }

  public abstract void setAlarmLog(@Nullable AlarmLogModel alarmLog);

  public static AlarmLogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (AlarmLogItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alarm_log_item, root, attachToRoot, null);
  }
}
