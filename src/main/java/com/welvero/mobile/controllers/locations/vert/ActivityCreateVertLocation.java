/*
 * Runs the step-by-step creation of a new vertical location. onCreate builds an empty
 * DtoLocationVertModel stamped with the user's mail, locale and device id, then showFragment
 * places one of six preallocated step fragments into R.id.container and records the visible step
 * in currentIndex. Back presses on steps 0 to 2 go through a confirmation dialog, and later steps
 * are handed to the visible fragment through OnVertCreateListenerActivity. MAC selections arriving
 * through VertLocationListener are relayed to currentFragment the same way. The activity registers
 * itself as MyUtils.callActivity so shared code can reach it.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.controllers.locations.diafonbox.ResultViewUpdateTask;
import com.welvero.mobile.databinding.ActivityAddEditLocationBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.utils.MyUtils;

public class ActivityCreateVertLocation extends AppCompatActivity implements VertLocationListener {
    /**
     * Parallel to fragments: entry i tags fragments[i] when it is added, and showFragment later
     * finds the old fragment by fragmentTags[currentIndex], so both arrays must keep the same
     * order and length.
     */
    public final String[] fragmentTags = {"CreateLocationSelect", "CreateLocationProperties", "CreateBlocks", "CreateBlockDetail", "CreateSiteDoors", "CreateSiteGuards"};
    /**
     * Each step's fragment is created once with the activity and reused on every visit, so
     * returning to a step re-adds the same instance.
     */
    public final Fragment[] fragments = {new FragmentCreateVertSelectLocation(), new FragmentCreateVertProperties(), new FragmentCreateVertBlocks(),
            new FragmentCreateVertBlockDetail(), new FragmentCreateVertSiteDoors(), new FragmentCreateVertSiteGuards()};
    public static final int DEFAULT_POSITION = 0;
    /**
     * Model built across the steps; onCreate creates it, changeLocation replaces it and onDestroy
     * drops it.
     */
    public DtoLocationVertModel location;
    public String pendingValue = "";
    public Fragment currentFragment = null;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires; openQrScanner launches it.
     */
    public final ActivityResultLauncher<Intent> qrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new VertLocationDispatcher(this, 2)
    );
    /**
     * -1 means no step has been shown yet, which makes showFragment skip removing a previous
     * fragment; afterwards it indexes fragments and fragmentTags.
     */
    public int currentIndex = -1;
    public ActivityAddEditLocationBinding binding;
    public Snackbar snackbar;
    /**
     * Defaults to block door; onCreate replaces it with the intent's passValue extra when one is
     * present.
     */
    public String passValue = AppEnums.DEVICE_TYPE_BLOCK_DOOR.name();
    /**
     * Keeps showExitDialog from opening while set; cleared in onCreate and in onSirenChanged.
     */
    public boolean dialogShowing = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_WelveRoMobile_Habxbo : R.style.Theme_WelveRoMobile);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 1);
        binding = ActivityAddEditLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyUtils.getInstance().callActivity = this;
        if (getIntent() != null && getIntent().getStringExtra("passValue") != null) {
            passValue = getIntent().getStringExtra("passValue");
        }
        dialogShowing = false;
        // Yeni Nesne oluşturuluyor.
        location = new DtoLocationVertModel(MyUtils.getInstance().getUserMail(), com.fasterxml.jackson.databind.AppHelpers.localeName(), MyUtils.getInstance().getDeviceId());
        // An empty id marks the model as not yet saved, and the creation time is stored as epoch
        // milliseconds in string form.
        location.setLocation_id("");
        location.setLocation_create_date(String.valueOf(System.currentTimeMillis()));
        // With no cached locations to choose from (topicList null or empty), selection step 0 is
        // skipped and the flow opens at step 1, the properties fragment.
        if (MyUtils.getInstance().topicList == null || MyUtils.getInstance().topicList.isEmpty()) {
            showFragment(DEFAULT_POSITION + 1);
        } else {
            showFragment(DEFAULT_POSITION);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        location = null;
    }

    @Override
    public final void onBackPressed() {
        // Steps 0, 1 and 2 ask before leaving because the entered data would be lost; from step 3
        // on (block detail, site doors, site guards) the visible fragment handles back through
        // onBackRequested.
        switch (currentIndex) {
            case 0, 1, 2 -> showExitDialog();
            default -> {
                // Nothing happens when currentFragment has never been set.
                if (currentFragment != null) {
                    ((OnVertCreateListenerActivity) currentFragment).onBackRequested();
                }
            }
        }
    }

    public final void showExitDialog() {
        if (!dialogShowing) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            ColorDrawable back = new ColorDrawable(ContextCompat.getColor(this, R.color.transparent));
            // The full-size window layout is applied only when AppHelpers.dialogWindow returns
            // non-null.
            if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_action, dialog, back) != null) {
                com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, back);
            }
            TextView message = dialog.findViewById(R.id.txtMessage);
            message.setText(getResources().getString(R.string.str_lost_data));
            Button ok = dialog.findViewById(R.id.btnContinue);
            Button cancel = dialog.findViewById(R.id.btnCancel);
            // Both listeners receive the dialog instance so they can act on the dialog that shows
            // them.
            ok.setOnClickListener(new ActionClickListener(1, this, dialog));
            cancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));
            dialog.show();
        }
    }

    /**
     * Clears the back stack, removes the fragment tagged for currentIndex if the manager still
     * holds it, then adds fragments[index] under its tag in a second transaction and records
     * index; index must be 0 to 5, e.g. showFragment(2) from step 1 removes
     * "CreateLocationProperties" and adds FragmentCreateVertBlocks tagged "CreateBlocks".
     */
    public final void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Tüm back stack temizleniyor
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Önceki fragment’i kaldırıyoruz
        if (currentIndex != -1) {
            Fragment existingFrag = fragmentManager.findFragmentByTag(fragmentTags[currentIndex]);
            if (existingFrag != null) {
                transaction.remove(existingFrag);
                transaction.commit();
            }
        }
        // Yeni fragment'i ekle veya başlat
        Fragment newFrag = fragments[index];
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        // Added to the back stack, which the popping loop at the start of the next call clears
        // again.
        transaction2.addToBackStack(null);
        transaction2.setReorderingAllowed(true);
        transaction2.add(R.id.container, newFrag, fragmentTags[index]);
        transaction2.commit();
        // index güncelle
        currentIndex = index;
    }

    /**
     * Returns to the blocks step (index 2) and keeps the current model.
     */
    public final void resetCreateVertLocation() {
        showFragment(2);
    }

    /**
     * Puts the given model in place of the current one and jumps to the blocks step.
     */
    public final void changeLocation(DtoLocationVertModel model) {
        location = model;
        showFragment(2);
    }

    @Override
    public final void onNameChanged(String name) {
    }

    /**
     * The cast requires the visible fragment to implement OnVertCreateListenerActivity.
     */
    @Override
    public final void onMacControlChanged(MacControlModel controlModel) {
        if (currentFragment != null) {
            ((OnVertCreateListenerActivity) currentFragment).onMacSelected(controlModel);
        }
    }
    public final void openQrScanner(String identifier) {
        // The identifier is put in shared MyUtils state before launch so it is available when the
        // scan result comes back.
        MyUtils.getInstance().currentCallId = identifier;
        qrLauncher.launch(new Intent(this, ActivityQRCode.class));
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * resource is passed to setBackgroundColor, so it must be a color value rather than a resource
     * id, e.g. getColor(R.color.error).
     */
    public final void showSnackbar(int resource, String message) {
        // Dismissing first leaves the snackbar field pointing only at the newest snackbar.
        dismissSnackbar();
        snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(resource);
        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
        snackbarText.setGravity(Gravity.CENTER);
        snackbarText.setTextColor(getColor(R.color.white));
        snackbarText.setTextSize(14);
        snackbarText.setMaxLines(5);
        snackbar.show();
    }

    @Override
    public final void onEnabledChanged(boolean isEnabled) {

    }

    @Override
    public final void onStatusChanged(String status) {

    }

    @Override
    public final void onLockChanged(boolean isLocked) {

    }

    @Override
    public final void onSirenChanged(boolean isSiren) {
        dialogShowing = false;
        // runOnUiThread runs the task at once on the main thread, or queues it there when called
        // from another thread.
        this.runOnUiThread(new ResultViewUpdateTask(this, isSiren, 2));
    }

    @Override
    public final void onLedChanged(boolean isLed) {

    }

    /**
     * Contract each step fragment must implement, because the activity casts currentFragment to it
     * for back and MAC events.
     */
    public interface OnVertCreateListenerActivity {
        void onBackRequested();
        void onMacSelected(MacControlModel controlModel);
        void onSaveRequested();
        void onRoomSelected(String roomNo, String adminName, boolean isSiteDoor);
        void setLoading(boolean isLoading);
        void onReset();
    }
}
