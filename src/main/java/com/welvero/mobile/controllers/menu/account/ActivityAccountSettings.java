/*
 * Hosts the account settings screens as four fragments that are shown one at a time in a single
 * container, and receives the callbacks from account requests. On creation it registers itself in
 * three fields of the MyUtils singleton, loads the stored sign-error list and shows the first
 * fragment, and onDestroy clears those fields again. Each callback may arrive off the UI thread,
 * so it is passed to runOnUiThread as a runnable that carries its argument and a mode code. A
 * nested adapter shows the sign-error entries as rows with phone info and a formatted time.
 */
package com.welvero.mobile.controllers.menu.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivitySettingsAccountBinding;
import com.welvero.mobile.interfaces.AccountListener;
import com.welvero.mobile.models.account.DeleteAccountResultModel;
import com.welvero.mobile.models.account.SignErrorModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ActivityAccountSettings extends AppCompatActivity implements AccountListener, Handler.Callback {

    /**
     * Index into both fragmentTags and fragments; showInitialFragment always returns to this tab.
     */
    public static final int INITIAL_TAB = 0;

    /**
     * Runs parallel to fragments, with the same index giving the tag of that fragment;
     * showFragment uses the tag to find and remove the fragment that was shown last.
     */
    public final String[] fragmentTags = {
            "AccountMain",
            "AccountNewPassword",
            "AccountVerificationSelect",
            "AccountVerificationSend" };

    /**
     * Each instance is created once per activity and reused whenever its index is shown again.
     */
    public final Fragment[] fragments = {
            new FragmentAccountMain(),
            new FragmentAccountNewPassword(),
            new FragmentAccountVerificationSelect(),
            new FragmentAccountVerificationSend() };

    public ActivitySettingsAccountBinding binding;
    public FloatingActionButton signErrorsFab;
    public Snackbar snackbar;
    public Handler handler;
    public Dialog signErrorsDialog;
    public Dialog infoDialog;
    public Dialog thirdDialog;
    public Button confirmButton;
    public Button cancelButton;
    public String pendingValue;
    public Fragment currentFragment = null;
    /**
     * Raw list of SignErrorModel entries; loadSignErrors replaces it, and SignErrorsAdapter casts
     * each element back.
     */
    public ArrayList signErrors = new ArrayList<>();
    /**
     * -1 means that no fragment has been shown yet, so showFragment then has nothing to remove.
     */
    public int currentIndex = -1;
    public boolean pendingFlag = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_MyAppFull : R.style.Theme_MyAppFull_DayNight);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 1);
        binding = ActivitySettingsAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The same instance is stored in three singleton fields so that other code can call back
        // into it; onDestroy nulls all three.
        MyUtils.getInstance().accountListener = MyUtils.getInstance().listener = MyUtils.getInstance().accountSettings = this;
        // Bound to the main looper with this activity as its callback, so handleMessage runs on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.avatarImage.setOnClickListener(new AccountSettingsClickListener(this, 1));
        loadSignErrors();
        showInitialFragment();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only message code 200 triggers work. Returning false lets the Handler still run its own
        // handling after this callback.
        if (msg.what == 200) {
            runOnUiThread(new AccountActionRunnable(this, 1));
        }
        return false;
    }

    public final void showInitialFragment() {
        // A recorded current fragment must implement ActivityAccountListener; it is told to reload
        // with the INITIAL_VALUES key before the first tab is shown again.
        if (currentFragment != null) {
            ((ActivityAccountListener) currentFragment).reloadValues("INITIAL_VALUES");
        }
        showFragment(INITIAL_TAB);
    }

    public final void loadSignErrors() {
        signErrors = DataBaseHelper.getInstance(this).getSignErrors();
        // If sorting throws, the exception is logged and the list keeps its database order, which
        // the reverse below still flips.
        try {
            //noinspection unchecked
            signErrors.sort(new androidx.core.provider.ListOrder(18));
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        // Reverses whatever order the list now has, so the last element after sorting is shown
        // first.
        Collections.reverse(signErrors);
    }

    /**
     * Shows a snackbar that stays until it is dismissed, replacing any earlier one so that the
     * snackbar field refers to only one.
     */
    public final void showIndefiniteSnackbar(int backgroundColor, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(backgroundColor);
        TextView snackbar_text = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbar_text.setGravity(Gravity.CENTER);
        snackbar_text.setTextColor(getColor(R.color.white));
        snackbar_text.setTextSize(14);
        snackbar_text.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Uses the same styling as the indefinite version, but the snackbar closes itself after the
     * long duration.
     */
    public final void showShortSnackbar(int backgroundColor, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(backgroundColor);
        TextView snackbar_text = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbar_text.setGravity(Gravity.CENTER);
        snackbar_text.setTextColor(getColor(R.color.white));
        snackbar_text.setTextSize(14);
        snackbar_text.setMaxLines(5);
        snackbar.show();
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();//should dismiss snackbars...
        }
    }

    /**
     * Each boolean callback wraps its flag in one runnable class with its own code from 0 to 4, so
     * these codes have to match the cases the runnable handles.
     */
    public final void onAccountUpdated(boolean isLoading) {
        runOnUiThread(new AccountSettingsResultRunnable(this, isLoading, 0));
    }

    public final void setDeleting(boolean isDeleting) {
        runOnUiThread(new AccountSettingsResultRunnable(this, isDeleting, 1));
    }

    public final void onSignErrorsCleared(boolean isUpdating) {
        runOnUiThread(new AccountSettingsResultRunnable(this, isUpdating, 2));
    }

    public final void onPhoneRemoved(boolean isVerifying) {
        runOnUiThread(new AccountSettingsResultRunnable(this, isVerifying, 3));
    }

    public final void setSaving(boolean isSaving) {
        runOnUiThread(new AccountSettingsResultRunnable(this, isSaving, 4));
    }

    /**
     * String callbacks share a second runnable class, with codes 2, 1 and 0 choosing the info,
     * success or error handling.
     */
    public final void showInfoMessage(String infoMessage) {
        runOnUiThread(new AccountSettingsResponseRunnable(this, infoMessage, 2));
    }

    public final void onVerificationResult(String successMessage) {
        runOnUiThread(new AccountSettingsResponseRunnable(this, successMessage, 1));
    }

    public final void onPhoneVerifyResult(String errorMessage) {
        runOnUiThread(new AccountSettingsResponseRunnable(this, errorMessage, 0));
    }

    public final void onAccountDeleted(DeleteAccountResultModel result) {
        // The delete result goes to a separate UI task built with code 8 and this activity.
        runOnUiThread(new androidx.core.content.res.UiTask(8, this, result));
    }

    /**
     * Static method: it sends a verification request for the user mail stored in MyUtils and does
     * not touch this activity's state.
     */
    public static void resetVerificationState() {
        RetrofitRequests.sendVerification(MyUtils.getInstance().getUserMail());
    }

    public final void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count stays the same during the loop and one
        // pop is queued for each existing entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction currentTransaction = fragmentManager.beginTransaction();
        // The fragment shown last is removed in its own transaction before the next one is added.
        if (currentIndex != -1) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(fragmentTags[currentIndex]);
            if (currentFragment != null) {
                currentTransaction.remove(currentFragment);
                currentTransaction.commit();
            }
        }
        Fragment nextFragment = fragments[index];
        FragmentTransaction nextTransaction = fragmentManager.beginTransaction();
        // Adding to the back stack lets the pop loop of the next call clear this entry, and the
        // tag lets that call find the fragment for removal.
        nextTransaction.addToBackStack(null);
        nextTransaction.setReorderingAllowed(true);
        nextTransaction.replace(R.id.content, nextFragment, fragmentTags[index]);
        nextTransaction.commit();
        currentIndex = index;
    }

    @Override
    public final void onBackPressed() {
        // On any tab other than 0, back is ignored. super is never called, so system back neither
        // pops fragments nor finishes the activity there.
        if (currentIndex == 0) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the singleton references so that callbacks no longer reach a destroyed activity.
        MyUtils.getInstance().accountListener = MyUtils.getInstance().listener = MyUtils.getInstance().accountSettings = null;
        currentFragment = null;
        dismissSnackbar();
        // Dialogs that are still showing are dismissed so that none stays attached to the
        // destroyed activity's window.
        if (signErrorsDialog != null && signErrorsDialog.isShowing()) {
            signErrorsDialog.dismiss();
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    public interface ActivityAccountListener {

        void reloadValues(String data);
    }

    /**
     * Binds each SignErrorModel in the given list to a row showing its phone info and time.
     */
    public static class SignErrorsAdapter extends RecyclerView.Adapter<SignErrorsAdapter.MyViewHolder> {

        public final ArrayList errors;
        public final Context context;

        public SignErrorsAdapter(Context context, ArrayList errors) {
            this.context = context;
            this.errors = errors;
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView phoneInfo;
            public TextView timeText;

            public MyViewHolder(final View view) {
                super(view);
            }
        }

        @Override
        public final SignErrorsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.sign_errors_list_row, parent, false);
            SignErrorsAdapter.MyViewHolder myViewHolder = new SignErrorsAdapter.MyViewHolder(itemView);
            myViewHolder.phoneInfo = itemView.findViewById(R.id.phone_info);
            myViewHolder.timeText = itemView.findViewById(R.id.time_text);
            return myViewHolder;
        }

        @Override
        public final void onBindViewHolder(SignErrorsAdapter.MyViewHolder holder, int position) {

            if (errors != null) {

                // Elements are cast to SignErrorModel, so the list must contain only that type.
                SignErrorModel error = (SignErrorModel) errors.get(position);
                holder.phoneInfo.setText(error.getPhone_info());

                if (error.getTime() != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
                    // The time string is read as epoch milliseconds: "86400000" becomes 02 Jan
                    // 1970 00:00 in a UTC time zone, and other zones shift the result. A
                    // non-numeric string throws NumberFormatException.
                    Date date = new Date(Long.parseLong(error.getTime()));
                    holder.timeText.setText(dateFormat.format(date));
                } else {
                    // An entry without a time shows the unread string instead of a date.
                    holder.timeText.setText(context.getResources().getString(R.string.unread));
                }
            }
        }

        @Override
        public final int getItemCount() {
            return errors.size();
        }
    }
}
