package com.welvero.mobile.controllers.login;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The login jobs, driven through LoginActivity's screens the way a user does, against the cloud stand-in.
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private static final String PASSWORD = "Tr0ub4dor&3";
    private CloudServer cloud;
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        cloud = TestKit.cloud();
        launch();
        await(100, () -> activity.currentFragmentIndex == 1);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    private void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String snackbar() {
        return activity.snackbar == null ? "" : ((TextView) activity.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    private void signUp(boolean bySms) {
        click(((FragmentLogin) activity.fragments[1]).binding.registerCard);
        FragmentSignUp signUp = (FragmentSignUp) activity.fragments[3];
        signUp.binding.editTextName.setText("Ada");
        signUp.binding.editTextSurname.setText("Lovelace");
        signUp.binding.editTextEmail.setText(MAIL);
        signUp.binding.editTextPhone.setText("5551234567");
        // a password without upper case letters and a digit is refused
        signUp.binding.editTextPassword.setText("plainpassword");
        signUp.binding.editTextPasswordConfirm.setText("plainpassword");
        click(signUp.binding.cardSignUp);
        assertEquals(activity.getString(R.string.password_rules), signUp.binding.inputLayoutPassword.getError().toString());
        assertEquals(3, activity.currentFragmentIndex);
        assertNull(cloud.lastCode(MAIL));
        signUp.binding.editTextPassword.setText(PASSWORD);
        signUp.binding.editTextPasswordConfirm.setText(PASSWORD);
        signUp.binding.checkBoxTerms.setChecked(true);
        click(signUp.binding.cardSignUp);
        await(100, () -> activity.currentFragmentIndex == 6);
        FragmentSelectVerification select = (FragmentSelectVerification) activity.fragments[6];
        click(bySms ? select.binding.secondCard : select.binding.firstCard);
        await(100, () -> activity.currentFragmentIndex == (bySms ? 8 : 7) && cloud.lastCode(MAIL) != null);
        enterCode();
        await(100, () -> activity.currentFragmentIndex == 4);
    }

    private void enterCode() {
        if (activity.currentFragmentIndex == 8) {
            FragmentVerificationSms sms = (FragmentVerificationSms) activity.fragments[8];
            sms.binding.codeInput.setText(cloud.lastCode(MAIL));
            click(sms.binding.submitCard);
        } else {
            FragmentVerificationMail mail = (FragmentVerificationMail) activity.fragments[7];
            mail.binding.codeInput.setText(cloud.lastCode(MAIL));
            click(mail.binding.submitCard);
        }
    }

    private FragmentSignIn signIn(String mail, String password) {
        if (activity.currentFragmentIndex == 4) {
            click(activity.findViewById(R.id.signInCard));
        } else {
            click(((FragmentLogin) activity.fragments[1]).binding.loginCard);
        }
        FragmentSignIn signIn = (FragmentSignIn) activity.fragments[2];
        signIn.binding.editTextEmail.setText(mail);
        signIn.binding.editTextPassword.setText(password);
        click(signIn.binding.cardSignIn);
        return signIn;
    }

    private void awaitMainActivity() {
        await(100, () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void signsUpVerifiedByMail() throws Exception {
        signUp(false);
        assertEquals("Lovelace", cloud.accounts.get(MAIL).get("user_surname").getAsString());
        assertEquals("5551234567", cloud.accounts.get(MAIL).getAsJsonObject("phone_number").get("number").getAsString());
    }

    @Test
    public void signsUpVerifiedBySms() throws Exception {
        signUp(true);
        assertEquals("Ada", cloud.accounts.get(MAIL).get("user_name").getAsString());
        // the number the code went to is verified: signing in on another phone offers the choice of SMS or mail
        assertEquals("true", cloud.accounts.get(MAIL).getAsJsonObject("phone_number").get("verified").getAsString());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "secondphone");
        MyUtils.getInstance().deviceId = null;
        signIn(MAIL, PASSWORD);
        await(100, () -> activity.currentFragmentIndex == 6);
    }

    @Test
    public void signsInAndArrivesAtMainActivity() throws Exception {
        signUp(false);
        signIn(MAIL, PASSWORD);
        awaitMainActivity();

        launch();
        awaitMainActivity();
    }

    @Test
    public void aWrongPasswordShowsItsMessage() throws Exception {
        signUp(false);
        signIn(MAIL, "Wr0ngPassword");
        await(100, () -> snackbar().equals(activity.getString(R.string.wrong_password)));
    }

    @Test
    public void anEmptyMailShowsItsMessage() throws Exception {
        FragmentSignIn signIn = signIn("", PASSWORD);
        assertEquals(activity.getString(R.string.required_field), signIn.binding.inputLayoutEmail.getError().toString());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithACode() throws Exception {
        signUp(false);
        click(activity.findViewById(R.id.signInCard));
        FragmentSignIn signIn = (FragmentSignIn) activity.fragments[2];
        click(signIn.binding.textForgotPassword);
        signIn.binding.editTextEmail.setText(MAIL);
        click(signIn.binding.cardSignIn);
        await(100, () -> activity.currentFragmentIndex == 5);
        FragmentPasswordForgot forgot = (FragmentPasswordForgot) activity.fragments[5];
        forgot.binding.passwordEditText.setText("plainpassword");
        forgot.binding.passwordConfirmEditText.setText("plainpassword");
        click(forgot.binding.submitCard);
        assertEquals(activity.getString(R.string.password_should_contain), forgot.binding.passwordInputLayout.getError().toString());
        assertEquals(5, activity.currentFragmentIndex);
        forgot.binding.passwordEditText.setText("N3wSecret!x");
        forgot.binding.passwordConfirmEditText.setText("N3wSecret!x");
        click(forgot.binding.submitCard);
        await(100, () -> activity.currentFragmentIndex == 7 && cloud.lastCode(MAIL) != null);
        enterCode();
        awaitMainActivity();

        activity.preferences.edit().clear().commit();
        launch();
        await(100, () -> activity.currentFragmentIndex == 1);
        signIn(MAIL, "N3wSecret!x");
        awaitMainActivity();
    }
}
