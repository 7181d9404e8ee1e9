package com.welvero.mobile.controllers.menu;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static com.welvero.mobile.TestKit.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.controllers.menu.account.FragmentAccountMain;
import com.welvero.mobile.controllers.menu.account.FragmentAccountNewPassword;
import com.welvero.mobile.controllers.menu.account.FragmentAccountVerificationSelect;
import com.welvero.mobile.controllers.menu.account.FragmentAccountVerificationSend;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private CloudServer server;
    private JsonObject account;
    private ActivityAccountSettings screen;

    @Before
    public void signedInOnAccountSettings() throws Exception {
        server = TestKit.signedIn();
        JsonArray phones = new JsonArray();
        JsonObject phone = new JsonObject();
        phone.addProperty("phone_id", MyUtils.getInstance().getDeviceId());
        phones.add(phone);
        JsonObject number = new JsonObject();
        number.addProperty("verified", false);
        account = new JsonObject();
        account.addProperty("email", MAIL);
        account.addProperty("password", AesEncryptDecrypt.encrypt("OldPass123"));
        account.addProperty("user_name", "Ada");
        account.addProperty("user_surname", "Lovelace");
        account.addProperty("join", String.valueOf(System.currentTimeMillis()));
        account.add("phone_number", number);
        account.add("phone_list", phones);
        account.add("sign_error_list", new JsonArray());
        account.addProperty("sign_errors", 0);
        account.addProperty("blocked_until", 0);
        server.accounts.put(MAIL, account);
        Context context = RuntimeEnvironment.getApplication();
        RetrofitRequests.requestMyAccount(context);
        await(() -> DataBaseHelper.getInstance(context).getMyAccount() != null);
        screen = Robolectric.buildActivity(ActivityAccountSettings.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private FragmentAccountMain main() {
        return (FragmentAccountMain) screen.fragments[0];
    }

    private void enterCode() {
        await(() -> screen.currentFragment instanceof FragmentAccountVerificationSend);
        FragmentAccountVerificationSend send = (FragmentAccountVerificationSend) screen.currentFragment;
        send.binding.codeInput.setText(server.lastCode(MAIL));
        send.binding.sendButton.performClick();
    }

    @Test
    public void changesTheName() throws Exception {
        main().binding.nameInput.setText("Augusta");
        main().binding.saveButton.performClick();
        await(() -> server.accounts.get(MAIL).get("user_name").getAsString().equals("Augusta"));
        await(() -> screen.getString(R.string.operation_successful).equals(snackbar(screen)));
    }

    @Test
    public void addsAPhoneNumberAndVerifiesItWithTheCode() throws Exception {
        main().phoneInput.setText("5551234567");
        main().binding.errorText.performClick();
        enterCode();
        await(() -> account.getAsJsonObject("phone_number").get("verified").getAsBoolean());
        assertEquals("5551234567", account.getAsJsonObject("phone_number").get("number").getAsString());
        await(() -> screen.currentFragment instanceof FragmentAccountMain);
    }

    @Test
    public void changesThePasswordWithTheOldOneAndRefusesAWrongOne() throws Exception {
        main().binding.passwordInput.setText("WrongPass1");
        main().binding.titleText.performClick();
        await(() -> screen.getString(R.string.incorrect_otp).equals(snackbar(screen)));
        assertEquals(0, screen.currentIndex);

        main().binding.passwordInput.setText("OldPass123");
        main().binding.titleText.performClick();
        await(() -> screen.currentFragment instanceof FragmentAccountNewPassword);
        FragmentAccountNewPassword newPassword = (FragmentAccountNewPassword) screen.currentFragment;
        newPassword.binding.passwordInput.setText("plainpassword");
        newPassword.binding.confirmInput.setText("plainpassword");
        newPassword.binding.saveButton.performClick();
        assertEquals(screen.getString(R.string.password_rules), newPassword.binding.passwordLayout.getError().toString());
        assertEquals(newPassword, screen.currentFragment);
        newPassword.binding.passwordInput.setText("NewPass456");
        newPassword.binding.confirmInput.setText("NewPass456");
        newPassword.binding.saveButton.performClick();
        ((FragmentAccountVerificationSelect) screen.currentFragment).binding.firstCard.performClick();
        enterCode();
        await(() -> account.get("password").getAsString().equals(AesEncryptDecrypt.encrypt("NewPass456")));
        await(() -> AesEncryptDecrypt.encrypt("NewPass456").equals(MyUtils.getUserToken()));
    }

    // a section closed to its header opens again to its fields
    @Test
    public void aClosedSectionOpensAgain() throws Exception {
        View header = main().binding.secondRowLayout, section = main().binding.firstRowLayout;
        for (int tap = 0; tap < 3; tap++) {
            header.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(section.getHeight() > header.getHeight());
    }

    @Test
    public void deletesTheAccount() throws Exception {
        main().binding.cardView.performClick();
        screen.cancelButton.performClick();
        await(() -> screen.currentFragment instanceof FragmentAccountVerificationSelect);
        ((FragmentAccountVerificationSelect) screen.currentFragment).binding.firstCard.performClick();
        enterCode();
        await(() -> !server.accounts.containsKey(MAIL));
        await(() -> screen.thirdDialog != null);
    }
}
