// Stand-in for hbb20's CountryCodePicker: shows the chosen country's code; a tap lists countries to pick from.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
    private static final String[][] COUNTRIES = {
            {"Turkey", "90"}, {"Germany", "49"}, {"United Kingdom", "44"}, {"United States", "1"},
            {"France", "33"}, {"Netherlands", "31"}, {"Italy", "39"}, {"Spain", "34"}, {"Azerbaijan", "994"},
            {"Russian Federation", "7"}, {"Saudi Arabia", "966"}, {"United Arab Emirates", "971"}};

    private int selected;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        select(0);
        setOnClickListener(v -> {
            String[] names = new String[COUNTRIES.length];
            for (int i = 0; i < names.length; i++) names[i] = COUNTRIES[i][0] + " (+" + COUNTRIES[i][1] + ")";
            new AlertDialog.Builder(getContext()).setItems(names, (d, which) -> {
                select(which);
                if (listener != null) listener.onCountrySelected();
            }).show();
        });
    }

    private void select(int index) {
        selected = index;
        setText(getSelectedCountryCodeWithPlus());
    }

    public void setCountryForPhoneCode(int code) {
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][1].equals(String.valueOf(code))) {
                select(i);
                return;
            }
        }
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + COUNTRIES[selected][1];
    }

    public String getSelectedCountryEnglishName() {
        return COUNTRIES[selected][0];
    }

    // The number is not formatted by this stand-in: both are taken as given.
    public void setNumberAutoFormattingEnabled(boolean enabled) {
    }

    public void registerCarrierNumberEditText(EditText editText) {
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }
}
