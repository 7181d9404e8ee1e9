/*
 * Edit screen for the site doors of a vertical location. The doors are held in a working list that
 * the RecyclerView adapter binds. New doors come from the QR scanner and the device-check flow.
 * The list is written back to the host activity's location only when the user continues to the
 * next step. Requests from the activity are posted to the UI thread through small task objects
 * that carry an integer code. A main-looper Handler appends a scanned door when message 101
 * arrives. The shared enabled flag blocks repeat actions while an operation is pending.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.UiHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.AdminLocationDeviceAdapterBinding;
import com.welvero.mobile.databinding.FragmentVertSiteDoorsDetailBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

public class FragmentUpdateVertSiteDoors extends Fragment implements View.OnClickListener, ActivityUpdateVertLocation.OnVertUpdateListenerActivity, Handler.Callback {

    public FragmentVertSiteDoorsDetailBinding binding;
    public ActivityUpdateVertLocation activity;
    public Activity activityContext;
    public Dialog dialog;
    public Handler handler;
    public MacControlModel macControl;
    /**
     * Working list of site doors that the adapter binds. Every add and remove goes through this
     * list.
     */
    public ArrayList<DtoLocationDeviceModel> doors;
    public DoorsAdapter adapter;
    /**
     * MAC that is used to build the door appended when message 101 is handled.
     */
    public String pendingMac;
    /**
     * The enabled flag is cleared when a scan, device check or navigation starts, so further taps
     * are ignored until it is set to true again.
     */
    public boolean darkTheme, enabled = true;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The host must be an ActivityUpdateVertLocation, or this cast throws ClassCastException.
        activity = (ActivityUpdateVertLocation) getActivity();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentVertSiteDoorsDetailBinding.inflate(inflater, container);
        final View rootView = binding.getRoot().getRootView();

        // getActivity() can be null here, so the application's current activity is used as the
        // context instead.
        if (getActivity() != null) {
            activityContext = getActivity();
        } else {
            activityContext = Application.instance.currentActivity;
        }

        darkTheme = MyUtils.getInstance().darkTheme;
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(UiHelpers.toPx(5)));
        binding.cardOne.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.recyclerView.setVisibility(View.VISIBLE);

        handler = new Handler(Looper.getMainLooper(), this);
        // Edits are made on a deep copy, so activity.location is left untouched until the continue
        // card writes the list back. If the copy returns null, the original is used, and then the
        // doors list is shared with the activity.
        DtoLocationVertModel loc = MyUtils.getInstance().deepCopyVert(activity.location);
        if(loc == null)
            loc = activity.location;
        binding.label.setText(loc.getLocation_name());
        doors = loc.getLocation_site_doors();
        enabled = true;
        adapter = new DoorsAdapter();
        binding.recyclerView.removeAllViews();
        binding.recyclerView.setItemAnimator(new FadeInUpAnimator());
        if(binding.recyclerView.getItemAnimator() != null) {
            binding.recyclerView.getItemAnimator().c = 150L;
            binding.recyclerView.getItemAnimator().d = 250L;
            binding.recyclerView.getItemAnimator().e = 250L;
            binding.recyclerView.getItemAnimator().f = 250L;
        }
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activityContext, R.anim.layout_animation_fall_down);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutAnimation(controller);
        binding.recyclerView.setAdapter(adapter);
        // Registers this fragment as the activity's current one, so the activity's save, back and
        // reset callbacks reach it. onDestroy clears the registration.
        activity.currentFragment = this;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, rootView, 4));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        called = true;
        // Drops any queued add-door message, so no door is appended after the fragment is gone.
        if(handler != null)
            handler.removeMessages(101);
        activity.currentFragment = null;
        activity.dismissSnackbar();
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public final void onSaveRequested() {
        // Like the other activity callbacks, this only posts a task with a code to the UI thread.
        // The task does the actual work.
        activity.runOnUiThread(new SiteDoorsRunnable(this, 3));
    }

    @Override
    public final void onResendRequested() {}

    @Override
    public final void onBackRequested() {
        activityContext.runOnUiThread(new SiteDoorsRunnable(this, 1));
    }

    @Override
    public final void onReset() {
        activity.runOnUiThread(new SiteDoorsRunnable(this, 2));
    }

    @Override
    public final void setLoading(boolean loading) {}

    @Override
    public final void onRoomSelected(final String mac, final String action, boolean notFound) {
        if(notFound) {
            // An unknown device does not start a control request.
            activity.runOnUiThread(new SiteDoorsRunnable(this, 4));
            return;
        }
        macControl = new MacControlModel(mac, action);
        activity.showSnackbar(activityContext.getColor(R.color.brand_blue), getString(R.string.checking_device));
        // Interaction stays blocked while the device check is in flight.
        enabled = false;
        RetrofitRequests.controlMac(macControl);
    }

    @Override
    public final void onMacSelected(final MacControlModel data) {
        activity.runOnUiThread(new DoorControlResultTask(this, data, 4));
    }

    /**
     * Builds a title-less dialog that cannot be cancelled by Back or an outside touch, so the user
     * must use its own controls. The dialog is resized only when prepareDialog returns non-null.
     */
    public final Dialog createMessageDialog(final String text) {
        final Dialog popup = new Dialog(activityContext);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setCanceledOnTouchOutside(false);
        popup.setCancelable(false);
        final ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activityContext, R.color.black_text));
        if(UiHelpers.prepareDialog(200, R.layout.dialog_message_yes_no, popup, colorDrawable) != null)
            UiHelpers.resizeDialog(-1, -1, popup, colorDrawable);
        final TextView tv = popup.findViewById(R.id.text);
        tv.setText(text);
        return popup;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().dimAnimation);
        activity.dismissSnackbar();
        final int id = v.getId();
        if(id == binding.cardOne.getId()) {
            // Scanning is allowed only while idle and with fewer than 9 site doors, so at most 9
            // site doors can be added this way.
            if(enabled && doors.size() < 9) {
                enabled = false;
                // Collects every non-empty MAC already used by the site doors and by the doors of
                // each block. The list is stored in MyUtils before the QR scanner opens.
                ArrayList<String> macList = new ArrayList<>();
                for(DtoLocationDeviceModel door : doors) {
                    if(!door.getMac().isEmpty())
                        macList.add(door.getMac());
                }
                for(DtoLocationBlockModel loc : activity.location.getLocation_blocks()) {
                    for(DtoLocationDeviceModel door : loc.getBlock_doors()) {
                        if(!door.getMac().isEmpty())
                            macList.add(door.getMac());
                    }
                }
                MyUtils.getInstance().isCallActive = false;
                MyUtils.getInstance().pendingNotifications = macList;
                activity.openQrScanner(AppEnums.DEVICE_TYPE_SITE_DOOR.name());
            }
        } else {
            if (id == binding.cardTwo.getId()) {
                if(enabled) {
                    // Focus is cleared and the keyboard hidden before the working list is written
                    // back and fragment 1 is shown. This keeps a pending edit from lingering.
                    enabled = false;
                    adapter.hideKeyboards();
                    activity.location.setLocation_site_doors(doors);
                    activity.showFragment(1);
                }
            }
        }
    }

    /**
     * Returning false lets the Handler fall through to its own handleMessage after this callback.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 101:
                // Appends a new site door with an empty name and password and the pending MAC. An
                // empty name makes the row show a numbered default name.
                DtoLocationDeviceModel door = new DtoLocationDeviceModel();
                door.setName("");
                door.setPassword("");
                door.setMac(pendingMac);
                door.setType(AppEnums.DEVICE_TYPE_SITE_DOOR.name());
                doors.add(door);
                activityContext.runOnUiThread(new SiteDoorsRunnable(this, 0));
                break;
        }
        return false;
    }

    public class DoorsAdapter extends RecyclerView.Adapter<DoorsAdapter.DoorHolder> {
        public final FragmentUpdateVertSiteDoors fragment = FragmentUpdateVertSiteDoors.this;

        public final void removeDevice(final DtoLocationDeviceModel device) {
            AtomicInteger counter = new AtomicInteger();
            // Finds the list position of the first door with the same MAC. peek counts each
            // element until anyMatch stops. Example: for MACs A, B, C and a device with MAC B, the
            // counter reaches 2, so the index is 1. If there is no match, the index is -1 and
            // nothing is removed.
            int index = doors.stream().peek((d) -> counter.getAndIncrement()).anyMatch((z) -> z.getMac().equals(device.getMac())) ? counter.get() - 1 : -1;
            // removeIf removes every door with that MAC, but only the first index is reported as
            // removed.
            if(index != -1 && doors.removeIf((r) -> r.getMac().equals(device.getMac()))) {
                notifyItemRemoved(index);
                // Refreshes every row, because default names are derived from the position and
                // must be renumbered after a removal.
                notifyItemRangeChanged(0, getItemCount());
            }
        }

        public final void hideKeyboards() {
            for(int i = 0; i < getItemCount(); i++) {
                // Only rows that are currently laid out have a holder. Off-screen positions return
                // null and are skipped.
                final DoorHolder holder = (DoorHolder) binding.recyclerView.findViewHolderForAdapterPosition(i);
                if(holder != null) {
                    holder.binding.deviceNameInput.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(holder.binding.deviceNameInput.getWindowToken(), 0);
                    }
                }
            }
        }

        @Override
        public final int getItemCount() {
            return doors.size();
        }

        @Override
        public final void onBindViewHolder(final DoorHolder h, int position) {
            DtoLocationDeviceModel camera = doors.get(position);
            h.binding.deleteIcon.setImageResource(R.drawable.ic_device_door);
            // An empty name shows the default format with position + 1, so the door at position 0
            // is shown as number 1. Other names are shown as stored.
            h.binding.deviceNameInput.setText("".equals(camera.getName()) ? String.format(activityContext.getResources().getString(R.string.site_door_default_name_format), position+1) : camera.getName());
            h.binding.label.setVisibility(View.GONE);
            // The check uses the stored name, so a default name never triggers the error color. A
            // stored name of more than 20 characters is shown in the error color.
            if(camera.getName().length() > 20)
                h.binding.deviceNameInput.setTextColor(activityContext.getColor(R.color.text_error));
            else
                h.binding.deviceNameInput.setTextColor(darkTheme ? activityContext.getColor(R.color.white_text) : activityContext.getColor(R.color.black_text));
            // Listeners are attached again on every bind, so a recycled holder always refers to
            // its current position and door.
            h.binding.deviceNameInput.setOnFocusChangeListener(new VertFocusChangeListener(this, position, h, camera, 6));
            h.binding.deviceNameInput.setOnEditorActionListener(new VertEditorActionListener(this, 6));
            h.binding.editIcon.setOnClickListener(new VertClickHandler(this, h, camera, 9));
        }

        @Override
        public final DoorHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            AdminLocationDeviceAdapterBinding bind = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            DoorHolder holder = new DoorHolder(bind.getRoot());
            holder.binding = bind;
            return holder;
        }

        public static class DoorHolder extends RecyclerView.ViewHolder {
            public AdminLocationDeviceAdapterBinding binding;
            public DoorHolder(final View itemView) {
                super(itemView);
            }
        }

    }

    public final void highlightLayout(final TextInputLayout layout) {
        // The error state is cleared 1500 ms later on the main looper. Interaction is re-enabled
        // at once.
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorTask(layout, 8), 1500);
        enabled = true;
    }

}
