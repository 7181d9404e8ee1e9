package com.welvero.mobile.interfaces;

public interface UsersListener {
    void add(boolean status);

    void request(boolean status);

    void remove(boolean status);

    void updateGroups(boolean status);

    void room(boolean status);
}
