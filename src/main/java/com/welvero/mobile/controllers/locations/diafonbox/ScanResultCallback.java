/*
 * Handles the result returned by a scanning activity for four room screens, chosen by caseId: 0 is
 * add room, 1 is edit room, 2 is smart add, and any other value is smart edit. It reads the
 * option, macAddress and password extras from the returned Intent. It then either starts a request
 * with them or posts a UI runnable carrying an error or cancel code. The callback is registered
 * raw, so the result arrives as Object and is cast to ActivityResult. The stored activity must be
 * of the class its caseId names, or the cast throws.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;

import java.util.Objects;

public final class ScanResultCallback implements ActivityResultCallback {
    public final int caseId;
    public final AppCompatActivity activity;

    public ScanResultCallback(AppCompatActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        AppCompatActivity app = this.activity;
        switch (caseId) {
            case 0: {
                ActivityResult result = (ActivityResult) o;
                ActivityDiafonBoxAddRoom addRoom = (ActivityDiafonBoxAddRoom) app;
                // Any result code other than RESULT_OK, such as a cancel, posts code 0 instead of
                // the missing-data code 2.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Objects.equals tolerates a missing option extra: null compares unequal
                        // to QR and takes the else branch.
                        if (Objects.equals(data.getStringExtra("option"), "QR")) {
                            String macAddress = data.getStringExtra("macAddress");
                            String password = data.getStringExtra("password");
                            // Both values must be non-null and non-empty here; a QR result missing
                            // either one is treated like a missing Intent, with code 2.
                            if (macAddress != null && !macAddress.isEmpty() && password != null
                                    && !password.isEmpty()) {
                                addRoom.sendMacControl(macAddress, password, false);
                            } else {
                                addRoom.runOnUiThread(new AddRoomRunnable(addRoom, 2));
                            }
                        } else {
                            // A non-QR option goes on with empty credentials and the flag set to
                            // true, instead of failing.
                            addRoom.sendMacControl("", "", true);
                        }
                    } else {
                        addRoom.runOnUiThread(new AddRoomRunnable(addRoom, 2));
                    }
                } else {
                    addRoom.runOnUiThread(new AddRoomRunnable(addRoom, 0));
                }
                break;
            }
            case 1: {
                ActivityResult result = (ActivityResult) o;
                ActivityDiafonBoxEditRoom editRoom = (ActivityDiafonBoxEditRoom) app;
                // Mirrors case 0 on the edit screen using requestMacControl; only the codes
                // differ, with 5 for a non-OK result and 7 for missing or incomplete data.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (Objects.equals(data.getStringExtra("option"), "QR")) {
                            String macAddress = data.getStringExtra("macAddress");
                            String password = data.getStringExtra("password");
                            if (macAddress != null && !macAddress.isEmpty() && password != null
                                    && !password.isEmpty()) {
                                editRoom.requestMacControl(macAddress, password, false);
                            } else {
                                editRoom.runOnUiThread(new RoomUiUpdateRunnable(editRoom, 7));
                            }
                        } else {
                            editRoom.requestMacControl("", "", true);
                        }
                    } else {
                        editRoom.runOnUiThread(new RoomUiUpdateRunnable(editRoom, 7));
                    }
                } else {
                    editRoom.runOnUiThread(new RoomUiUpdateRunnable(editRoom, 5));
                }
                break;
            }
            case 2: {
                ActivityResult result = (ActivityResult) o;
                ActivityDiafonBoxSmartAdd smartAdd = (ActivityDiafonBoxSmartAdd) app;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (Objects.equals(data.getStringExtra("option"), "QR")) {
                            String macAddress = data.getStringExtra("macAddress");
                            String password = data.getStringExtra("password");
                            // Unlike cases 0 and 1, only the MAC address is checked: a null or
                            // empty password is still copied into the model and sent.
                            if (macAddress != null && !macAddress.isEmpty()) {
                                MacControlModel model = new MacControlModel();
                                model.setMac_address(macAddress);
                                model.setPassword(password);
                                // The success snackbar is shown before the request is made, so it
                                // cannot reflect how that request turns out.
                                String text = smartAdd.getString(R.string.activity_title1);
                                smartAdd.showSnackbar(smartAdd.getColor(R.color.general_success), text);
                                // The request goes straight through the static
                                // RetrofitRequests.sendMacControl with the model, not through a
                                // method on the activity as in cases 0 and 1.
                                RetrofitRequests.sendMacControl(model);
                            } else {
                                smartAdd.runOnUiThread(new SmartAddUiTask(smartAdd, 3));
                            }
                        } else {
                            // On these screens a non-QR option is an error, with the same code 3
                            // as a missing address or a missing Intent.
                            smartAdd.runOnUiThread(new SmartAddUiTask(smartAdd, 3));
                        }
                    } else {
                        smartAdd.runOnUiThread(new SmartAddUiTask(smartAdd, 3));
                    }
                } else {
                    // A non-OK result posts code 0 on the smart-add screen; the smart-edit branch
                    // below uses 2 for the same case.
                    smartAdd.runOnUiThread(new SmartAddUiTask(smartAdd, 0));
                }
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) o;
                ActivityDiafonBoxSmartEdit smartEdit = (ActivityDiafonBoxSmartEdit) app;
                // Same flow as case 2 for the smart-edit screen, with SmartEditUiTask codes 3 for
                // bad or missing data and 2 for a non-OK result.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (Objects.equals(data.getStringExtra("option"), "QR")) {
                            String macAddress = data.getStringExtra("macAddress");
                            String password = data.getStringExtra("password");
                            if (macAddress != null && !macAddress.isEmpty()) {
                                MacControlModel model = new MacControlModel();
                                model.setMac_address(macAddress);
                                model.setPassword(password);
                                String text = smartEdit.getString(R.string.activity_title1);
                                smartEdit.showSnackbar(smartEdit.getColor(R.color.general_success), text);
                                RetrofitRequests.sendMacControl(model);
                            } else {
                                smartEdit.runOnUiThread(new SmartEditUiTask(smartEdit, 3));
                            }
                        } else {
                            smartEdit.runOnUiThread(new SmartEditUiTask(smartEdit, 3));
                        }
                    } else {
                        smartEdit.runOnUiThread(new SmartEditUiTask(smartEdit, 3));
                    }
                } else {
                    smartEdit.runOnUiThread(new SmartEditUiTask(smartEdit, 2));
                }
                break;
            }
        }
    }
}
