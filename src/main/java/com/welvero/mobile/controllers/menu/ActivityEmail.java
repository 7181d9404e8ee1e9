/*
 * Sets up an email entry screen. The text field is focused, shows its cursor and accepts
 * multi-line text. The send card, back button and root layout each get an EmailClickListener, told
 * apart by the codes 0, 1 and 2. The public emailField and rootLayout fields are assigned before
 * those listeners are attached.
 */
package com.welvero.mobile.controllers.menu;

import android.os.Bundle;
import android.text.InputType;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public class ActivityEmail extends AppCompatActivity {
    public TextInputEditText emailField;
    public ConstraintLayout rootLayout;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.DarkTheme_fullActivity : R.style.AppTheme_full);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        setContentView(R.layout.activity_email);
        emailField = findViewById(R.id.send_email);

        // Set focus
        emailField.setFocusable(true);
        emailField.requestFocus();

        // Set cursor
        emailField.setCursorVisible(true);

        // Combining TYPE_CLASS_TEXT with the multi-line flag lets the entered text run over
        // several lines.
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        ImageView back = findViewById(R.id.back);
        rootLayout = findViewById(R.id.email_root);

        CardView sendCard = findViewById(R.id.send_card);
        sendCard.setOnClickListener(new EmailClickListener(this, 0));

        back.setOnClickListener(new EmailClickListener(this, 1));

        rootLayout.setOnClickListener(new EmailClickListener(this, 2));
    }
}
