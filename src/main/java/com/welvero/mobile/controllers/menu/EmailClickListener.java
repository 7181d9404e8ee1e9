/*
 * Handles the buttons of the email feedback screen, with one integer mode per button. Mode 0
 * checks the activity's email field and either shows a red error snackbar or opens a chooser with
 * a prefilled email. Mode 1 closes the activity, and any other mode hides the keyboard. All state
 * is read from the ActivityEmail passed in, so its emailField and rootLayout must already be set
 * when a click arrives.
 */
package com.welvero.mobile.controllers.menu;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

public final class EmailClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityEmail activity;

    public EmailClickListener(ActivityEmail activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                v.startAnimation(MyUtils.getInstance().clickAnimation);
                // A null or empty field takes the outer else branch and shows the required-field
                // snackbar without trying to send anything.
                if (activity.emailField.getText() != null && !activity.emailField.getText().toString().isEmpty()) {
                    // The limit counts characters in the field's text: 500 characters still go on
                    // to be sent, while 501 show the error snackbar instead.
                    if (activity.emailField.getText().toString().length() > 500) {
                        Snackbar snackbar = Snackbar.make(activity.rootLayout, activity.getResources().getString(R.string.location_name_too_long), Snackbar.LENGTH_LONG);
                        // The snackbar is restyled after it is created: a red background, and
                        // centred white text of up to three lines.
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(activity.getColor(R.color.red_error));
                        TextView snackbar_text = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                        snackbar_text.setGravity(Gravity.CENTER);
                        snackbar_text.setTextColor(activity.getColor(R.color.white));
                        snackbar_text.setTextSize(14);
                        snackbar_text.setMaxLines(3);
                        snackbar.show();
                    } else {
                        // ACTION_SENDTO with a bare mailto: URI makes only email-capable apps
                        // handle the intent, and the recipient, subject and body come from the
                        // extras.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_email_subject));
                        intent.putExtra(Intent.EXTRA_TEXT, activity.emailField.getText().toString());
                        // Any exception thrown while starting the chooser is logged and then
                        // dropped, so the click gives the user no visible feedback in that case.
                        try {
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_chooser)));
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(activity.rootLayout, activity.getResources().getString(R.string.field_required), Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(activity.getColor(R.color.red_error));
                    TextView snackbar_text = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar_text.setGravity(Gravity.CENTER);
                    snackbar_text.setTextColor(activity.getColor(R.color.white));
                    snackbar_text.setTextSize(14);
                    snackbar_text.setMaxLines(3);
                    snackbar.show();
                }
                break;
            }
            case 1:
                activity.finish();
                break;
            // Every mode other than 0 and 1 only hides the soft keyboard for the activity.
            default:
                MyUtils.getInstance().hideKeyboard(activity);
                break;
        }
    }
}
