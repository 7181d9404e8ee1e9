/*
 * Lets the user edit the list of site guard devices for a location inside
 * ActivityUpdateVertLocation. The list is read from a copy of the activity's location, shown in a
 * RecyclerView, extended by scanning a QR code, and written back to the activity when the user
 * continues. Activity callbacks and clicks post task objects such as SiteGuardsUpdateTask and
 * DoorControlResultTask to the UI thread, each carrying this fragment and an action code. A
 * main-thread Handler turns message 101 into a new guard built from pendingMac. The shared
 * canSubmit flag blocks repeated actions, and onAttach must run before onCreateView because both
 * the view setup and the callbacks rely on parentActivity.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.annotation.SuppressLint;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ViewHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.AdminLocationDeviceAdapterBinding;
import com.welvero.mobile.databinding.FragmentVertSiteGuardsDetailBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

public class FragmentUpdateVertSiteGuards extends Fragment implements View.OnClickListener, Handler.Callback, ActivityUpdateVertLocation.OnVertUpdateListenerActivity{
    public FragmentVertSiteGuardsDetailBinding detailBinding;
    public Activity hostActivity;
    public ActivityUpdateVertLocation parentActivity;
    public Dialog dialog;
    public Handler handler;
    /**
     * MAC address that handleMessage copies into the next guard when message 101 arrives, so it
     * must be set before that message is sent.
     */
    public String pendingMac;
    /**
     * Holds the most recent device-check request built in onRoomSelected; it stays on the fragment
     * after the request is sent.
     */
    public MacControlModel macControl;
    /**
     * darkMode is read only once in onCreateView, so a theme change shows only after the view is
     * rebuilt. canSubmit is cleared by the add and save clicks and by a device check, and in this
     * class only guardsInit and resetLayoutDelayed set it back to true.
     */
    public boolean darkMode, canSubmit = true;
    /**
     * Untyped list of DtoLocationDeviceModel items that the adapter reads by position, so every
     * change to it needs the matching notify call on guardsAdapter.
     */
    public ArrayList siteGuards;
    public GuardsAdapter guardsAdapter;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host activity type, so this fragment
        // can only be hosted by ActivityUpdateVertLocation.
        parentActivity = (ActivityUpdateVertLocation) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailBinding = FragmentVertSiteGuardsDetailBinding.inflate(inflater, container);
        View root = detailBinding.rootLayout.getRootView();
        // Falls back to the application's current activity when the fragment has no activity, so
        // dialogs, colours and resources still have a context.
        if (getActivity() != null) {
            hostActivity = getActivity();
        } else {
            hostActivity = Application.instance.currentActivity;
        }
        darkMode = MyUtils.getInstance().isDarkTheme;
        detailBinding.recyclerView.addItemDecoration(new SpacesItemDecoration(ViewHelper.getPx(5)));
        detailBinding.cardOne.setOnClickListener(this);
        detailBinding.cardTwo.setOnClickListener(this);
        detailBinding.recyclerView.setVisibility(View.VISIBLE);
        handler = new Handler(Looper.getMainLooper(), this);
        // Edits are made on a deep copy so they stay local until the save card writes siteGuards
        // back; if the copy call returns null, the activity's own model is used instead.
        DtoLocationVertModel tmp = MyUtils.getInstance().deepCopyVert(parentActivity.location);
        if (tmp == null) {
            tmp = parentActivity.location;
        }
        detailBinding.label.setText(tmp.getLocation_name());
        guardsInit(tmp);
        guardsAdapter = new GuardsAdapter();
        detailBinding.recyclerView.removeAllViews();
        // Row adds fade in over 150 ms, and removes, moves and changes take 250 ms each.
        detailBinding.recyclerView.setItemAnimator(new FadeInUpAnimator());
        if (detailBinding.recyclerView.getItemAnimator() != null) {
            detailBinding.recyclerView.getItemAnimator().setAddDuration(150L);
            detailBinding.recyclerView.getItemAnimator().setRemoveDuration(250L);
            detailBinding.recyclerView.getItemAnimator().setMoveDuration(250L);
            detailBinding.recyclerView.getItemAnimator().setChangeDuration(250L);
        }
        // The fall-down layout animation plays when the rows are first laid out, separate from the
        // per-item animator set above.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_fall_down);
        detailBinding.recyclerView.setHasFixedSize(false);
        detailBinding.recyclerView.setNestedScrollingEnabled(false);
        detailBinding.recyclerView.setLayoutAnimation(controller);
        detailBinding.recyclerView.setAdapter(guardsAdapter);
        // Registers this fragment as the activity's current fragment; onDestroyView clears the
        // registration again.
        parentActivity.currentFragment = this;
        ViewTreeObserver.OnGlobalLayoutListener listener = new KeyboardVisibilityListener(this, root, 5);
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops any queued add (message 101) so handleMessage cannot append a guard and post a
            // UI task after the view is gone.
            handler.removeMessages(101);
        }
        parentActivity.currentFragment = null;
        // The snackbar and any showing dialog are closed here so they do not outlive the
        // fragment's view.
        parentActivity.dismissSnackbar();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void guardsInit(DtoLocationVertModel location) {
        siteGuards = location.getLocation_site_guards();
        // Any re-initialisation of the list also unlocks the cards.
        canSubmit = true;
    }

    @Override
    public void onMacSelected(MacControlModel control) {
        parentActivity.runOnUiThread(new DoorControlResultTask(this, control, 5));
    }

    /**
     * Builds but does not show a full-screen yes/no dialog that cannot be cancelled by touch or
     * back. Here -1 is MATCH_PARENT for both width and height, and the backdrop is black_text at
     * alpha 200 of 255. If the caller keeps the dialog in the dialog field, onDestroyView
     * dismisses it.
     */
    public Dialog createDialog(String text) {
        Dialog createDialog = new Dialog(hostActivity);
        createDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog.setCanceledOnTouchOutside(false);
        createDialog.setCancelable(false);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black_text));
        drawable.setAlpha(200);
        createDialog.setContentView(R.layout.dialog_message_yes_no);
        if (createDialog.getWindow() != null) {
            createDialog.getWindow().setLayout(-1, -1);
            createDialog.getWindow().setBackgroundDrawable(drawable);
        }
        TextView label = createDialog.findViewById(R.id.textTitle);
        label.setText(text);
        return createDialog;
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void onReset() {
        // Each activity callback below posts a SiteGuardsUpdateTask with its own action code; the
        // work runs on the UI thread, not inside the callback.
        parentActivity.runOnUiThread(new SiteGuardsUpdateTask(this, 2));
    }

    @Override
    public void onResendRequested() {
    }

    @Override
    public void onBackRequested(){ hostActivity.runOnUiThread(new SiteGuardsUpdateTask(this, 1)); }

    @Override
    public void onSaveRequested(){ parentActivity.runOnUiThread(new SiteGuardsUpdateTask(this, 4)); }

    @Override
    public void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        parentActivity.dismissSnackbar();
        if (view.getId() == detailBinding.cardOne.getId()) {
            // The add card works only while fewer than nine guards exist. With 8 guards a scan
            // opens and can bring the list to 9; with 9 guards the click does nothing.
            if (canSubmit && siteGuards.size() < 9) {
                canSubmit = false;
                // Collects the MACs already in the list, skipping empty ones, and places them on
                // the shared MyUtils instance before the scanner opens.
                ArrayList addedMacs = new ArrayList();
                for (Object obj : siteGuards) {
                    DtoLocationDeviceModel device = (DtoLocationDeviceModel) obj;
                    if (!device.getMac().isEmpty()) {
                        addedMacs.add(device.getMac());
                    }
                }
                MyUtils.getInstance().isCallActive = false;
                MyUtils.getInstance().pendingNotifications = addedMacs;
                parentActivity.openQrScanner(AppEnums.DEVICE_TYPE_SITE_GUARD.name());
            }
        } else if (view.getId() == detailBinding.cardTwo.getId()) {
            if (canSubmit) {
                canSubmit = false;
                // Clearing focus first lets the name fields' focus listeners run before the list
                // is handed back to the activity.
                guardsAdapter.hideKeyboards();
                // Writes the edited list into the activity's location, then asks the activity to
                // show fragment 1.
                parentActivity.location.setLocation_site_guards(siteGuards);
                parentActivity.showFragment(1);
            }
        }
    }

    @Override
    public void onRoomSelected(String addCmd, String mac, boolean isAdd) {
        if (isAdd) {
            parentActivity.runOnUiThread(new SiteGuardsUpdateTask(this, 3));
        } else {
            // A removal or check builds a control request and shows a blue "checking" snackbar. It
            // then locks the cards and sends the request through RetrofitRequests.controlMac.
            macControl = new MacControlModel(addCmd, mac);
            parentActivity.showSnackbar(hostActivity.getColor(R.color.brand_blue), getString(R.string.checking_device));
            canSubmit = false;
            RetrofitRequests.controlMac(macControl);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 101) {
            // The new guard gets an empty name and password, so the adapter shows the numbered
            // default name until the user types one.
            DtoLocationDeviceModel guard = new DtoLocationDeviceModel();
            guard.setName("");
            guard.setPassword("");
            guard.setMac(pendingMac);
            guard.setType(AppEnums.DEVICE_TYPE_SITE_GUARD.name());
            siteGuards.add(guard);
            hostActivity.runOnUiThread(new SiteGuardsUpdateTask(this, 0));
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    public void resetLayoutDelayed(TextInputLayout layout) {
        // ClearErrorTask clears the error 1500 ms later, but canSubmit becomes true at once, so
        // the user can retry while the error is still shown.
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorTask(layout, 9), 1500);
        canSubmit = true;
    }

    public class GuardsAdapter extends RecyclerView.Adapter<GuardsAdapter.GuardHolder> {
        public final FragmentUpdateVertSiteGuards fragment = FragmentUpdateVertSiteGuards.this;
        @Override
        public void onBindViewHolder(@NonNull GuardHolder holder, @SuppressLint("RecyclerView") int position) {
            GuardHolder guardHolder = holder;
            DtoLocationDeviceModel device = (DtoLocationDeviceModel) siteGuards.get(position);
            guardHolder.binding.deleteIcon.setImageResource(R.drawable.ic_device_site_guard);
            // An empty stored name shows the default format filled with position + 1. For example,
            // the guard at position 2 shows the format with 3, while its model name stays empty.
            if ("".equals(device.getName())) {
                guardHolder.binding.deviceNameInput.setText(String.format(hostActivity.getResources().getString(R.string.guard_default_name_format), position + 1));
            } else {
                guardHolder.binding.deviceNameInput.setText(device.getName());
            }
            guardHolder.binding.label.setVisibility(View.GONE);
            // The length check uses the stored name, not the shown default. Names over 20
            // characters are drawn in the error colour; others use the text colour for the current
            // theme.
            if (device.getName().length() > 20) {
                guardHolder.binding.deviceNameInput.setTextColor(hostActivity.getColor(R.color.text_error));
            } else {
                if (darkMode) {
                    guardHolder.binding.deviceNameInput.setTextColor(hostActivity.getColor(R.color.white_text));
                } else {
                    guardHolder.binding.deviceNameInput.setTextColor(hostActivity.getColor(R.color.black_text));
                }
            }
            // Listeners are rebuilt on every bind with the current position, holder and device,
            // because a recycled holder would otherwise keep the previous row's listeners.
            guardHolder.binding.deviceNameInput.setOnFocusChangeListener(new VertFocusChangeListener(this, position, guardHolder, device, 7));
            guardHolder.binding.deviceNameInput.setOnEditorActionListener(new VertEditorActionListener(this, 7));
            VertClickHandler colorClickListener = new VertClickHandler(this, guardHolder, device, 11);
            guardHolder.binding.editIcon.setOnClickListener(colorClickListener);
        }
        @Override
        public int getItemCount() {
            return siteGuards.size();
        }
        @NonNull
        @Override
        public GuardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationDeviceAdapterBinding binding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            GuardHolder guardHolder = new GuardHolder(binding.root);
            guardHolder.binding = binding;
            return guardHolder;
        }
        public void removeGuard(DtoLocationDeviceModel device) {
            int indicator = -1;
            AtomicInteger atomicInteger = new AtomicInteger();
            // The counter stops at the first match, so it holds the match's index plus one.
            if (siteGuards.stream().peek(new CounterConsumer(atomicInteger, 9)).anyMatch(new DeviceMacPredicate(device, 19))) {
                // Subtracting one turns the visit count into an index. For example, a match on the
                // third element gives a count of 3 and an indicator of 2.
                int index = atomicInteger.get();
                indicator = index - 1;
            }
            if (indicator != -1) {
                // removeIf deletes every element its predicate matches, while the row animation
                // uses the single index found above.
                if (siteGuards.removeIf(new DeviceMacPredicate(device, 17))) {
                    notifyItemRemoved(indicator);
                    // The whole range is rebound so the numbered default names shift after a
                    // removal. Removing row 0 makes the former row 1 show the format with 1.
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        }
        public void hideKeyboards() {
            for (int i = 0; i < getItemCount(); i++) {
                // Only holders that are currently bound are returned; off-screen positions give
                // null and are skipped.
                GuardHolder guardHolder = (GuardHolder) detailBinding.recyclerView.findViewHolderForAdapterPosition(i);
                if (guardHolder != null) {
                    AdminLocationDeviceAdapterBinding device = guardHolder.binding;
                    device.deviceNameInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(device.deviceNameInput.getWindowToken(), 0);
                    }
                }
            }
        }
        public static class GuardHolder extends RecyclerView.ViewHolder {
            /**
             * Set by onCreateViewHolder right after the holder is constructed.
             */
            public AdminLocationDeviceAdapterBinding binding;
            public GuardHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
