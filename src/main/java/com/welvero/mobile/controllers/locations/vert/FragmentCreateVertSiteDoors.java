/*
 * Runs one step of the location-creation flow: it shows the location's site-door devices in an
 * editable RecyclerView, adds new doors after a QR scan or device check, and then hands the list
 * back to the host activity. onCreateView copies the activity's location, falling back to the live
 * object when cloneVertModel returns null, takes its site-door list into doors and binds that list
 * through DoorsAdapter. The fragment registers itself as the activity's currentFragment so that
 * onRoomSelected, onMacSelected, onSaveRequested, onBackRequested and onReset reach it. The ready
 * flag blocks repeat actions: opening the scanner, starting a device check or moving on clears it.
 * A main-looper message with what 101 appends a blank door that carries currentMac.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.Application;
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
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

public class FragmentCreateVertSiteDoors extends Fragment implements
        View.OnClickListener, Handler.Callback,
        ActivityCreateVertLocation.OnVertCreateListenerActivity {

    public FragmentVertSiteDoorsDetailBinding binding;
    public ActivityCreateVertLocation locationActivity;
    public Activity hostActivity;
    /**
     * Raw list whose elements are cast to DtoLocationDeviceModel wherever they are read. The
     * adapter reads it by position, handleMessage appends to it, and the cardTwo click stores it
     * on locationActivity.location.
     */
    public ArrayList doors;
    public boolean darkTheme;
    public Handler handler;
    public DoorsAdapter adapter;
    /**
     * Action gate. It is cleared in onRoomSelected and onClick, and set again in onCreateView and
     * enableSaveAfterDelay.
     */
    public boolean ready = true;
    /**
     * Read by handleMessage as the MAC of the door it appends for message 101.
     */
    public String currentMac;
    /**
     * MAC and room name of the most recent device check that onRoomSelected sends through
     * RetrofitRequests.
     */
    public MacControlModel macControl;
    /**
     * Dismissed in onDestroy when it is still showing.
     */
    public Dialog dialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keep a reference to the hosting creation activity
        locationActivity = (ActivityCreateVertLocation) requireActivity();
    }

    // View creation
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentVertSiteDoorsDetailBinding.inflate(inflater, container);

        final View layout = binding.rootLayout.getRootView();

        // hostActivity supplies the resources, colors, system services and UI thread used by the
        // rest of the class.
        if (requireActivity() != null) {
            hostActivity = requireActivity();
        } else {
            hostActivity = Application.instance.currentActivity;
        }

        darkTheme = MyUtils.getInstance().darkTheme;

        // Five dp converted to pixels is the gap SpacesItemDecoration puts between rows.
        final int spacing = com.fasterxml.jackson.databind.AppHelpers.dpToPx(5);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(spacing));

        binding.cardOne.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);

        binding.recyclerView.setVisibility(View.VISIBLE);

        // Because this fragment is the callback, messages sent to this main-looper handler run
        // handleMessage on the UI thread, and onDestroy can remove pending 101 messages from it.
        handler = new Handler(Looper.getMainLooper(), this);

        // The label and list are read from a clone of the activity's location rather than from the
        // activity's object, unless cloning yields null.
        DtoLocationVertModel savedLocation =
                MyUtils.getInstance().cloneVertModel(locationActivity.location);

        if (savedLocation == null) {
            savedLocation = locationActivity.location;
        }

        // The header shows the location name from the same snapshot that supplies the door list.
        binding.label.setText(savedLocation.getLocation_name());

        doors = savedLocation.getLocation_site_doors();

        ready = true;

        adapter = new DoorsAdapter();

        binding.recyclerView.removeAllViews();

        binding.recyclerView.setItemAnimator(new FadeInUpAnimator());

        if (binding.recyclerView.getItemAnimator() != null) {
            binding.recyclerView.getItemAnimator().c = 150L;
            binding.recyclerView.getItemAnimator().d = 250L;
            binding.recyclerView.getItemAnimator().e = 250L;
            binding.recyclerView.getItemAnimator().f = 250L;
        }

        // The fall-down layout animation plays as the rows are first laid out.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_fall_down);

        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutAnimation(controller);
        binding.recyclerView.setAdapter(adapter);

        // While this is set, the activity forwards its callbacks here; onDestroy sets it back to
        // null.
        locationActivity.currentFragment = this;


        // Code 1 selects the site-door behaviour of the shared keyboard listener attached to the
        // root view's global layout.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this, layout, 1));

        return layout;
    }

    // DYNAMIC ADAPTER
    public class DoorsAdapter
            extends RecyclerView.Adapter<DoorsAdapter.DoorHolder> {
        /**
         * Exposes the outer fragment to the listener classes that receive DoorsAdapter.this.
         */
        public final FragmentCreateVertSiteDoors fragment = FragmentCreateVertSiteDoors.this;

        // Create new views (invoked by the layout manager)
        @NonNull
        @Override
        public DoorsAdapter.DoorHolder onCreateViewHolder(
                @NonNull final ViewGroup parent, final int viewType) {

            final AdminLocationDeviceAdapterBinding aBinding =
                    AdminLocationDeviceAdapterBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent
                    );

            final DoorHolder vHolder =
                    new DoorHolder(aBinding.rootLayout);

            // The binding is kept on the holder so onBindViewHolder and hideKeyboard can reach the
            // row's views.
            vHolder.binding = aBinding;

            return vHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(
                @NonNull final DoorsAdapter.DoorHolder holder,
                final int position) {

            final DtoLocationDeviceModel model = (DtoLocationDeviceModel) doors.get(position);

            holder.binding.deviceIcon.setImageResource(R.drawable.ic_device_door);

            // An empty stored name shows a default label built from the 1-based position, so the
            // first row formats site_door_default_name_format with 1. The model's name stays
            // empty.
            if ("".equals(model.getName())) {

                final String msg =
                        String.format(
                                hostActivity.getResources()
                                        .getString(R.string.site_door_default_name_format),
                                position + 1
                        );

                holder.binding.nameInput.setText(msg);

            } else {
                holder.binding.nameInput.setText(model.getName());
            }

            // The detail section of the shared row layout is always hidden for doors.
            holder.binding.detailLayout.setVisibility(View.GONE);

            // The length check uses the stored name, not the shown text: a 21-character name is
            // drawn in the error color, and an empty name with its default label keeps the theme
            // color.
            if (model.getName().length() > 20) {
                holder.binding.nameInput.setTextColor(hostActivity.getColor(R.color.text_error));
            } else {
                if (darkTheme) {
                    holder.binding.nameInput.setTextColor(hostActivity.getColor(R.color.white_text));
                } else {
                    holder.binding.nameInput.setTextColor(hostActivity.getColor(R.color.black_text));
                }
            }

            // Fresh listeners are attached on every bind and capture this bind's position, holder
            // and model. Code 2 selects door handling in the shared listener classes.
            holder.binding.nameInput.setOnFocusChangeListener(
                    new VertFocusChangeListener(
                            DoorsAdapter.this,
                            position,
                            holder,
                            model,
                            2
                    ));

            holder.binding.nameInput.setOnEditorActionListener(
                    new VertEditorActionListener(
                            DoorsAdapter.this,
                            2
                    ));

            holder.binding.deleteButton.setOnClickListener(
                    new VertClickHandler(
                            DoorsAdapter.this,
                            holder,
                            model,
                            2
                    ));

        }

        // Return the size of your data set (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return doors.size();
        }

        // Provide a reference to the views for each data item
        public static class DoorHolder extends RecyclerView.ViewHolder {

            public AdminLocationDeviceAdapterBinding binding;

            public DoorHolder(final View v) {
                super(v);
            }
        }

        /**
         * Clears focus and hides the soft keyboard for every row that is laid out.
         * findViewHolderForAdapterPosition returns null for positions without a current view, and
         * those rows are skipped.
         */
        public void hideKeyboard() {

            for (int i = 0; i < getItemCount(); i++) {

                final DoorsAdapter.DoorHolder holder =
                        (DoorHolder) binding.recyclerView.findViewHolderForAdapterPosition(i);

                if (holder != null) {
                    // disable focus for EditText and hide keyboard
                    holder.binding.nameInput.clearFocus();

                    final InputMethodManager imm
                            = (InputMethodManager)
                            locationActivity.getSystemService(
                                    hostActivity.INPUT_METHOD_SERVICE
                            );

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                holder.binding.nameInput.getWindowToken(), 0
                        );
                    }


                }

            }

        }

    }

    //Fragment Destruction
    @Override
    public void onDestroy() {

        called = true;

        // Dropping pending 101 messages stops handleMessage from appending a door after the
        // fragment is gone.
        if (handler != null) {
            handler.removeMessages(101);
        }

        // Detaching here stops the activity from routing callbacks to a destroyed fragment.
        locationActivity.currentFragment = null;

        locationActivity.dismissSnackbar();

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }


    /**
     * The selected MAC result is handled by DoorControlResultTask on the UI thread, with code 1
     * for site doors.
     */
    @Override
    public void onMacSelected(final MacControlModel model) {

        DoorControlResultTask r = new DoorControlResultTask(
                FragmentCreateVertSiteDoors.this,
                model,
                1
        );

        locationActivity.runOnUiThread(r);
    }

    // Runs the clear task after 1.5 seconds and re-enables actions
    public void enableSaveAfterDelay(@NonNull final TextInputLayout input) {

        // A new main-looper handler is made on each call. ClearErrorTask with code 3 runs on input
        // 1500 ms later, while ready becomes true at once rather than after the delay.
        final Handler handler =
                new Handler(Looper.getMainLooper());

        final ClearErrorTask r =
                new ClearErrorTask(
                        input,
                        3
                );

        handler.postDelayed(r, 1500);
        ready = true;

    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onSaveRequested() {

        // Save, back and reset requests all post CreateVertSiteDoorsRunnable with different codes:
        // 2 for save, 1 for back, 4 for reset. Code 0 follows an append and code 3 follows a
        // connected room.
        locationActivity.runOnUiThread(
                new CreateVertSiteDoorsRunnable(
                        FragmentCreateVertSiteDoors.this,
                        2
                )
        );
    }

    @Override
    public void onBackRequested() {

        hostActivity.runOnUiThread(
                new CreateVertSiteDoorsRunnable(
                        FragmentCreateVertSiteDoors.this,
                        1
                )
        );

    }


    //Handlers Callback
    @Override
    public boolean handleMessage(@NonNull final Message msg) {
        // The method always returns false, including after handling message 101.
        boolean b = false;

        if (msg.what == 101) {

            // The new door has an empty name, so its row shows the default numbered label. It also
            // has an empty password, the scanned currentMac and the site-door type.
            final DtoLocationDeviceModel deviceModel
                    = new DtoLocationDeviceModel();
            deviceModel.setName("");
            deviceModel.setPassword("");
            deviceModel.setMac(currentMac);
            deviceModel.setType(
                    AppEnums.DEVICE_TYPE_SITE_DOOR.name()
            );

            doors.add(deviceModel);

            // After the append, the runnable with code 0 is posted so the list can update on the
            // UI thread.
            hostActivity.runOnUiThread(
                    new CreateVertSiteDoorsRunnable(
                            FragmentCreateVertSiteDoors.this,
                            0
                    )
            );

        }

        return b;

    }

    @Override
    public void onRoomSelected(
            final String mac,
            final String room_name,
            final boolean connected) {

        // A connected room goes straight to the code 3 runnable. Otherwise a device check starts:
        // the MAC and room are saved, a "checking" snackbar appears, ready is cleared until a
        // later call sets it again, and the request is sent.
        if (connected) {

            locationActivity.runOnUiThread(
                    new CreateVertSiteDoorsRunnable(
                            FragmentCreateVertSiteDoors.this,
                            3
                    )
            );

        } else {

            macControl = new MacControlModel(mac, room_name);

            final String msg =
                    getString(R.string.checking_device);

            locationActivity.showSnackbar(
                    hostActivity.getColor(R.color.brand_blue),
                    msg
            );

            ready = false;

            RetrofitRequests.requestMacControl(macControl);

        }
    }

    @Override
    public void onReset() {

        locationActivity.runOnUiThread(
                new CreateVertSiteDoorsRunnable(
                        FragmentCreateVertSiteDoors.this,
                        4
                )
        );

    }

    //SINGLE CLICK EVENT
    @Override
    public void onClick(@NonNull final View v) {

        // Every click animates the view and dismisses any snackbar before the card is identified.
        v.startAnimation(MyUtils.getInstance().clickAnimation);

        locationActivity.dismissSnackbar();

        final int id = v.getId();

        if (id == binding.cardOne.getId()) {

            // The scanner opens only while ready and with fewer than nine doors. With eight doors
            // it still opens, so a ninth can be added; with nine, the click does nothing.
            if (ready && doors.size() < 9) {

                ready = false;

                // Collects the non-empty MACs of this location's site doors and of every block's
                // doors into one list, which is handed over through MyUtils before the scanner
                // opens.
                final ArrayList<String> devices = new ArrayList<>();

                for (
                        final DtoLocationDeviceModel s1 : (ArrayList<DtoLocationDeviceModel>) doors) {
                    if (!s1.getMac().isEmpty()) {
                        devices.add(s1.getMac());
                    }

                }

                List<DtoLocationBlockModel> blocks
                        = locationActivity.location.getLocation_blocks();

                for (
                        final DtoLocationBlockModel s : blocks) {

                    for (
                            final DtoLocationDeviceModel s1 : s.getBlock_doors()) {
                        if (!s1.getMac().isEmpty()) {
                            devices.add(s1.getMac());
                        }

                    }
                }

                // Both MyUtils fields are set before openQrScanner is called, so they hold these
                // values when scanning starts.
                MyUtils.getInstance().isCallActive = false;

                MyUtils.getInstance().pendingNotifications = devices;

                final String s1
                        = AppEnums.DEVICE_TYPE_SITE_DOOR.name();

                locationActivity.openQrScanner(s1);

            }

        } else if (id == binding.cardTwo.getId() && ready) {

            // Moving on clears ready, closes the keyboard and writes doors back to the live
            // location before showFragment(2) switches the step.
            ready = false;

            adapter.hideKeyboard();

            locationActivity.location.setLocation_site_doors(

                    doors

            );

            locationActivity.showFragment(2);

        }
    }


}
