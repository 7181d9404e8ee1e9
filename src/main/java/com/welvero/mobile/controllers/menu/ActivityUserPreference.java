package com.welvero.mobile.controllers.menu;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

/*
Shown at sign-up once the privacy text is accepted: the terms of use, accepted with its button.
 */
public class ActivityUserPreference extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.DarkTheme : R.style.Mytheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        setContentView(R.layout.activity_user_preference);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        Button accepted = findViewById(R.id.accept_button);
        accepted.setOnClickListener(v -> finish());
    }
}
