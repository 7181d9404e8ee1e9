/*
 * Shows the app preferences (call alert, vibration, media gallery, theme and microphone gain) and
 * lets the user change them. onCreate loads the starting values from the shared preferences, and
 * edits are kept in fields while the screen is open. Switch changes go through CheckChangeHandler
 * instances keyed 0 to 2, button clicks go through this activity's onClick, and the theme toggle
 * opens a confirmation dialog whose buttons use ButtonClickHandler. In onStop the gain and the
 * three flags are committed back to preferences, the gain is applied to the Linphone core and the
 * flags are sent through RetrofitRequests.
 */
package com.welvero.mobile.controllers.menu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivitySettingsAppBinding;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

/*
    This activity is responsible for visualizing user App information and provide interface for configuring options.
*/

public class ActivityAppSettings extends AppCompatActivity implements View.OnClickListener {
    public ActivitySettingsAppBinding binding;
    public static final int DEFAULT_FLAG = 0;

    public Dialog dialog;
    public SharedPreferences preferences;
    /**
     * Working copies of the preference values; the three flags and the gain are only written back
     * in onStop.
     */
    public boolean useCallAlert = false, darkTheme = false, vibration = false, showMediaGallery = false;
    /**
     * Microphone gain in dB; the down and up buttons keep it between -3 and 2.
     */
    public int micGainValue;

    @Override
    @SuppressLint("ApplySharedPref")
    public void onClick(View v) {
        if (v.getId() == binding.back.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            finish();
        } else if (v.getId() == binding.micGainDown.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            // Lower bound -3: from 0, two presses give -2, and at -3 a press changes nothing.
            if (micGainValue > -3) {
                micGainValue--;
                binding.micGainText.setText(String.valueOf(micGainValue));
            }
        } else if (v.getId() == binding.micGainUp.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            // Upper bound 2: from 1 a press gives 2, and at 2 further presses change nothing.
            if (micGainValue < 2) {
                micGainValue++;
                binding.micGainText.setText(String.valueOf(micGainValue));
            }
        } else if (v.getId() == binding.themeSwitch.getId()) {

            // The theme switch uses a click listener rather than a checked-change listener, so the
            // field is flipped and the switch set explicitly before the confirmation dialog opens.
            darkTheme = !darkTheme;
            binding.themeSwitch.setChecked(darkTheme);
            // Dismissing a dialog that is still showing keeps only one confirmation dialog on
            // screen at a time.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Black at alpha 200 of 255 dims the activity behind the full-screen dialog.
            Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.KBlack));
            colorDrawable.setAlpha(200);
            dialog.setContentView(R.layout.dialog_switch_theme_layout);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(colorDrawable);
            }

            TextView themeLabel = dialog.findViewById(R.id.theme_label);
            themeLabel.setText(getString(R.string.theme_change));

            Button OK = dialog.findViewById(R.id.popUp_ok);
            Button cancel = dialog.findViewById(R.id.cancel);

            OK.setClickable(true);
            cancel.setClickable(true);

            // Both handlers get both buttons; only the last argument differs, 0 for OK and 1 for
            // cancel.
            OK.setOnClickListener(new ButtonClickHandler(this, OK, cancel, 0));
            cancel.setOnClickListener(new ButtonClickHandler(this, OK, cancel, 1));

            dialog.setOnDismissListener(new DialogDismissListener(OK, cancel));
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The field starts from the singleton's current theme and is used to set the theme before
        // super.onCreate, so the layout inflates with it.
        darkTheme = MyUtils.getInstance().isDarkTheme;

        setTheme(darkTheme ? R.style.DarkTheme : R.style.Mytheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{1});
        binding = ActivitySettingsAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = MyUtils.getInstance().getPreferences();

        binding.back.setOnClickListener(this);
        binding.micGainDown.setOnClickListener(this);
        binding.micGainUp.setOnClickListener(this);

        // On first run the defaults apply: gain 0 and all three flags off.
        micGainValue = preferences.getInt("micGainValue", 0);
        vibration = preferences.getBoolean("vibration", false);
        showMediaGallery = preferences.getBoolean("showMediaGallery", false);
        useCallAlert = preferences.getBoolean("useCallNotificationAlert", false);

        binding.callAlertSwitch.setChecked(useCallAlert);
        // Each listener is attached after setChecked, so setting the initial state does not fire
        // it.
        binding.callAlertSwitch.setOnCheckedChangeListener(new CheckChangeHandler(this, 0));
        binding.vibrationSwitch.setChecked(vibration);
        binding.vibrationSwitch.setOnCheckedChangeListener(new CheckChangeHandler(this, 1));
        binding.mediaGallerySwitch.setChecked(showMediaGallery);
        binding.mediaGallerySwitch.setOnCheckedChangeListener(new CheckChangeHandler(this, 2));
        binding.themeSwitch.setChecked(darkTheme);
        binding.themeSwitch.setOnClickListener(this);
        binding.micGainText.setText(String.valueOf(micGainValue));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Dismissed here so the dialog does not stay attached once the activity is no longer
        // visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // commit blocks until each value is stored, so the values are saved before the gain is
        // applied and the flags are sent.
        preferences.edit().putBoolean("vibration", vibration).commit();
        preferences.edit().putBoolean("useCallNotificationAlert", useCallAlert).commit();
        preferences.edit().putBoolean("showMediaGallery", showMediaGallery).commit();
        preferences.edit().putInt("micGainValue", micGainValue).commit();

        LinphoneManager.getCore().setMicGainDb(micGainValue);
        RetrofitRequests.sendWithThreeFlags(useCallAlert, vibration, showMediaGallery);
    }
}
