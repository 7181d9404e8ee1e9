/*
 * Applies the result of a device status lookup to one of four Diafon box screens, chosen by mode,
 * using a MacControlModel that may be null. Each branch first re-enables submitting and dismisses
 * any snackbar left on screen, then either shows an orange snackbar giving the reason it cannot go
 * on, or records the gateway MAC and starts the save. The two add screens build a full-screen
 * waiting dialog, queue message 100 on their handler after 61000 ms and send the Retrofit request
 * here. The two edit screens hand off to their own methods instead. It only reads and writes
 * public fields of the given activity and changes views, so it has to run on the UI thread.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;

/**
 * One instance serves one lookup result; the fields are final, so a new runnable is needed for
 * each result.
 */
public final class DiafonBoxStatusRunnable implements Runnable {
    /**
     * 0 is the add-room screen, 1 the edit-room screen, 2 the smart add screen, and any other
     * value falls to the smart edit branch.
     */
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Null when the lookup gave no usable answer; every branch then shows the control error
     * snackbar.
     */
    public final MacControlModel model;

    public DiafonBoxStatusRunnable(AppCompatActivity activity, MacControlModel model, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void run() {
        // The activity is cast to the class that matches the mode, so pairing a mode with another
        // activity type throws ClassCastException before anything is changed.
        switch (mode) {
            case 0: {
                // ActivityDiafonBoxAddRoom
                ActivityDiafonBoxAddRoom addRoom = (ActivityDiafonBoxAddRoom) activity;
                // Set before any check, so the user can submit again whatever this result turns
                // out to be.
                addRoom.canSubmit = true;
                // The field is nulled after dismiss so later code does not dismiss a stale
                // snackbar, and a new one can be shown below.
                if (addRoom.snackbar != null) {
                    addRoom.snackbar.dismiss();
                    addRoom.snackbar = null;
                }
                if (model != null) {
                    // -1 is checked before the app id match, so a result marked -1 always gives
                    // the "registered" message and never starts a save.
                    if (model.getApp_id() == -1) {
                        String deviceRegisterd = addRoom.getString(R.string.text_device_registerd);
                        addRoom.showSnackbar(addRoom.getColor(R.color.orange), deviceRegisterd);
                    } else if (model.getApp_id() == 115) {
                        if (model.isControl()) {
                            // The MAC is taken from the activity's own macControl, not from the
                            // result model, and is then sent with roomModel.
                            addRoom.roomModel.setGateway_mac(addRoom.macControl.getMac_address());
                            // requestPending guards against a second result starting a second save
                            // while the first is still waiting.
                            if (!addRoom.requestPending) {
                                addRoom.requestPending = true;
                                // A new dialog is built only when none exists or the current one
                                // is hidden. If one is already showing, the flag is set but no
                                // dialog or request is created.
                                if (addRoom.progressDialog == null || !addRoom.progressDialog.isShowing()) {
                                    addRoom.progressDialog = new Dialog(addRoom);
                                    addRoom.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    addRoom.progressDialog.setCanceledOnTouchOutside(false);
                                    addRoom.progressDialog.setCancelable(false);

                                    Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(addRoom, R.color.black_v1));
                                    // Alpha 200 out of 255 gives a mostly opaque black backdrop
                                    // behind the dialog content.
                                    colorDrawable.setAlpha(200);

                                    addRoom.progressDialog.setContentView(R.layout.dialog_timeout);
                                    if (addRoom.progressDialog.getWindow() != null) {
                                        // -1 is MATCH_PARENT for both width and height, so the
                                        // dialog fills the screen over the activity.
                                        addRoom.progressDialog.getWindow().setLayout(-1, -1);
                                        addRoom.progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                    }

                                    addRoom.titleView = addRoom.progressDialog.findViewById(R.id.text_title);
                                    addRoom.headerCard = addRoom.progressDialog.findViewById(R.id.card_gateway);
                                    addRoom.footerCard = addRoom.progressDialog.findViewById(R.id.card_sim_module);
                                    // Both cards stay hidden while waiting, but their click
                                    // listeners are attached anyway, to ids 0 and 1 of the
                                    // add-room screen.
                                    addRoom.headerCard.setVisibility(View.GONE);
                                    addRoom.footerCard.setVisibility(View.GONE);

                                    addRoom.titleView.setText(addRoom.getResources().getString(R.string.text_waiting));
                                    addRoom.titleView.setTextColor(addRoom.getColor(R.color.red_v1));
                                    addRoom.headerCard.setOnClickListener(new ActivityClickListener(addRoom, 0));
                                    addRoom.footerCard.setOnClickListener(new ActivityClickListener(addRoom, 1));
                                    // The dismiss listener is given id 0 for this screen; the
                                    // smart add branch uses id 1 with the same listener class.
                                    addRoom.progressDialog.setOnDismissListener(new DismissListener(addRoom, 0));

                                    addRoom.progressDialog.show();
                                    // An empty gateway name is replaced by the default name
                                    // resource formatted with 1, so the request never carries an
                                    // empty name.
                                    if (addRoom.roomModel.getGateway_name().isEmpty()) {
                                        addRoom.roomModel.setGateway_name(String.format(addRoom.getResources().getString(R.string.text_device_defaul_name),
                                                1));
                                    }
                                    // Message 100 fires 61000 ms later (61 s). It is queued before
                                    // the request is sent, so the wait starts counting just before
                                    // sending.
                                    addRoom.handler.sendEmptyMessageDelayed(100, 61000L);
                                    RetrofitRequests.sendDiafonBoxRoom(addRoom.roomModel);
                                }
                            }
                        } else {
                            // A matching app id whose control flag is off counts as the device
                            // being offline.
                            String deviceOffline = addRoom.getString(R.string.text_device_offline);
                            addRoom.showSnackbar(addRoom.getColor(R.color.orange), deviceOffline);
                        }
                    } else {
                        String noDeviceFound = addRoom.getString(R.string.text_no_device_found);
                        addRoom.showSnackbar(addRoom.getColor(R.color.orange), noDeviceFound);
                    }
                } else {
                    String deviceControlError = addRoom.getString(R.string.text_device_control_error);
                    addRoom.showSnackbar(addRoom.getColor(R.color.orange), deviceControlError);
                }
                break;
            }

            case 1: {
                // ActivityDiafonBoxEditRoom
                ActivityDiafonBoxEditRoom editRoom = (ActivityDiafonBoxEditRoom) activity;
                editRoom.canSubmit = true;

                if (editRoom.snackbar != null) {
                    editRoom.snackbar.dismiss();
                    editRoom.snackbar = null;
                }

                if (model != null) {
                    if (model.getApp_id() == -1) {
                        String deviceRegisterd = editRoom.getString(R.string.text_device_registerd);
                        editRoom.showSnackbar(editRoom.getColor(R.color.orange), deviceRegisterd);
                    } else if (model.getApp_id() == 115) {
                        if (model.isControl()) {
                            // Same check order as the add-room branch, but the MAC again comes
                            // from the activity's macControl.
                            editRoom.diafonBoxModel.setGateway_mac(editRoom.macControl.getMac_address());
                            // The pending flag is set before showWaitingDialog is called, and no
                            // guard here stops a repeat call while a request is pending.
                            editRoom.hasPendingRequest = true;
                            editRoom.showWaitingDialog();
                        } else {
                            String deviceOffline = editRoom.getString(R.string.text_device_offline);
                            editRoom.showSnackbar(editRoom.getColor(R.color.orange), deviceOffline);
                        }
                    } else {
                        String noDeviceFound = editRoom.getString(R.string.text_no_device_found);
                        editRoom.showSnackbar(editRoom.getColor(R.color.orange), noDeviceFound);
                    }
                } else {
                    String deviceControlError = editRoom.getString(R.string.text_device_control_error);
                    editRoom.showSnackbar(editRoom.getColor(R.color.orange), deviceControlError);
                }
                break;
            }

            case 2: {
                // ActivityDiafonBoxSmartAdd
                ActivityDiafonBoxSmartAdd smartAdd = (ActivityDiafonBoxSmartAdd) activity;
                smartAdd.canSubmit = true;

                if (smartAdd.snackbar != null) {
                    smartAdd.snackbar.dismiss();
                    smartAdd.snackbar = null;
                }

                if (model != null) {
                    if (model.getApp_id() == -1) {
                        String deviceRegisterd = smartAdd.getString(R.string.text_device_registerd);
                        smartAdd.showSnackbar(smartAdd.getColor(R.color.orange), deviceRegisterd);
                    } else if (model.getApp_id() == 116) {
                        // For the smart screens the MAC comes from the lookup result itself, not
                        // from a field of the activity.
                        smartAdd.locationModel.setGateway_mac(model.getMac_address());
                        // isLoading plays the part of requestPending in the add-room branch,
                        // allowing at most one save in flight.
                        if (!smartAdd.isLoading) {
                            smartAdd.isLoading = true;
                            if (smartAdd.timeoutDialog == null || !smartAdd.timeoutDialog.isShowing()) {
                                smartAdd.timeoutDialog = new Dialog(smartAdd);
                                smartAdd.timeoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                smartAdd.timeoutDialog.setCanceledOnTouchOutside(false);
                                smartAdd.timeoutDialog.setCancelable(false);

                                Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(smartAdd, R.color.black_v1));
                                colorDrawable.setAlpha(200);

                                smartAdd.timeoutDialog.setContentView(R.layout.dialog_timeout);
                                if (smartAdd.timeoutDialog.getWindow() != null) {
                                    smartAdd.timeoutDialog.getWindow().setLayout(-1, -1);
                                    smartAdd.timeoutDialog.getWindow().setBackgroundDrawable(colorDrawable);
                                }

                                smartAdd.headerText = smartAdd.timeoutDialog.findViewById(R.id.text_title);
                                smartAdd.cardView = smartAdd.timeoutDialog.findViewById(R.id.card_sim_module);
                                // The gateway card is only hidden and kept in a local variable; it
                                // gets no click listener and no field.
                                CardView gatewayCard = smartAdd.timeoutDialog.findViewById(R.id.card_gateway);
                                smartAdd.cardView.setVisibility(View.GONE);
                                gatewayCard.setVisibility(View.GONE);

                                smartAdd.headerText.setText(smartAdd.getResources().getString(R.string.text_waiting));
                                smartAdd.headerText.setTextColor(smartAdd.getColor(R.color.red_v1));
                                // Only the SIM card gets a listener, with id 3, even though it is
                                // hidden along with the gateway card.
                                smartAdd.cardView.setOnClickListener(new ActivityClickListener(smartAdd, 3));
                                smartAdd.timeoutDialog.setOnDismissListener(new DismissListener(smartAdd, 1));

                                smartAdd.timeoutDialog.show();
                                if (smartAdd.locationModel.getGateway_name().isEmpty()) {
                                    // An empty name becomes a fixed text instead of a formatted
                                    // resource as in the add-room branch.
                                    smartAdd.locationModel.setGateway_name("DIAFONBOX_SMART");
                                }
                                // Same 61000 ms timeout message 100 as the add-room branch, on
                                // this screen's uiHandler.
                                smartAdd.uiHandler.sendEmptyMessageDelayed(100, 61000L);
                                RetrofitRequests.sendDiafonBoxSmart(smartAdd.locationModel);
                            }
                        }
                    } else {
                        String noDeviceFound = smartAdd.getString(R.string.text_no_device_found);
                        smartAdd.showSnackbar(smartAdd.getColor(R.color.orange), noDeviceFound);
                    }
                } else {
                    String deviceControlError = smartAdd.getString(R.string.text_device_control_error);
                    smartAdd.showSnackbar(smartAdd.getColor(R.color.orange), deviceControlError);
                }
                break;
            }

            // Every mode other than 0, 1 and 2 lands here, so an unknown mode is treated as the
            // smart edit screen.
            default: {
                // ActivityDiafonBoxSmartEdit
                ActivityDiafonBoxSmartEdit smartEdit = (ActivityDiafonBoxSmartEdit) activity;
                smartEdit.canSubmit = true;

                if (smartEdit.snackbar != null) {
                    smartEdit.snackbar.dismiss();
                    smartEdit.snackbar = null;
                }

                if (model != null) {
                    if (model.getApp_id() == -1) {
                        String deviceRegisterd = smartEdit.getString(R.string.text_device_registerd);
                        smartEdit.showSnackbar(smartEdit.getColor(R.color.orange), deviceRegisterd);
                    } else if (model.getApp_id() == 116) {
                        // The MAC from the result is stored before submitGatewayRequest runs,
                        // which sends it; this branch shows no waiting dialog of its own.
                        smartEdit.model.setGateway_mac(model.getMac_address());
                        smartEdit.submitGatewayRequest();
                    } else {
                        String noDeviceFound = smartEdit.getString(R.string.text_no_device_found);
                        smartEdit.showSnackbar(smartEdit.getColor(R.color.orange), noDeviceFound);
                    }
                } else {
                    String deviceControlError = smartEdit.getString(R.string.text_device_control_error);
                    smartEdit.showSnackbar(smartEdit.getColor(R.color.orange), deviceControlError);
                }
                break;
            }
        }
    }
}
