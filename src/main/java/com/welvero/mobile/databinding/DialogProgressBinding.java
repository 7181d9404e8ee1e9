package com.welvero.mobile.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogProgressBinding implements ViewBinding {

}
