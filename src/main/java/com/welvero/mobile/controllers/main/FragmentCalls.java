/*
 * Shows the call list held in MyUtils, lets the user select entries through a snackbar bar, and
 * starts outgoing calls. On view creation the fragment registers itself in the MyUtils singleton
 * as callsFragment and callImageListener, and it clears both in onDestroyView. Each refresh binds
 * a new adapter over the shared list and clears stored call notifications and the call badge.
 * Outgoing calls go through the main-thread handler: message 206 waits for a MyUtils flag, then
 * launches OutgoingCallActivity and reports the call to the server, while 205 dismisses the call
 * dialog. The call fields and callDialog must be set before 206 is sent, because startOutgoingCall
 * reads all of them.
 */
package com.welvero.mobile.controllers.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.CommonUtils;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.intercom.OutgoingCallActivity;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.CallsItemBinding;
import com.welvero.mobile.databinding.FragmentCallsBinding;
import com.welvero.mobile.databinding.SnackbarSelectLayoutBinding;
import com.welvero.mobile.interfaces.CallsListener;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.call.AddNewOutgoingCallModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.OutgoingCallModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public class FragmentCalls extends Fragment implements CallsListener, View.OnClickListener {

    public FragmentCallsBinding binding;
    public Activity activity;
    public MainActivity mainActivity;
    /**
     * refreshCallList replaces this with the same list object as MyUtils.cachedDevices, not a
     * copy, so selection changes made here also change the cached list.
     */
    public ArrayList<CallModel> callList = new ArrayList<>();
    public CallsAdapter adapter;
    public Dialog confirmDialog;
    public Dialog callDialog;
    public SnackbarSelectLayoutBinding selectBarBinding;
    public Snackbar snackbar;
    /**
     * doorNo starts as "1", and startOutgoingCall turns a null or empty value back into "1".
     */
    public String sip, userId, catalog, doorNo = "1", extraName, contactName, callType;
    public int retryCount = 0;
    // 206 polls every 250 ms until the MyUtils flag is set, giving up after 40 tries
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 205) {
            callDialog.dismiss();
        } else if (msg.what == 206) {
            if (!MyUtils.getInstance().isSelected) {
                // The 41st failed check resets the counter, forces the flag to true and re-sends
                // 206 at once, so after about 40 × 250 ms = 10 s the call starts anyway.
                if (++retryCount > 40) {
                    retryCount = 0;
                    MyUtils.getInstance().isSelected = true;
                    this.handler.sendEmptyMessage(206);
                } else {
                    this.handler.sendEmptyMessageDelayed(206, 250);
                }
            } else {
                // The progress dialog is dismissed only if it exists and is showing.
                Dialog dialog = mainActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    mainActivity.dismissProgressDialog();
                }
                // A successful check does not reset retryCount, so a later poll continues from the
                // count left by this one.
                startOutgoingCall(this);
            }
        }
        return false;
    });

    /**
     * The call id is generated once and used both as the intent extra and in the server record, so
     * both refer to the same call. callDialog is dismissed without a null check, so it must have
     * been created before this runs.
     */
    public static void startOutgoingCall(FragmentCalls _this) {
        if (LinphoneManager.getInstance() != null) {
            // The Linphone account is registered before the call screen opens, but only when a
            // manager instance exists.
            LinphoneManager.getInstance().registerAccount();
        }
        _this.doorNo = _this.doorNo == null || _this.doorNo.isEmpty() ? "1" : _this.doorNo;
        String callId = MyUtils.getInstance().generateCallId();
        Intent intent = new Intent(_this.activity, OutgoingCallActivity.class);
        intent.putExtra("type", _this.callType);
        intent.putExtra("sip", _this.sip);
        // The display name fills the location format string with contactName first and extraName
        // second.
        intent.putExtra("name", String.format(_this.activity.getResources().getString(R.string.call_title_name_location_format), _this.contactName, _this.extraName));
        intent.putExtra("call_id", callId);
        intent.putExtra("catalog", _this.catalog);
        intent.putExtra("door_no", _this.doorNo);
        _this.activity.startActivity(intent);
        _this.callDialog.dismiss();
        // The start time is the current epoch time in milliseconds, stored as a string.
        OutgoingCallModel outgoingCallModel = new OutgoingCallModel(callId, _this.userId, MyUtils.getInstance().getSipAddress(), _this.sip, String.valueOf(System.currentTimeMillis()), _this.callType, _this.doorNo);
        RetrofitRequests.addOutgoingCall(new AddNewOutgoingCallModel(
                MyUtils.getInstance().getUserMail(),
                MyUtils.getInstance().getDeviceId(),
                CommonUtils.requestValue(), outgoingCallModel));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            // Removes views already in the container before the new layout is inflated into it.
            container.removeAllViews();
        }
        binding = FragmentCallsBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            // Falls back to the activity the Application tracks as current when the fragment has
            // no activity.
            activity = Application.instance.currentActivity;
        }
        binding.callsList.setItemAnimator(new DefaultItemAnimator());
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_from_bottom);
        binding.callsList.setLayoutAnimation(controller);
        binding.callsList.setItemViewCacheSize(-1);
        selectBarBinding = SnackbarSelectLayoutBinding.inflate(LayoutInflater.from(activity));
        // Must come after inflation because refreshCallList writes to binding.
        refreshCallList();
        MyUtils.getInstance().isPaused = false;
        MyUtils.getInstance().callsFragment = this;
        MyUtils.getInstance().callImageListener = this;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references keeps the singleton from reaching a fragment whose view is
        // gone.
        MyUtils.getInstance().callsFragment = null;
        MyUtils.getInstance().callImageListener = null;
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        dismissSnackbar();
        // Removing queued 205 and 206 messages stops a pending poll from launching a call after
        // the view is destroyed.
        handler.removeMessages(205);
        handler.removeMessages(206);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only when the list is non-empty, the adapter exists and at least one item passes
        // the filter hasSelectedCalls uses; each item then gets update mode 3 and every row is
        // redrawn.
        if (!callList.isEmpty() && adapter != null && hasSelectedCalls()) {
            callList.forEach(new ModelUpdateConsumer(3));
            adapter.notifyItemRangeChanged(0, callList.size());
        }
        dismissSnackbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (activity == null) {
            // Restores the activity reference if it was lost, using the same fallback order as
            // onCreateView.
            if (getActivity() != null) {
                activity = getActivity();
            } else {
                activity = Application.instance.currentActivity;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean hasSelectedCalls() {
        // For an empty list anyMatch returns false.
        return callList.stream().anyMatch(new IndoorDeviceFilter(12));
    }

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    public void clearCallNotifications() {
        ArrayList<Integer> notificationIds = DataBaseHelper.getInstance(activity).getCallNotificationIds();
        // failureCount always ends at 0, but the badge is hidden only when stored notification ids
        // existed.
        MyUtils.getInstance().failureCount = notificationIds.size();
        if (MyUtils.getInstance().failureCount > 0) {
            MyUtils.getInstance().failureCount = 0;
            mainActivity.binding.callBadge.setVisibility(View.GONE);
        }
        for (Integer ni : notificationIds) {
            MyUtils.getInstance().cancelNotification(ni);
        }
        SQLiteDatabase sqLiteDatabase;
        sqLiteDatabase = DataBaseHelper.getInstance(activity).getWritableDatabase();
        // All rows of NotificationCall are deleted in one transaction. If the delete throws, the
        // error is logged and the transaction ends without being marked successful, so it is
        // rolled back.
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.delete("NotificationCall", null, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public void onCallImageSaved(String notification) {
        // Posts CallNotificationRunnable in mode 0 to the main thread 1000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new CallNotificationRunnable(0, this, notification), 1000L);
    }

    /**
     * Synchronized on the fragment. binding must already exist. The empty-state card is VISIBLE
     * only for an empty list and INVISIBLE otherwise.
     */
    public synchronized void refreshCallList() {
        callList = MyUtils.getInstance().cachedDevices;
        binding.cardView.setVisibility(callList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        adapter = new CallsAdapter();
        binding.callsList.setAdapter(adapter);
        clearCallNotifications();
    }

    @Override
    public void onClick(View v) {
        Animation animation = MyUtils.getInstance().dimAnimation;
        v.startAnimation(animation);
        // Clicks are routed by view id: subtitleView opens the clear confirmation, titleView
        // applies update mode 0 and hides the bar, and the checkbox applies mode 1 when checked or
        // mode 2 when unchecked.
        if (v.getId() == selectBarBinding.subtitleView.getId()) {
            String title = activity.getString(R.string.calls_clear_confirm);
            confirmDialog = new Dialog(activity);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.black_text));
            if (CommonUtils.setupDialog(200, R.layout.dialog_message_yes_no, confirmDialog, colorDrawable) != null) {
                CommonUtils.setDialogLayout(-1, -1, confirmDialog, colorDrawable);
            }
            ((TextView) confirmDialog.findViewById(R.id.dialogMessageText)).setText(title);
            // By view id, noButton gets CallsSelectionClickListener mode 1 and yesButton gets mode
            // 0, whatever the local names say.
            Button btnOk = confirmDialog.findViewById(R.id.noButton);
            Button btnCancel = confirmDialog.findViewById(R.id.yesButton);
            ((Button) confirmDialog.findViewById(R.id.dialogCancelButton)).setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(new CallsSelectionClickListener(this , 1));
            btnCancel.setOnClickListener(new CallsSelectionClickListener(this , 0));
            confirmDialog.show();
        } else if (v.getId() == selectBarBinding.titleView.getId()) {
            callList.forEach(new ModelUpdateConsumer(0));
            adapter.notifyItemRangeChanged(0, callList.size());
            dismissSnackbar();
        } else if (v.getId() == selectBarBinding.checkBox.getId()) {
            if (selectBarBinding.checkBox.isChecked()) {
                callList.forEach(new ModelUpdateConsumer(1));
                adapter.notifyItemRangeChanged(0, callList.size());
            } else {
                callList.forEach(new ModelUpdateConsumer(2));
                adapter.notifyItemRangeChanged(0, callList.size());
                dismissSnackbar();
            }
        }
    }

    public static void syncSelectAllCheckbox(FragmentCalls _this) {
        // For an empty list allMatch returns true, so the checkbox becomes checked.
        _this.selectBarBinding.checkBox.setChecked(_this.callList.stream().allMatch(new IndoorDeviceFilter(12)));
    }

    public class CallsAdapter extends RecyclerView.Adapter<CallsAdapter.MyViewHolder> {
        /**
         * All three fields refer to the same enclosing fragment.
         */
        public final FragmentCalls owner = FragmentCalls.this, outer = owner, fragment = owner;
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            CallsItemBinding binding = CallsItemBinding.inflate(inflater, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(binding.getRoot());
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A null entry calls notifyItemRemoved but stays in callList, so getItemCount still
            // includes it.
            CallModel model = (CallModel) callList.get(position);
            if (model != null) {
                // Selected cards are drawn at 98% scale in both axes, and unselected cards at full
                // size.
                holder.binding.cardView.setScaleX(model.isSelected() ? 0.98f : 1.0f);
                holder.binding.cardView.setScaleY(model.isSelected() ? 0.98f : 1.0f);
                holder.binding.setCall(model);
                holder.binding.cardView.setLongClickable(true);
                // New listeners are made on each bind and capture the position at bind time.
                holder.binding.cardView.setOnLongClickListener(new SelectionLongClickListener(this, model, position, 1));
                holder.binding.cardView.setOnClickListener(new ItemClickListener(this, model, position, 3));
            } else {
                notifyItemRemoved(position);
            }
        }

        @Override
        public int getItemCount() {
            return callList.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {

            public CallsItemBinding binding;

            public MyViewHolder(View view) {
                super(view);
            }
        }
    }
}
