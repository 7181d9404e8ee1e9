package com.welvero.mobile.interfaces;

public interface LoginListener {
}
