/*
 * Shows the privacy text and uses the boolean "signUp" intent extra, which is false when absent,
 * to decide whether the accept button appears. Accepting starts ActivityUserPreference. Back
 * handling is given to PrivacyClickListener together with the signUp value and the scroll view.
 */
package com.welvero.mobile.controllers.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

/*
Displays the privacy text. The accept button is only shown when the activity is opened during sign-up.
 */

public class ActivityPrivacy extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.DarkTheme : R.style.Mytheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        setContentView(R.layout.activity_privacy);
        ScrollView sw = findViewById(R.id.privacy_scroll);

        boolean signUp = getIntent().getBooleanExtra("signUp", false);
        Button accepted = findViewById(R.id.accept_button);
        if (signUp) {
            accepted.setVisibility(View.VISIBLE);
        } else {
            accepted.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, but a GONE view cannot be tapped, so
        // only the sign-up path reaches it.
        accepted.setOnClickListener(v -> {
            Intent prefIntent = new Intent(ActivityPrivacy.this, ActivityUserPreference.class);
            // DEFAULT_FLAG is 0, so setFlags leaves no flags set and the preference screen opens
            // on top of this one as usual.
            prefIntent.setFlags(DEFAULT_FLAG);
            startActivity(prefIntent);
        });
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new PrivacyClickListener(this, signUp, sw));
    }
}
