/*
 * Holds one user's email, full name and position as an observable data-binding model. Each setter
 * stores the value, then notifies listeners under the BR id generated from the matching @Bindable
 * getter, so bound views refresh.
 */
package com.welvero.mobile.models.users;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UserDetailModel extends BaseObservable {
    private String email, nameAndSurname;
    private int userPos;

    @Bindable
    public String getEmail() {
        return email;
    }

    @Bindable
    public String getNameAndSurname() {
        return nameAndSurname;
    }

    @Bindable
    public int getUserPos() {
        return userPos;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    public void setNameAndSurname(String nameAndSurname) {
        this.nameAndSurname = nameAndSurname;
        notifyPropertyChanged(BR.nameAndSurname);
    }

    /**
     * Listeners are notified even when the new position equals the old one.
     */
    public void setUserPos(int userPos) {
        this.userPos = userPos;
        notifyPropertyChanged(BR.userPos);
    }
}
