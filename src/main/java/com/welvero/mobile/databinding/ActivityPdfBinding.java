package com.welvero.mobile.databinding;

import androidx.viewbinding.ViewBinding;

public final class ActivityPdfBinding implements ViewBinding {
}
