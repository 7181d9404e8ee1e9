/*
 * Shows and edits the door-type devices and monitors of the villa location held by
 * ActivityUpdateVillaLocation, in two lists that the user switches between with two tab cards.
 * Both adapters read straight from the activity's location lists, so any change to those lists
 * followed by a notify call is what updates the screen. Delayed work runs through a main-looper
 * Handler keyed by message codes: 103 opens the QR scanner, 104 and 105 append a new door or
 * monitor that uses the stored mac, and 100, 101 and 102 drive the save wait dialog and closing
 * the activity. The clickEnabled flag stops repeated scan or save taps until a removal sets it
 * back to true. The fragment registers itself as villaActivity.devicesFragment in onCreateView and
 * clears that in onDestroy.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.AppHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.controllers.locations.diafonbox.ResultViewUpdateTask;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.AdminLocationDeviceAdapterBinding;
import com.welvero.mobile.databinding.FragmentVillaDevicesBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

/**
 * Acts as its own click listener for the four cards and as the Handler callback, so every delayed
 * step ends up in handleMessage.
 */
public class FragmentUpdateVillaDevices extends Fragment implements View.OnClickListener, Handler.Callback, ActivityUpdateVillaLocation.OnVillaUpdateListenerActivity {
    /**
     * Set in onAttach by casting the host, so this fragment only works inside
     * ActivityUpdateVillaLocation; any other host throws ClassCastException there.
     */
    public ActivityUpdateVillaLocation villaActivity;
    public FragmentVillaDevicesBinding binding;

    /**
     * Both adapters are built in onCreateView and are read by onClick, so onClick depends on the
     * view having been created first.
     */
    public DoorsAdapter doorsAdapter;
    public MonitorsAdapter monitorsAdapter;

    /**
     * Goes false when a scan (cardOne) or a save (cardFour) starts, and the tab cards ignore their
     * switch while it is false. removeDoor and removeMonitor set it back to true.
     */
    public boolean clickEnabled = true;

    public Activity activity;
    public boolean darkTheme;

    /**
     * Kept so that a second save tap while the dialog is showing does not build another one, and
     * so that onDestroy and messages 101 and 102 can close it.
     */
    public Dialog pendingDialog;
    public TextView messageView;
    public CardView firstButton;
    public CardView secondButton;

    /**
     * Either "Door" or "Monitor"; it picks the scanner that cardOne opens and is kept in step with
     * which list is visible.
     */
    public String mode = "Door";

    public Dialog monitorDialog;

    /**
     * Built on the main looper with this fragment as callback, so handleMessage always runs on the
     * UI thread, even for messages sent from other threads.
     */
    public Handler handler;

    /**
     * Starts true and only ever turns false, either in onCreateView or in openDoorQrCode. While
     * true, a new door with no preset type gets VILLA_DOOR; once false it gets INDOOR.
     */
    public boolean doorMode = true;
    /**
     * Filled on each save tap from whether any door has the IndoorDeviceFilter match; nothing in
     * this class reads it afterwards.
     */
    public boolean hasIndoorDoor = false;
    /**
     * The last request built by one of the submit methods, replaced on every call.
     */
    public MacControlModel macControlModel;
    /**
     * The device address that messages 104 and 105 copy into the new model, so it must be set
     * before either message is sent.
     */
    public String mac;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.villaActivity = (ActivityUpdateVillaLocation) requireActivity();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentVillaDevicesBinding.inflate(inflater, container);
        @SuppressLint("ClickableViewAccessibility") final View contentView = this.binding.getRoot().getRootView();

        if (this.requireActivity() != null) {
            this.activity = this.requireActivity();
        } else {
            this.activity = Application.instance.currentActivity;
        }
        this.darkTheme = MyUtils.getInstance().darkTheme;

        this.binding.labelTwo.setText(this.villaActivity.location.getLocation_name());

        this.binding.listOne.addItemDecoration(new SpacesItemDecoration(AppHelpers.dpToPx(5)));
        this.binding.listTwo.addItemDecoration(new SpacesItemDecoration(AppHelpers.dpToPx(5)));

        this.binding.cardOne.setOnClickListener(this);
        this.binding.cardFour.setOnClickListener(this);
        this.binding.cardTwo.setOnClickListener(this);
        this.binding.cardThree.setOnClickListener(this);

