package com.welvero.mobile.interfaces;

public interface CallsListener {
}
