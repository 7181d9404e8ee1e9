/*
 * Handles clicks for FragmentCreateVertProperties, with the behaviour chosen by the action code
 * given at construction. Action 0 validates the location form (the name, then the two admin
 * emails). On success it writes the name, position and admins into the activity's location and
 * opens a full-screen dialog for adding a device. Action 1 opens the activity's exit dialog, and
 * any other code dismisses the fragment's progressDialog. Every validation failure takes the same
 * three steps: it sets the error on that field's layout, calls restoreSubmitAfterDelay with the
 * layout, and shows a red snackbar asking the user to check the fields.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ViewHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.EmailOptionClickListener;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.app.CountryDistrictsModel;
import com.welvero.mobile.models.app.CountryModel;
import com.welvero.mobile.models.app.CountryStatesModel;
import com.welvero.mobile.models.locations.DtoLocationAdminModel;
import com.welvero.mobile.models.locations.DtoLocationAdminsModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class PropertiesClickListener implements View.OnClickListener {
    public final FragmentCreateVertProperties fragment;
    /**
     * Fixed at construction; onClick switches on this value.
     */
    public final int action;
    public PropertiesClickListener(FragmentCreateVertProperties fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                FragmentCreateVertProperties properties = fragment;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // The root is made unclickable at the start of each submit attempt; this listener
                // does not restore it on any path.
                properties.binding.root.setClickable(false);
                MyUtils.getInstance().hideKeyboard(properties.locationActivity);
                // Step 1: the location name must be present; otherwise the required-field error
                // goes on the name layout.
                if (properties.binding.locationNameInput.getText() != null && !ViewHelper.isEmpty(properties.binding.locationNameInput)) {
                    // The length is measured after trimming. For example, 21 visible characters
                    // fail and 20 pass, and leading or trailing spaces do not count.
                    if (properties.binding.locationNameInput.getText().toString().trim().length() > 20) {
                        properties.binding.locationNameLayout.setError(properties.getString(R.string.location_name_too_long));
                        properties.restoreSubmitAfterDelay(properties.binding.locationNameLayout);
                        properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                    } else {
                        // Step 2: at least one admin email must be filled in. If both are empty,
                        // the required-field error goes on the first admin field.
                        if ((properties.binding.firstAdminInput.getText() != null && !ViewHelper.isEmpty(properties.binding.firstAdminInput)) || properties.binding.secondAdminInput.getText() != null && !ViewHelper.isEmpty(properties.binding.secondAdminInput)) {
                            // A filled email must match the shared emailPattern; an empty first
                            // field skips this check, leaving only the second email in use.
                            if (!ViewHelper.isEmpty(properties.binding.firstAdminInput) && !ViewHelper.trimmedText(properties.binding.firstAdminInput).matches(MyUtils.getInstance().emailPattern)) {
                                properties.binding.firstAdminLayout.setError(properties.activity.getResources().getString(R.string.admin_email_invalid));
                                properties.restoreSubmitAfterDelay(properties.binding.firstAdminLayout);
                                properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                            } else if (Objects.equals(properties.storedValue, properties.binding.firstAdminInput.getText().toString().trim())) {
                                properties.binding.firstAdminLayout.setError(properties.activity.getResources().getString(R.string.admin_email_is_own));
                                properties.restoreSubmitAfterDelay(properties.binding.firstAdminLayout);
                                properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                            } else {
                                if (!ViewHelper.isEmpty(properties.binding.secondAdminInput) && !ViewHelper.trimmedText(properties.binding.secondAdminInput).matches(MyUtils.getInstance().emailPattern)) {
                                    properties.binding.secondAdminLayout.setError(properties.activity.getResources().getString(R.string.admin_email_invalid));
                                    properties.restoreSubmitAfterDelay(properties.binding.secondAdminLayout);
                                    properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                                } else if (Objects.equals(properties.storedValue, properties.binding.secondAdminInput.getText().toString().trim())) {
                                    properties.binding.secondAdminLayout.setError(properties.activity.getResources().getString(R.string.admin_email_is_own));
                                    properties.restoreSubmitAfterDelay(properties.binding.secondAdminLayout);
                                    properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                                } else if (Objects.equals(ViewHelper.trimmedText(properties.binding.firstAdminInput), properties.binding.secondAdminInput.getText().toString().trim())) {
                                    properties.binding.secondAdminLayout.setError(properties.activity.getResources().getString(R.string.admin_email_duplicate));
                                    properties.restoreSubmitAfterDelay(properties.binding.secondAdminLayout);
                                    properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                                } else {
                                    String email_2;
                                    // Empty fields become empty strings, so the admins model
                                    // always gets three entries.
                                    String email_1 = ViewHelper.isEmpty(properties.binding.firstAdminInput) ? "" : ViewHelper.trimmedText(properties.binding.firstAdminInput);
                                    if (ViewHelper.isEmpty(properties.binding.secondAdminInput)) {
                                        email_2 = "";
                                    } else {
                                        email_2 = ViewHelper.trimmedText(properties.binding.secondAdminInput);
                                    }
                                    // The current user's mail becomes the main admin, flagged
                                    // true; the two other admins are flagged false and may be
                                    // empty.
                                    DtoLocationAdminModel mainAdmin = new DtoLocationAdminModel(MyUtils.getInstance().getUserMail(), true);
                                    DtoLocationAdminModel subAdmin1 = new DtoLocationAdminModel(email_1, false);
                                    DtoLocationAdminModel subAdmin2 = new DtoLocationAdminModel(email_2, false);
                                    DtoLocationAdminsModel admins = new DtoLocationAdminsModel(mainAdmin, subAdmin1, subAdmin2);
                                    String country = "";
                                    String state = "";
                                    String district = "";
                                    // Each place name is taken only when its list is non-empty and
                                    // the entry at the selected index is not null; otherwise it
                                    // stays "". For example, an empty states list gives an empty
                                    // state.
                                    if (!properties.countries.isEmpty()) {
                                        if (properties.countries.get(properties.selectedCountryIndex) != null) {
                                            country = ((CountryModel) properties.countries.get(properties.selectedCountryIndex)).getName();
                                        }
                                    }
                                    if (!properties.states.isEmpty()) {
                                        if (properties.states.get(properties.selectedStateIndex) != null) {
                                            state = ((CountryStatesModel) properties.states.get(properties.selectedStateIndex)).getName();
                                        }
                                    }
                                    if (!properties.districts.isEmpty()) {
                                        if (properties.districts.get(properties.selectedDistrictIndex) != null) {
                                            district = ((CountryDistrictsModel) properties.districts.get(properties.selectedDistrictIndex)).getName();
                                        }
                                    }
                                    DtoLocationPositionModel position = new DtoLocationPositionModel(country, state, district);
                                    // The results are written to the activity's location before
                                    // the dialog opens, so they stay set even if the dialog is
                                    // closed without adding a device.
                                    properties.locationActivity.location.setLocation_name(properties.binding.locationNameInput.getText().toString());
                                    properties.locationActivity.location.setLocation_position(position);
                                    properties.locationActivity.location.setLocation_admins(admins);
                                    // The dialog fills the screen over black_text at alpha 200 of
                                    // 255. Unlike createDialog in the site guards fragment, no
                                    // cancellable flags are changed here.
                                    properties.progressDialog = new Dialog(properties.activity);
                                    properties.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(properties.activity, R.color.black_text));
                                    colorDrawable.setAlpha(200);
                                    properties.progressDialog.setContentView(R.layout.dialog_progress_message);
                                    if (properties.progressDialog.getWindow() != null) {
                                        properties.progressDialog.getWindow().setLayout(-1, -1);
                                        properties.progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                    }
                                    EditText name = properties.progressDialog.findViewById(R.id.add_device_input);
                                    // The device name input is limited by the fragment's
                                    // nameFilter.
                                    name.setFilters(new InputFilter[]{properties.nameFilter});
                                    TextView maxChars = properties.progressDialog.findViewById(R.id.error_text);
                                    // The max-characters hint is shown only when the activity's
                                    // passValue equals the gateway door device type name.
                                    if (Objects.equals(properties.locationActivity.passValue, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                                        maxChars.setVisibility(View.VISIBLE);
                                    }
                                    TextInputLayout nameLayout = properties.progressDialog.findViewById(R.id.addDeviceLabel);
                                    Button addDevice = properties.progressDialog.findViewById(R.id.addDeviceButton);
                                    // The add button is handled by EmailOptionClickListener with
                                    // action 3, using the dialog's own input, layout and button.
                                    addDevice.setOnClickListener(new EmailOptionClickListener(properties, addDevice, name, nameLayout, 3));
                                    Button finish = properties.progressDialog.findViewById(R.id.closeAddDeviceButton);
                                    // The close button reuses this class with action 2, which
                                    // reaches the default branch and dismisses this same dialog.
                                    finish.setOnClickListener(new PropertiesClickListener(properties, 2));
                                    properties.progressDialog.setOnDismissListener(new PropertiesDismissListener(properties, addDevice));
                                    properties.progressDialog.show();
                                }
                            }
                        } else {
                            properties.binding.firstAdminLayout.setError(properties.getString(R.string.field_required));
                            properties.restoreSubmitAfterDelay(properties.binding.firstAdminLayout);
                            properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                        }
                    }
                } else {
                    properties.binding.locationNameLayout.setError(properties.getString(R.string.field_required));
                    properties.restoreSubmitAfterDelay(properties.binding.locationNameLayout);
                    properties.showSnackbar(properties.activity.getColor(R.color.red_error), properties.getString(R.string.form_check_fields));
                }
                break;
            case 1:
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Action 1 only animates the view and hands off to the activity's exit dialog.
                fragment.locationActivity.showExitDialog();
                break;
            default:
                // Any code other than 0 or 1 lands here. progressDialog must already exist, which
                // action 0 ensures before it wires the close button.
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                fragment.progressDialog.dismiss();
        }
    }
}