        // Door mode is turned off when the activity was opened to add an INDOOR device, or when
        // any existing door is already INDOOR; one INDOOR door is enough, so the loop stops at the
        // first one.
        if (!Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_INDOOR.name())) {
            for (DtoLocationDeviceModel model : this.villaActivity.location.getLocation_doors()) {
                if (Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_INDOOR.name())) {
                    this.doorMode = false;
                    break;
                }
            }
        } else {
            this.doorMode = false;
        }

        // The starting tab follows addDeviceType: only MONITOR opens on the monitors list, and
        // every other value, including empty, opens on doors. The card and label colours swap with
        // darkTheme, so the selected card always contrasts with the other.
        if (Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_MONITOR.name())) {
            this.mode = "Monitor";
            this.binding.listOne.setVisibility(View.GONE);
            this.binding.listTwo.setVisibility(View.VISIBLE);
            this.binding.headerText.setText(requireContext().getString(R.string.FVD_MonitorsTitle));
            this.binding.cardThree.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_light : R.color.card_dark));
            this.binding.labelThree.setTextColor(this.activity.getColor(this.darkTheme ? R.color.black_text : R.color.white_text));
            this.binding.cardTwo.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_dark : R.color.card_light));
            this.binding.labelOne.setTextColor(this.activity.getColor(this.darkTheme ? R.color.white_text : R.color.black_text));
        } else {
            this.mode = "Door";
            this.binding.listOne.setVisibility(View.VISIBLE);
            this.binding.listTwo.setVisibility(View.GONE);
            this.binding.headerText.setText(requireContext().getString(R.string.FVD_DoorsTitle));
            this.binding.cardTwo.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_light : R.color.card_dark));
            this.binding.labelOne.setTextColor(this.activity.getColor(this.darkTheme ? R.color.black_text : R.color.white_text));
            this.binding.cardThree.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_dark : R.color.card_light));
            this.binding.labelThree.setTextColor(this.activity.getColor(this.darkTheme ? R.color.white_text : R.color.black_text));
        }

        // >>>> doors list >>>>
        this.doorsAdapter = new DoorsAdapter();
        // Both lists get the same animator, spacing and layout animation setup; only the adapter
        // and the data list differ.
        this.binding.listOne.removeAllViews();
        this.binding.listOne.setItemAnimator(new FadeInUpAnimator());
        if (this.binding.listOne.getItemAnimator() != null) {
            this.binding.listOne.getItemAnimator().c = 150L;
            this.binding.listOne.getItemAnimator().d = 250L;
            this.binding.listOne.getItemAnimator().e = 250L;
            this.binding.listOne.getItemAnimator().f = 250L;
        }
        // One layout animation controller is loaded here and given to both lists (see listTwo
        // below).
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this.activity, R.anim.layout_animation_translate_to_left);
        this.binding.listOne.setHasFixedSize(false);
        this.binding.listOne.setNestedScrollingEnabled(false);
        this.binding.listOne.setLayoutAnimation(animationController);
        this.binding.listOne.setAdapter(this.doorsAdapter);
        // <<<< doors list <<<<

        // >>>> monitors list >>>>
        this.monitorsAdapter = new MonitorsAdapter();
        this.binding.listTwo.removeAllViews();
        this.binding.listTwo.setItemAnimator(new FadeInUpAnimator());
        if (this.binding.listTwo.getItemAnimator() != null) {
            this.binding.listTwo.getItemAnimator().c = 150L;
            this.binding.listTwo.getItemAnimator().d = 250L;
            this.binding.listTwo.getItemAnimator().e = 250L;
            this.binding.listTwo.getItemAnimator().f = 250L;
        }
        this.binding.listTwo.setHasFixedSize(false);
        this.binding.listTwo.setNestedScrollingEnabled(false);
        // The listOne controller is reused here instead of loading a second one.
        this.binding.listTwo.setLayoutAnimation(animationController);
        this.binding.listTwo.setAdapter(this.monitorsAdapter);
        // <<<< monitors list <<<<

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, contentView, 1));

        // Must exist before the delayed 103 message below and before any outside caller sends 104
        // or 105.
        this.handler = new Handler(Looper.getMainLooper(), this);
        // From here on the activity can call back into this fragment; onDestroy sets this back to
        // null.
        this.villaActivity.devicesFragment = this;

        // A device type chosen beforehand opens the QR scanner right away
        if (!this.villaActivity.addDeviceType.isEmpty()) {
            // The 250 ms delay lets the view finish its first layout before the scanner activity
            // opens; handleMessage 103 then picks the monitor or door scanner from addDeviceType.
            this.handler.sendEmptyMessageDelayed(103, 250L);
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.pendingDialog != null && this.pendingDialog.isShowing()) {
            this.pendingDialog.dismiss();
        }

        if (this.monitorDialog != null && this.monitorDialog.isShowing()) {
            this.monitorDialog.dismiss();
        }

        if (this.handler != null) {
            this.handler.removeMessages(100);
            this.handler.removeMessages(101);
            this.handler.removeMessages(102);
            this.handler.removeMessages(104);
            this.handler.removeMessages(105);
            this.handler.removeMessages(103);
        }

        // Stops the activity from sending further callbacks to this instance and hides any
        // snackbar that was left showing.
        this.villaActivity.devicesFragment = null;
        this.villaActivity.dismissSnackbar();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // Message dialog that the user cannot cancel
    public static Dialog createMessageDialog(FragmentUpdateVillaDevices fragment, String message) {
        Dialog dialog = new Dialog(fragment.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(fragment.activity, R.color.black_text));
        // The full-screen layout is applied only when AppHelpers.dialogWindow returns non-null;
        // the message text is set in either case.
        if (AppHelpers.dialogWindow(200, R.layout.dialog_message_yes_no, dialog, colorDrawable) != null) {
            AppHelpers.setWindowLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, dialog, colorDrawable);
        }
        ((TextView) dialog.findViewById(R.id.dialogMessageText)).setText(message);
        return dialog;
    }

    /**
     * Posts a ClearErrorRunnable for the given layout to the main thread after 1500 ms. It uses a
     * new Handler, not the fragment's, so onDestroy does not remove it.
     */
    public static void requestFocusDelayed(TextInputLayout textInputLayout) {
        (new Handler(Looper.getMainLooper())).postDelayed(new ClearErrorRunnable(textInputLayout, 2), 1500L);
    }

    /**
     * Holds no list of its own: position maps straight onto
     * villaActivity.location.getLocation_doors(), so that list must change only on the UI thread
     * and be followed by a notify call.
     */
    public class DoorsAdapter extends RecyclerView.Adapter<DoorsAdapter.DoorHolder> {
        public final FragmentUpdateVillaDevices fragment = FragmentUpdateVillaDevices.this;
        @NonNull
        @Override
        public DoorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationDeviceAdapterBinding adminLocationDeviceAdapterBinding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            DoorHolder doorHolder = new DoorHolder(adminLocationDeviceAdapterBinding.getRoot());
            doorHolder.binding = adminLocationDeviceAdapterBinding;

            return doorHolder;
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull DoorHolder holder, int position) {
            DoorHolder doorViewHolder = holder;
            // The model is read by position on every bind, so positional default names change
            // after a removal once rows are rebound.
            final DtoLocationDeviceModel model = FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_doors().get(position);

            if (Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_INDOOR.name())) {
                doorViewHolder.binding.deleteIcon.setImageResource(R.drawable.ic_action_light);
            } else {
                doorViewHolder.binding.deleteIcon.setImageResource(R.drawable.ic_action_call_in);
            }
            doorViewHolder.binding.label.setVisibility(View.GONE);

            // An empty name shows a generated label. For lights the number comes from door_num:
            // "3" shows 3, while "" or "-1" falls back to position+1. A non-numeric value such as
            // "x" throws, is logged and also keeps position+1.
            if ("".equals(model.getName())) {
                int doorNum = position + 1;

                try {
                    if (!model.getDoor_num().isEmpty() && Integer.parseInt(model.getDoor_num()) != -1) {
                        doorNum = Integer.parseInt(model.getDoor_num());
                    }
                } catch (NumberFormatException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                String num;

                if (Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_INDOOR.name())) {
                    num = String.format(FragmentUpdateVillaDevices.this.activity.getResources().getString(R.string.FAVD_LightsNameNum), doorNum);
                } else {
                    // Call points always number by list position and ignore door_num, so the
                    // second row shows 2 whatever its door_num holds.
                    num = String.format(FragmentUpdateVillaDevices.this.activity.getResources().getString(R.string.FAVD_CallPointNameNum), position + 1);
                }
                doorViewHolder.binding.deviceNameInput.setText(num);
            } else {
                doorViewHolder.binding.deviceNameInput.setText(model.getName());
            }

            // The length check uses the stored name, not the text shown. An empty name with a
            // generated label has length 0 and so takes the normal theme colour; a 21-character
            // name turns red.
            if (model.getName().length() > 20) {
                doorViewHolder.binding.deviceNameInput.setTextColor(FragmentUpdateVillaDevices.this.activity.getColor(R.color.bad));
            } else {
                if (FragmentUpdateVillaDevices.this.darkTheme) {
                    doorViewHolder.binding.deviceNameInput.setTextColor(FragmentUpdateVillaDevices.this.activity.getColor(R.color.white_text));
                } else {
                    doorViewHolder.binding.deviceNameInput.setTextColor(FragmentUpdateVillaDevices.this.activity.getColor(R.color.black_text));
                }
            }

            // New listeners are made on every bind and hold this row's model, so a recycled holder
            // never acts on a model from an older position.
            doorViewHolder.binding.deviceNameInput.setOnFocusChangeListener(new DeviceNameFocusListener(this, doorViewHolder, model, 2));

            TextView.OnEditorActionListener editor = new KeyboardDismissEditorListener(this, 2);
            doorViewHolder.binding.deviceNameInput.setOnEditorActionListener(editor);

            // The removal listener goes on editIcon, not on deleteIcon; deleteIcon only shows the
            // device type icon.
            View.OnClickListener removeDeviceClick = new DeviceRemoveClickListener(this, doorViewHolder, model, 2);
            doorViewHolder.binding.editIcon.setOnClickListener(removeDeviceClick);
        }

        @Override
        public int getItemCount() {
            // The row count is the live size of the doors list, so an empty list shows no rows.
            return FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_doors().size();
        }

        /**
         * Only bound rows can lose focus: findViewHolderForAdapterPosition returns null for rows
         * that are not laid out, and those are skipped. For each bound row, focus is cleared and
         * the soft keyboard is hidden.
         */
        public void clearDoorFocus() {
            for (int i = 0; i < this.getItemCount(); i++) {
                DoorHolder doorHolder = (DoorHolder) FragmentUpdateVillaDevices.this.binding.listOne.findViewHolderForAdapterPosition(i);
                if (doorHolder != null) {
                    final AdminLocationDeviceAdapterBinding binding = doorHolder.binding;
                    binding.deviceNameInput.clearFocus();

                    InputMethodManager methodManager = (InputMethodManager) FragmentUpdateVillaDevices.this.villaActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (methodManager != null) {
                        methodManager.hideSoftInputFromWindow(binding.deviceNameInput.getWindowToken(), 0);
                    }
                }
            }
        }

        /**
         * Finds the model's position, removes it and updates the list. It runs whether or not a
         * match is found, so clickEnabled is always restored.
         */
        public void removeDoor(DtoLocationDeviceModel model) {
            AtomicInteger atomicInteger = new AtomicInteger();
            int idx = -1;

            // anyMatch stops at the first match, so the counter that peek updated is read at that
            // point, and the index is that value minus one. When nothing matches, idx stays at -1.
            if ((FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_doors().stream()).peek(new DeviceCounterConsumer(atomicInteger, 2)).anyMatch(new DeviceMatchPredicate(model, 8))) {
                idx = atomicInteger.get() - 1;
            }

            // Removal happens only when an index was found, and it runs through removeIf with its
            // own predicate over the same list.
            if (idx != -1 && (FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_doors()).removeIf(new DeviceMatchPredicate(model, 6))) {
                this.notifyItemRemoved(idx);
                // After the removal notice, every remaining row is rebound, so positional default
                // labels shift; for example, "call point 3" becomes 2 once the first row is gone.
                this.notifyItemRangeChanged(0, this.getItemCount());
            }

            FragmentUpdateVillaDevices.this.clickEnabled = true;
        }

        public static class DoorHolder extends RecyclerView.ViewHolder {
            public AdminLocationDeviceAdapterBinding binding;

            public DoorHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Mirrors DoorsAdapter over villaActivity.location.getLocation_monitors(), with one monitor
     * icon and one name format for every row.
     */
    public class MonitorsAdapter extends RecyclerView.Adapter<MonitorsAdapter.MonitorHolder> {
        public final FragmentUpdateVillaDevices fragment = FragmentUpdateVillaDevices.this;
        @NonNull
        @Override
        public MonitorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationDeviceAdapterBinding adminLocationDeviceAdapterBinding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            MonitorHolder monitorHolder = new MonitorHolder(adminLocationDeviceAdapterBinding.getRoot());
            monitorHolder.binding = adminLocationDeviceAdapterBinding;

            return monitorHolder;
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull MonitorHolder holder, int position) {
            MonitorHolder monitorViewHolder = holder;
            // As with doors, the row model is read from the live monitors list on every bind.
            final DtoLocationDeviceModel model = FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_monitors().get(position);

            monitorViewHolder.binding.deleteIcon.setImageResource(R.drawable.ic_action_tv_blue_large);

            // An empty name shows a monitor label numbered by position+1; monitors have no
            // door_num fallback.
            if ("".equals(model.getName())) {
                String num = String.format(FragmentUpdateVillaDevices.this.activity.getResources().getString(R.string.FAVD_MonitorNameNum), position + 1);
                monitorViewHolder.binding.deviceNameInput.setText(num);
            } else {
                monitorViewHolder.binding.deviceNameInput.setText(model.getName());
            }

            if (model.getName().length() > 20) {
                monitorViewHolder.binding.deviceNameInput.setTextColor(FragmentUpdateVillaDevices.this.activity.getColor(R.color.bad));
            } else {
                if (FragmentUpdateVillaDevices.this.darkTheme) {
                    monitorViewHolder.binding.deviceNameInput.setTextColor(FragmentUpdateVillaDevices.this.activity.getColor(R.color.white_text));
                } else {
                    monitorViewHolder.binding.deviceNameInput.setTextColor(FragmentUpdateVillaDevices.this.activity.getColor(R.color.black_text));
                }
            }

            monitorViewHolder.binding.deviceNameInput.setOnFocusChangeListener(new DeviceNameFocusListener(this, monitorViewHolder, model, 3));

            TextView.OnEditorActionListener listener = new KeyboardDismissEditorListener(this, 3);
            monitorViewHolder.binding.deviceNameInput.setOnEditorActionListener(listener);

            // Removal is wired to editIcon, as in the doors list, with this adapter and the row's
            // model.
            View.OnClickListener removeDevice = new DeviceRemoveClickListener(this, monitorViewHolder, model, 4);
            monitorViewHolder.binding.editIcon.setOnClickListener(removeDevice);
        }

        @Override
        public int getItemCount() {
            return FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_monitors().size();
        }

        public void clearMonitorFocus() {
            for (int i = 0; i < this.getItemCount(); i++) {
                MonitorHolder monitorHolder = (MonitorHolder) FragmentUpdateVillaDevices.this.binding.listTwo.findViewHolderForAdapterPosition(i);
                if (monitorHolder != null) {
                    final AdminLocationDeviceAdapterBinding binding = monitorHolder.binding;
                    binding.deviceNameInput.clearFocus();

                    InputMethodManager methodManager = (InputMethodManager) FragmentUpdateVillaDevices.this.villaActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (methodManager != null) {
                        methodManager.hideSoftInputFromWindow(binding.deviceNameInput.getWindowToken(), 0);
                    }
                }
            }
        }

        /**
         * Same index lookup and removal as removeDoor, run on the monitors list, and clickEnabled
         * is again restored whether or not a match was found.
         */
        public void removeMonitor(DtoLocationDeviceModel model) {
            AtomicInteger atomicInteger = new AtomicInteger();
            int idx = -1;

            if ((FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_monitors().stream()).peek(new DeviceCounterConsumer(atomicInteger, 3)).anyMatch(new DeviceMatchPredicate(model, 11))) {
                idx = atomicInteger.get() - 1;
            }

            if (idx != -1 && (FragmentUpdateVillaDevices.this.villaActivity.location.getLocation_monitors()).removeIf(new DeviceMatchPredicate(model, 9))) {
                this.notifyItemRemoved(idx);
                this.notifyItemRangeChanged(0, this.getItemCount());
            }

            FragmentUpdateVillaDevices.this.clickEnabled = true;
        }

        public static class MonitorHolder extends RecyclerView.ViewHolder {
            public AdminLocationDeviceAdapterBinding binding;

            public MonitorHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().clickAnimation);
        this.villaActivity.dismissSnackbar();

        if (v.getId() == this.binding.cardTwo.getId()) {
            // Switching tabs clears focus on the list being left even when the switch itself is
            // blocked, so the keyboard closes either way.
            this.monitorsAdapter.clearMonitorFocus();
            if (this.clickEnabled) {
                this.binding.listOne.setVisibility(View.VISIBLE);
                this.binding.listTwo.setVisibility(View.GONE);
                this.binding.headerText.setText(this.requireContext().getString(R.string.FVD_DoorsTitle));
                this.binding.cardTwo.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_light : R.color.card_dark));
                this.binding.labelOne.setTextColor(this.activity.getColor(this.darkTheme ? R.color.black_text : R.color.white_text));
                this.binding.cardThree.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_dark : R.color.card_light));
                this.binding.labelThree.setTextColor(this.activity.getColor(this.darkTheme ? R.color.white_text : R.color.black_text));
                this.mode = "Door";
            }
        } else if (v.getId() == this.binding.cardThree.getId()) {
            this.doorsAdapter.clearDoorFocus();
            if (this.clickEnabled) {
                this.binding.listOne.setVisibility(View.GONE);
                this.binding.listTwo.setVisibility(View.VISIBLE);
                this.binding.headerText.setText(this.requireContext().getString(R.string.FVD_MonitorsTitle));
                this.binding.cardThree.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_light : R.color.card_dark));
                this.binding.labelThree.setTextColor(this.activity.getColor(this.darkTheme ? R.color.black_text : R.color.white_text));
                this.binding.cardTwo.setCardBackgroundColor(this.activity.getColor(this.darkTheme ? R.color.card_dark : R.color.card_light));
                this.binding.labelOne.setTextColor(this.activity.getColor(this.darkTheme ? R.color.white_text : R.color.black_text));
                this.mode = "Monitor";
            }
        } else if (v.getId() == this.binding.cardOne.getId()) {
            if (this.clickEnabled) {
                // Disabled before launching so that a second tap cannot open two scanners; which
                // scanner opens depends on mode.
                this.clickEnabled = false;
                if (Objects.equals(this.mode, "Monitor")) {
                    this.openMonitorQrCode();
                } else {
                    this.openDoorQrCode();
                }
            }
        } else if (v.getId() == this.binding.cardFour.getId()) {
            if (this.clickEnabled) {
                this.clickEnabled = false;
                this.doorsAdapter.clearDoorFocus();
                this.monitorsAdapter.clearMonitorFocus();
                // Saving first clears focus on both lists so that the names being edited are
                // committed before the location is sent.
                this.hasIndoorDoor = this.villaActivity.location.getLocation_doors().stream().anyMatch(new IndoorDeviceFilter(10));

                // A dialog that is already showing is kept, so a repeat tap does not stack
                // windows. The dialog cannot be cancelled by the user, and both buttons start
                // hidden, leaving only the please-wait text.
                if (this.pendingDialog == null || !this.pendingDialog.isShowing()) {
                    this.pendingDialog = new Dialog(this.activity);
                    this.pendingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    this.pendingDialog.setCanceledOnTouchOutside(false);
                    this.pendingDialog.setCancelable(false);
                    Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this.activity, R.color.black_text));
                    colorDrawable.setAlpha(200);
                    this.pendingDialog.setContentView(R.layout.custom_dialog);
                    if (this.pendingDialog.getWindow() != null) {
                        this.pendingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        this.pendingDialog.getWindow().setBackgroundDrawable(colorDrawable);
                    }

                    // custom ref
                    this.messageView = this.pendingDialog.findViewById(R.id.dialogMessage);
                    this.firstButton = this.pendingDialog.findViewById(R.id.okButton0);
                    this.secondButton = this.pendingDialog.findViewById(R.id.okButton1);

                    this.firstButton.setVisibility(View.GONE);
                    this.secondButton.setVisibility(View.GONE);

                    // custom
                    this.messageView.setText(this.requireContext().getString(R.string.FVD_PleaseWait));
                    this.messageView.setTextColor(this.activity.getColor(R.color.brand_blue));

                    this.firstButton.setOnClickListener(new DialogClickListener(this, 0));
                    this.secondButton.setOnClickListener(new DialogClickListener(this, 1));
                    // The dismiss listener is set before show, so it also fires when messages 101
                    // or 102 cancel the dialog.
                    this.pendingDialog.setOnDismissListener(new VillaDismissListener(this, 3));

                    this.pendingDialog.show();
                }

                // The busy flag on the activity stops a second request while one is in flight. The
                // 61 s timer below is still posted in that case.
                if (!this.villaActivity.busy) {
                    this.villaActivity.busy = true;

                    // Empty names get a fixed label before sending. Unlike the list display,
                    // lights here also number by list position; an empty light at index 1 is saved
                    // as number 2 even if its door_num is 5.
                    for (int i = 0; i < this.villaActivity.location.getLocation_doors().size(); i++) {
                        if (this.villaActivity.location.getLocation_doors().get(i).getName().isEmpty()) {
                            String label;

                            if (Objects.equals(this.villaActivity.location.getLocation_doors().get(i).getType(), AppEnums.DEVICE_TYPE_INDOOR.name())) {
                                label = String.format(this.villaActivity.getResources().getString(R.string.FAVD_LightsNameNum), i + 1);
                            } else {
                                label = String.format(this.villaActivity.getResources().getString(R.string.FAVD_CallPointNameNum), i + 1);
                            }
                            this.villaActivity.location.getLocation_doors().get(i).setName(label);
                        }
                    }

                    for (int i = 0; i < this.villaActivity.location.getLocation_monitors().size(); i++) {
                        if (this.villaActivity.location.getLocation_monitors().get(i).getName().isEmpty()) {
                            this.villaActivity.location.getLocation_monitors().get(i).setName(String.format(this.villaActivity.getResources().getString(R.string.FAVD_MonitorNameNum), (i + 1)));
                        }
                    }
                    // The location is sent with its lists changed in place above, so the renamed
                    // entries also show in the adapters.
                    RetrofitRequests.sendVillaLocation(this.villaActivity.location);   // <--- Send To Server
                }
                // If nothing removes message 100 within 61 s (cancelDoorTimeout does),
                // handleMessage goes on to its timeout steps.
                this.handler.sendEmptyMessageDelayed(100, 61000L);
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        int msgId = msg.what;

        if (msgId == 100) {
            // Runs VillaDevicesTask code 4, then queues 101 to follow 2.5 s later; this two-step
            // order is what follows the 61 s wait.
            this.activity.runOnUiThread(new VillaDevicesTask(this, 4));
            this.handler.sendEmptyMessageDelayed(101, 2500L);
        } else if (msgId == 101) {
            if (this.pendingDialog != null) {
                this.pendingDialog.cancel();
            }
            this.activity.runOnUiThread(new VillaDevicesTask(this, 5));
        } else if (msgId == 102) {
            if (this.pendingDialog != null) {
                this.pendingDialog.cancel();
            }
            this.activity.runOnUiThread(new VillaDevicesTask(this, 6));

            // Clears the registration before finish so that nothing routes to this fragment while
            // the activity closes.
            this.villaActivity.devicesFragment = null;
            this.villaActivity.finish();
        } else if (msgId == 103) {
            // Shares the scanner choice with onCreateView's preset: only MONITOR opens the monitor
            // scanner.
            if (Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_MONITOR.name())) {
                this.openMonitorQrCode();
            } else {
                this.openDoorQrCode();
            }
        } else if (msgId == 104) {
            String label;
            DtoLocationDeviceModel model = new DtoLocationDeviceModel();

            // With a preset type, only VILLA_DOOR, INDOOR or BOX_DOOR are kept, and anything else
            // becomes VILLA_DOOR. With no preset, doorMode decides, giving VILLA_DOOR when true
            // and INDOOR when false.
            if (this.villaActivity.addDeviceType != null && !this.villaActivity.addDeviceType.isEmpty()) {
                String door = AppEnums.DEVICE_TYPE_VILLA_DOOR.name();

                if (Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) || Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_INDOOR.name()) || Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_BOX_DOOR.name())) {
                    door = this.villaActivity.addDeviceType;
                }
                label = door;
            } else {
                label = this.doorMode ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : AppEnums.DEVICE_TYPE_INDOOR.name();
            }
            model.setName("");
            model.setPassword("");
            model.setMac(this.mac);
            model.setType(label);
            // door_num is "1" for a VILLA_DOOR or BOX_DOOR preset. Any other preset, including
            // INDOOR or an empty one, uses villaActivity.defaultStep; for example, a defaultStep
            // of 4 gives "4".
            model.setDoor_num(Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) || Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_BOX_DOOR.name()) ? "1" : String.valueOf(this.villaActivity.defaultStep));

            // The model is appended to the activity's list before the UI task runs, so the adapter
            // sees the new row once it is notified.
            this.villaActivity.location.getLocation_doors().add(model);
            this.activity.runOnUiThread(new VillaDevicesTask(this, 0));
        } else if (msgId == 105) {
            // Monitors take only the mac and a fixed MONITOR type; there is no door_num or type
            // choice.
            DtoLocationDeviceModel model = new DtoLocationDeviceModel();

            model.setName("");
            model.setPassword("");
            model.setMac(this.mac);
            model.setType(AppEnums.DEVICE_TYPE_MONITOR.name());

            this.villaActivity.location.getLocation_monitors().add(model);
            this.activity.runOnUiThread(new VillaDevicesTask(this, 1));
        }

        return false;
    }

    /**
     * Removes the pending 61 s timeout and hands the limit flag to a ResultViewUpdateTask, which
     * runs on the UI thread.
     */
    public void cancelDoorTimeout(boolean limit) {
        this.handler.removeMessages(100);
        this.activity.runOnUiThread(new ResultViewUpdateTask(this, limit, 7));
    }

    /**
     * The remaining public methods are called from outside; each moves its work onto the UI thread
     * with runOnUiThread, so callers need not be on it.
     */
    public void showMacControl(MacControlModel model) {
        this.villaActivity.runOnUiThread(new CreateOrUpdateVillaDeviceTask(this, model, 1));
    }

    /**
     * Runs VillaDevicesTask code 2 on the UI thread of the activity.
     */
    public void refreshDevicesView() {
        this.villaActivity.runOnUiThread(new VillaDevicesTask(this, 2));
    }

    /**
     * Collects the non-empty MACs of every door into MyUtils before launching the scanner. It also
     * normalises addDeviceType, which message 104 later reads to type the new model.
     */
    public void openDoorQrCode() {
        ArrayList<String> macs = new ArrayList<>();

        for (DtoLocationDeviceModel model : this.villaActivity.location.getLocation_doors()) {
            if (!model.getMac().isEmpty()) {
                macs.add(model.getMac());
            }
        }
        // Rechecked here because doors may have been added since onCreateView; once doorMode is
        // false the loop is skipped.
        if (this.doorMode) {
            for (DtoLocationDeviceModel model : this.villaActivity.location.getLocation_doors()) {
                if (Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_INDOOR.name())) {
                    this.doorMode = false;
                    break;
                }
            }
        }
        // Only the door path sets isCallActive; openMonitorQrCode leaves it unchanged.
        MyUtils.getInstance().isCallActive = true;
        MyUtils.getInstance().pendingNotifications = macs;
        MyUtils.getInstance().currentCallId = this.doorMode ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : AppEnums.DEVICE_TYPE_INDOOR.name();

        String str;

        // A MONITOR preset here becomes VILLA_DOOR, because only the three door types are kept.
        // With an empty preset, doorMode chooses between VILLA_DOOR and INDOOR.
        if (this.villaActivity.addDeviceType != null && !this.villaActivity.addDeviceType.isEmpty()) {
            str = AppEnums.DEVICE_TYPE_VILLA_DOOR.name();

            if (Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) || Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_INDOOR.name()) || Objects.equals(this.villaActivity.addDeviceType, AppEnums.DEVICE_TYPE_BOX_DOOR.name())) {
                str = this.villaActivity.addDeviceType;
            }
        } else {
            str = this.doorMode ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : AppEnums.DEVICE_TYPE_INDOOR.name();
        }
        this.villaActivity.addDeviceType = str;

        Intent intent = new Intent(this.villaActivity, ActivityQRCode.class);
        this.villaActivity.startActivityLauncher.launch(intent);
    }

    /**
     * Same launch flow for monitors: it collects the MACs of existing monitors and always sets the
     * type to MONITOR.
     */
    public void openMonitorQrCode() {
        ArrayList<String> macs = new ArrayList<>();

        for (DtoLocationDeviceModel model : this.villaActivity.location.getLocation_monitors()) {
            if (!model.getMac().isEmpty()) {
                macs.add(model.getMac());
            }
        }
        // The door MACs are not included, so only monitor addresses go into pendingNotifications
        // here.
        MyUtils.getInstance().pendingNotifications = macs;
        MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_MONITOR.name();
        this.villaActivity.addDeviceType = AppEnums.DEVICE_TYPE_MONITOR.name();

        Intent intent = new Intent(this.villaActivity, ActivityQRCode.class);
        this.villaActivity.startActivityLauncher.launch(intent);
    }

    /**
     * Stores the new request, shows the request-sent snackbar and sends it; this behaves the same
     * as submitMonitorMacControl.
     */
    public void submitDoorMacControl(String mac, String type) {
        this.macControlModel = new MacControlModel(mac, type);
        this.villaActivity.showSnackbar(this.activity.getColor(R.color.brand_blue), (this.getString(R.string.FVD_RequestSent)));
        RetrofitRequests.controlMac(this.macControlModel);
    }

    public void submitMonitorMacControl(String mac, String type) {
        this.macControlModel = new MacControlModel(mac, type);
        this.villaActivity.showSnackbar(this.activity.getColor(R.color.brand_blue), (this.getString(R.string.FVD_RequestSent)));
        RetrofitRequests.controlMac(this.macControlModel);
    }

    /**
     * When skipControl is true, only VillaDevicesTask code 7 runs: no request is built and
     * macControlModel keeps its old value.
     */
    public void submitMacControl(String mac, String type, boolean skipControl) {
        if (skipControl) {
            this.villaActivity.runOnUiThread(new VillaDevicesTask(this, 7));
            return;
        }
        this.macControlModel = new MacControlModel(mac, type);
        this.villaActivity.showSnackbar(this.activity.getColor(R.color.brand_blue), (this.getString(R.string.FVD_RequestSent)));
        RetrofitRequests.controlMac(this.macControlModel);
    }

    /**
     * Runs VillaDevicesTask code 3 on the UI thread of the activity.
     */
    public void hideProgress() {
        this.villaActivity.runOnUiThread(new VillaDevicesTask(this, 3));
    }
}
