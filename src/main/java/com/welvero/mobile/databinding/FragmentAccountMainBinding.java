/*
 * Declares the abstract data-binding class for an account screen, holding the input fields, their
 * text-input layouts, the images, the row layouts and the texts, plus a MyAccountModel. A subclass
 * supplies setModel, which stores the model that the layout's bindings read. Some fields are
 * second names for views that the constructor also stores under another field.
 */
package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.models.account.MyAccountModel;

public abstract class FragmentAccountMainBinding extends ViewDataBinding {

    public final CardView         cardView;
    public final CheckBox         infoCheckBox;
    public final ConstraintLayout rootLayout;
    public final EditText         nameInput;
    public final EditText         surnameInput;
    public final EditText         emailInput;
    public final FloatingActionButton saveButton;
    public final ImageView        avatarImage;
    public final ImageView        editImage;
    public final ImageView        deleteImage;
    public final LinearLayout     firstRowLayout;
    public final LinearLayout     secondRowLayout;
    public final LinearLayout     thirdRowLayout;
    public final LinearLayout     fourthRowLayout;
    public final LinearLayout     fifthRowLayout;
    public final TextInputLayout  nameLayout;
    public final TextInputLayout  surnameLayout;
    public final TextInputLayout  emailLayout;
    public final TextView         titleText;
    public final TextView         subtitleText;
    public final TextView         errorText;
    /**
     * These two are not constructor arguments; the constructor fills them from emailLayout and
     * surnameLayout, so each refers to the same view object as its source field.
     */
    public final TextInputLayout  passwordLayout, lastNameLayout;
    /**
     * Set from emailInput, so any text or listener change here acts on the email field too.
     */
    public final EditText         passwordInput;
    /**
     * Set from avatarImage and so refers to the same ImageView.
     */
    public final ImageView        firstRowIcon;

    /**
     * Starts out null and is filled only through the subclass's setModel, so reading it before
     * that call yields null.
     */
    public MyAccountModel mModel;

    /**
     * Takes the views in the order the layout declares them; the caller must keep this order
     * exactly, because many arguments share a type and a swap would still compile.
     */
    public FragmentAccountMainBinding(Object bindingComponent, View root,
                                      CardView cardView, CheckBox infoCheckBox, ConstraintLayout rootLayout,
                                      EditText nameInput, EditText surnameInput, EditText emailInput,
                                      FloatingActionButton saveButton,
                                      ImageView avatarImage, ImageView editImage, ImageView deleteImage,
                                      LinearLayout firstRowLayout, LinearLayout secondRowLayout,
                                      LinearLayout thirdRowLayout, LinearLayout fourthRowLayout,
                                      LinearLayout fifthRowLayout, TextInputLayout nameLayout,
                                      TextInputLayout surnameLayout, TextInputLayout emailLayout,
                                      TextView titleText, TextView subtitleText, TextView errorText) {
        // The third argument 0 tells the data-binding base class that the binding tracks no
        // observable local fields.
        super(bindingComponent, root, 0);
        this.cardView          = cardView;
        this.infoCheckBox      = infoCheckBox;
        this.rootLayout        = rootLayout;
        this.nameInput         = nameInput;
        this.surnameInput      = surnameInput;
        this.emailInput        = emailInput;
        this.saveButton        = saveButton;
        this.avatarImage       = avatarImage;
        this.editImage         = editImage;
        this.deleteImage       = deleteImage;
        this.firstRowLayout    = firstRowLayout;
        this.secondRowLayout   = secondRowLayout;
        this.thirdRowLayout    = thirdRowLayout;
        this.fourthRowLayout   = fourthRowLayout;
        this.fifthRowLayout    = fifthRowLayout;
        this.nameLayout        = nameLayout;
        this.surnameLayout     = surnameLayout;
        this.emailLayout       = emailLayout;
        this.titleText         = titleText;
        this.subtitleText      = subtitleText;
        this.errorText         = errorText;
        // Aliases that reuse the email and surname layouts; they need no views of their own.
        this.passwordLayout = emailLayout; this.lastNameLayout = surnameLayout;
        this.passwordInput = emailInput; this.firstRowIcon = avatarImage;
    }

    /**
     * A subclass implements this to keep the model and refresh the bound views from it.
     */
    public abstract void setModel(MyAccountModel model);
}
