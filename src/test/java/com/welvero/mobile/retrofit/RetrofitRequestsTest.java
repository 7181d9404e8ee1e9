package com.welvero.mobile.retrofit;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.models.login.UserSignUpModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitRequestsTest {
    private CloudServer server;
    private LoginActivity activity;

    @Before
    public void startCloud() throws Exception {
        server = TestKit.cloud();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    private void signUp() {
        RetrofitRequests.signUp(new UserSignUpModel(MAIL, "phone-1", "en", "Ada", "Lovelace", "secret", false, new PhoneNumberModel()));
        await(() -> activity.currentFragmentIndex == 4);
    }

    @Test
    public void anAccountSignsUpAndIn() throws Exception {
        signUp();
        assertTrue(server.accounts.containsKey(MAIL));

        activity.userMail = MAIL;
        activity.password = "secret";
        RetrofitRequests.signIn(new UserSignInModel(MAIL, "phone-1", "en", "secret", "JVM"));
        await(() -> activity.signedIn);

        activity.dismissSnackbar();
        RetrofitRequests.signUp(new UserSignUpModel(MAIL, "phone-2", "en", "Ada", "Byron", "other", false, new PhoneNumberModel()));
        await(() -> activity.snackbar != null);
        assertEquals("Lovelace", server.accounts.get(MAIL).get("user_surname").getAsString());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        signUp();
        activity.dismissSnackbar();
        RetrofitRequests.signIn(new UserSignInModel(MAIL, "phone-1", "en", "wrong", "JVM"));
        await(() -> activity.snackbar != null);
        TextView text = activity.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.wrong_password), text.getText().toString());
        assertFalse(activity.signedIn);
        assertEquals(1, server.accounts.get(MAIL).get("sign_errors").getAsInt());
    }
}
