package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welvero.mobile.R;

public final class ActivityWifiSettingsBinding implements ViewBinding {
    public final LinearLayout rootView, resultLayout, startLayout, secondStepLayout, thirdStepLayout, fourthStepLayout, fifthStepLayout;
    public final ImageView back;
    public final CardView startCard;
    public final TextView firstStepText, secondStepText, thirdStepText, fourthStepText, fifthStepText;

    public ActivityWifiSettingsBinding(View root) {
        rootView = (LinearLayout) root;
        resultLayout = root.findViewById(R.id.result_layout);
        startLayout = root.findViewById(R.id.start_layout);
        secondStepLayout = root.findViewById(R.id.second_step_layout);
        thirdStepLayout = root.findViewById(R.id.third_step_layout);
        fourthStepLayout = root.findViewById(R.id.fourth_step_layout);
        fifthStepLayout = root.findViewById(R.id.fifth_step_layout);
        back = root.findViewById(R.id.back);
        startCard = root.findViewById(R.id.start_card);
        firstStepText = root.findViewById(R.id.first_step_text);
        secondStepText = root.findViewById(R.id.second_step_text);
        thirdStepText = root.findViewById(R.id.third_step_text);
        fourthStepText = root.findViewById(R.id.fourth_step_text);
        fifthStepText = root.findViewById(R.id.fifth_step_text);
    }

    public static ActivityWifiSettingsBinding inflate(LayoutInflater inflater) {
        return new ActivityWifiSettingsBinding(inflater.inflate(R.layout.activity_wifi_settings, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
