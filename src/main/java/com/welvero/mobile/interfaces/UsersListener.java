package com.welvero.mobile.interfaces;

public interface UsersListener {
    void onUserEdited(boolean status);

    void onRequestSent(boolean status);

    void onUserDeleted(boolean status);

    void onUserUpdated(boolean status);

    void onLocationLeft(boolean status);

    void refreshUsers();
}
