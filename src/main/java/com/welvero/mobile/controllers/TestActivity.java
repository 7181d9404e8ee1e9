/*
 * Activity that, on creation, runs base setup, logs "onCreate" through the shared MyUtils
 * instance, then inflates activity_test as its screen.
 */
package com.welvero.mobile.controllers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public class TestActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AppCompat must initialize first, before any content view is set.
        super.onCreate(savedInstanceState);

        MyUtils.getInstance().logMessage("onCreate", new int[]{2});

        setContentView(R.layout.activity_test);
    }
}
