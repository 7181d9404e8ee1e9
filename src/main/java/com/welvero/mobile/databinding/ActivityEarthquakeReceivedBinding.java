package com.welvero.mobile.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityEarthquakeReceivedBinding implements ViewBinding {
}
