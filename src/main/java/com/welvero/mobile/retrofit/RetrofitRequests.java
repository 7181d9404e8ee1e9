package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.VerificationModel;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.RemovePhoneModel;
import com.welvero.mobile.models.account.UserPhoneNumberVerifyModel;
import com.welvero.mobile.models.SetTokenModel;
import com.welvero.mobile.models.call.AddNewOutgoingCallModel;
import com.welvero.mobile.models.call.CallDeleteOrGetModel;
import com.welvero.mobile.models.call.CallImageModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.models.call.ControlCallModel;
import com.welvero.mobile.models.locations.AddIndoorVertRoomModel;
import com.welvero.mobile.models.locations.AddMonitorVertRoomModel;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;
import com.welvero.mobile.models.login.LoginSetPhoneIdModel;
import com.welvero.mobile.models.login.UserAccountControlModel;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.models.login.UserSignInResultModel;
import com.welvero.mobile.models.login.UserSignUpModel;
import com.welvero.mobile.models.mylocations.DeviceNameModel;
import com.welvero.mobile.models.mylocations.LeaveLocationModel;
import com.welvero.mobile.models.mylocations.LocationNamesModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;
import com.welvero.mobile.models.notification.PendingSendModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MyUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

// Each request runs on its own thread; the trailing Boolean says whether a failed request is sent once more.
public final class RetrofitRequests {

    public enum EnumsResponse {
        SUCCESSFUL, UNSUCCESSFUL, NOT_FOUND, FAILURE, ERROR_REQUEST_DATA_NULL;

        public final String getResponseData() {
            return name();
        }
    }

    private static boolean[] retry(Boolean[] retry) {
        return new boolean[]{retry.length == 0 || retry[0]};
    }

    private static UserEmptyModel user() {
        return new UserEmptyModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), MyUtils.getLocaleName());
    }

    private static AdminLocationsOperationsModel location(String locationId) {
        return new AdminLocationsOperationsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), MyUtils.getLocaleName(), locationId);
    }

    private static VerificationModel verification(String value, String code) {
        return new VerificationModel(value, MyUtils.getInstance().getDeviceId(), MyUtils.getInstance().lastMessage,
                MyUtils.getInstance().verificationOption, code);
    }

    public static void controlUserAccount(UserAccountControlModel model, Boolean... again) {
        new AccountControlRequest(model, retry(again)).start();
    }

    public static void sendUserEmptyModel(UserEmptyModel model, Boolean... again) {
        new MailControlRequest(model, retry(again)).start();
    }

    // From the account settings a sign-in checks the old password (on its main page) or takes the new one (after the
    // change was confirmed with a code); the screen is told which way it went.
    public static void signIn(UserSignInModel model, Boolean... again) {
        ActivityAccountSettings settings = MyUtils.getInstance().accountSettings;
        if (settings == null) {
            new SignInRequest(model, retry(again)).start();
            return;
        }
        new Thread(() -> {
            boolean signedIn = false;
            try {
                UserSignInResultModel result = RetrofitCloudClient.getInstance().getApi().signIn(model).execute().body();
                signedIn = result != null && "200".equals(result.getResult());
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            if (settings.currentIndex == 0) {
                settings.setSaving(signedIn);
            } else {
                settings.setDeleting(signedIn);
            }
        }).start();
    }

    public static void userSignIn(UserSignInModel model) {
        signIn(model);
    }

    public static void signInWithToken(UserSignInModel model, Boolean... again) {
        signIn(model, again);
    }

    public static void signUp(UserSignUpModel model, Boolean... again) {
        new SignUpRequest(model, retry(again)).start();
    }

    public static void setLoginPhoneId(LoginSetPhoneIdModel model, Boolean... again) {
        new SetLoginPhoneIdRequest(model, retry(again)).start();
    }

    public static void sendVerification(String mail) {
        new SendVerificationCodeRequest(verification(mail, ""), retry(new Boolean[0])).start();
    }

    public static void sendVerificationCode(String mail) {
        sendVerification(mail);
    }

    public static void requestOtp(String value) {
        sendVerification(value);
    }

    public static void sendVerificationWithCode(Context context, String value, String code, Boolean... again) {
        new VerifyCodeRequest(verification(value, code), context, retry(again), value, code).start();
    }

    public static void verifyOtp(Context context, String value, String code) {
        sendVerificationWithCode(context, value, code);
    }

    public static void verifyCode(Context context, String value, String code) {
        sendVerificationWithCode(context, value, code);
    }

    public static void verifyPhoneNumber(UserPhoneNumberVerifyModel model, Boolean... again) {
        new VerifyPhoneNumberRequest(model, retry(again)).start();
    }

    public static void requestMyLocations(Context context, boolean loadCalls, boolean silent, Boolean... again) {
        new MyLocationsRequest(user(), context, loadCalls, silent, retry(again)).start();
    }

    public static void sendUserEmptyRequestWithFlags(Context context, boolean loadCalls, boolean silent) {
        requestMyLocations(context, loadCalls, silent);
    }

    public static void sendUserEmptyWithFlags(Context context, boolean loadCalls, boolean silent) {
        requestMyLocations(context, loadCalls, silent);
    }

    public static void sendLocationNames(Context context, LocationNamesModel model, Boolean... again) {
        new UpdateLocationNamesRequest(model, context, retry(again)).start();
    }

    // the names go as the cloud holds them, encrypted twice; the answer's callback decrypts them once into the database
    public static void saveLocationNames(Context context, LocationNamesModel model) {
        LocationNamesModel sent = new LocationNamesModel(cloudText(model.getLocation_id()), cloudText(model.getLocation_name()));
        ArrayList<DeviceNameModel> devices = new ArrayList<>();
        for (DeviceNameModel device : model.getDevice_list()) {
            devices.add(new DeviceNameModel(cloudText(device.getDevice_mac()), cloudText(device.getDevice_name()), cloudText(device.getType())));
        }
        sent.setDevice_list(devices);
        sendLocationNames(context, sent);
    }

    private static String cloudText(String text) {
        return AesEncryptDecrypt.encrypt(AesEncryptDecrypt.encrypt(text));
    }

    public static void requestSelectedLocations(Boolean... again) {
        new SelectedLocationsRequest(user(), retry(again)).start();
    }

    public static void requestUserEmpty() {
        requestSelectedLocations();
    }

    public static void subscribeTopic(SubscribeOrUnSubscribeTopicModel model, Boolean... again) {
        new SubscribeTopicRequest(model, retry(again)).start();
    }

    public static void unsubscribeTopic(SubscribeOrUnSubscribeTopicModel model, Boolean... again) {
        new UnsubscribeTopicRequest(model, retry(again)).start();
    }

    public static void toggleTopicSubscription(SubscribeOrUnSubscribeTopicModel model, Boolean... again) {
        new ToggleTopicSubscriptionRequest(model, retry(again)).start();
    }

    public static void sendUserEmptyWithFlag(Context context, boolean loadAccount, Boolean... again) {
        new GetCallsRequest(user(), context, loadAccount, retry(again)).start();
    }

    public static void uploadCallImage(CallImageModel model, String callId, Context context) {
        try {
            ResponseBody body = RetrofitCloudClient.getInstance().getApi().getCallImage(model).execute().body();
            if (body != null && MyUtils.getInstance().getCallImagesPath() != null) {
                FileUtils.writeByteArrayToFile(new File(MyUtils.getInstance().getCallImagesPath() + "/" + callId + ".jpeg"), body.bytes());
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public static void addOutgoingCall(AddNewOutgoingCallModel model, Boolean... again) {
        new AddOutgoingCallRequest(model, retry(again)).start();
    }

    public static void setCallDuration(CallSetDurationModel model, Boolean... again) {
        new SetCallDurationRequest(model, retry(again)).start();
    }

    public static void deleteOrGetCall(Context context, CallDeleteOrGetModel model, Boolean... again) {
        new DeleteCallsRequest(model, context, retry(again)).start();
    }

    public static void startBackgroundTask(Boolean... again) {
        new LastCallRequest(retry(again)).start();
    }

    public static void controlCall(CallModel call, Context context, Boolean... again) {
        ControlCallModel model = new ControlCallModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(),
                MyUtils.getLocaleName(), call.getCall_id());
        new ControlCallRequest(model, call, context, retry(again)).start();
    }

    public static void requestMyAccount(Context context, Boolean... again) {
        new MyAccountRequest(user(), context, retry(again)).start();
    }

    public static void fetchUserEmptyWithContext(Context context) {
        requestMyAccount(context);
    }

    public static void onMyAccountRequestFinished(Context context) {
        requestRoomUsers(context);
    }

    public static void updateMyAccount(Context context, MyAccountModel model, Boolean... again) {
        new UpdateMyAccountRequest(model, context, retry(again)).start();
    }

    public static void updateAccount(Context context, MyAccountModel model) {
        updateMyAccount(context, model);
    }

    public static void removePhone(Context context, RemovePhoneModel model, Boolean... again) {
        new RemovePhoneRequest(model, context, retry(again)).start();
    }

    public static void clearSignErrors(Context context, Boolean... again) {
        new ClearSignErrorsRequest(context, retry(again)).start();
    }

    public static void fetchContextData(Context context) {
        clearSignErrors(context);
    }

    public static void deleteAccount(Boolean... again) {
        new DeleteAccountRequest(user(), retry(again)).start();
    }

    public static void fetchUserEmptyInfo() {
        deleteAccount();
    }

    public static void requestRoomUsers(Context context, Boolean... again) {
        new RoomUsersRequest(user(), context, retry(again)).start();
    }

    public static void requestUserEmptyWithContext(Context context, Boolean... again) {
        requestRoomUsers(context, again);
    }

    public static void editRoomUser(Context context, RoomUserEditModel model, Boolean... again) {
        new RoomUserEditRequest(model, context, retry(again)).start();
    }

    public static void deleteRoomUser(Context context, RoomUserEditModel model, Boolean... again) {
        new RoomUserDeleteRequest(model, context, retry(again)).start();
    }

    public static void updateRoomUser(Context context, RoomUserEditModel model, Boolean... again) {
        new RoomUserUpdateRequest(model, context, retry(again)).start();
    }

    public static void fetchUserEmpty(Boolean... again) {
        new UserEmptyRequest(user(), retry(again)).start();
    }

    public static void sendUserEmptyCheck(Boolean... again) {
        new ResumeControlRequest(user(), retry(again)).start();
    }

    public static void setToken(SetTokenModel model, Boolean... again) {
        new SetTokenRequest(model, retry(again)).start();
    }

    public static void sendNotificationMessage(Context context, NotificationMessageModel notification, Boolean... again) {
        new PendingRequestsThread(user(), context, notification, retry(again)).start();
    }

    public static void sendPendingNotification(Context context, PendingSendModel model, String requestId, Boolean... again) {
        new AnswerPendingRequestThread(model, context, requestId, retry(again)).start();
    }

    public static void sendPendingResponse(Context context, PendingSendModel model, String requestId, Boolean... again) {
        sendPendingNotification(context, model, requestId, again);
    }

    public static void fetchWithContext(Context context, Boolean... again) {
        new SentRequestsThread(context, retry(again)).start();
    }

    public static void sendNotificationRequest(Context context, RequestModel request, Boolean... again) {
        new SendShareRequestThread(request, context, retry(again)).start();
    }

    public static void sendUserEmptyWithFlagOff(Context context, Boolean... again) {
        new AdminLocationsRequest(user(), context, retry(again)).start();
    }

    public static void fetchAdminLocationsWithName(Context context, String locationId, Boolean... again) {
        new AdminVillaLocationRequest(location(locationId), context, retry(again), locationId).start();
    }

    public static void sendAdminLocationsWithName(Context context, String locationId, Boolean... again) {
        new AdminVertLocationRequest(location(locationId), context, retry(again), locationId).start();
    }

    public static void sendUserEmptyWithContextAlt(Context context, Boolean... again) {
        new MissingAdminLocationsRequest(user(), context, retry(again)).start();
    }

    public static void fetchVillaLocation(DtoLocationVillaModel villa, Boolean... again) {
        new CreateVillaLocationRequest(villa, retry(again)).start();
    }

    public static void sendVillaLocation(DtoLocationVillaModel villa, Boolean... again) {
        new UpdateVillaLocationRequest(villa, retry(again)).start();
    }

    public static void fetchAdminLocationsFromActivity(AppCompatActivity activity, AdminLocationsOperationsModel model, Boolean... again) {
        new DeleteVillaLocationRequest(model, activity, retry(again)).start();
    }

    public static void fetchVertLocation(DtoLocationVertModel vert, Boolean... again) {
        new CreateVertLocationRequest(vert, retry(again)).start();
    }

    public static void sendVertLocation(DtoLocationVertModel vert, Boolean... again) {
        new UpdateVertLocationRequest(vert, retry(again)).start();
    }

    public static void sendAdminLocationsFromActivity(AppCompatActivity activity, AdminLocationsOperationsModel model, Boolean... again) {
        new DeleteVertLocationRequest(model, activity, retry(again)).start();
    }

    public static void leaveLocation(LeaveLocationModel model, Boolean... again) {
        new LeaveLocationRequest(model, retry(again)).start();
    }

    public static void sendAdminLocationsOperation(Context context, AdminLocationsOperationsModel model, Boolean... again) {
        new RemoveLocationAdminRequest(model, context, retry(again)).start();
    }

    public static void sendMonitorMessage(MqGeneralModel model, Boolean... again) {
        new SendMonitorMessageRequest(model, retry(again)).start();
    }

    public static void sendMessage(MqGeneralModel model) {
        sendMonitorMessage(model);
    }

    public static void addMonitorVertRoom(Context context, AddMonitorVertRoomModel model, Boolean... again) {
        new AddMonitorVertRoomRequest(model, context, retry(again)).start();
    }

    public static void addIndoorVertRoom(Context context, AddIndoorVertRoomModel model, Boolean... again) {
        new AddIndoorVertRoomRequest(model, context, retry(again)).start();
    }

    public static void sendDiafonBoxRoom(DiafonBoxRoomOrSmartModel model, Boolean... again) {
        new AddDiafonBoxRoomRequest(model, retry(again)).start();
    }

    public static void deleteDiafonBoxRoom(DiafonBoxRoomOrSmartModel model, Boolean... again) {
        new DeleteDiafonBoxRoomRequest(model, retry(again)).start();
    }

    public static void sendDiafonBoxSmart(DiafonBoxRoomOrSmartModel model, Boolean... again) {
        new AddDiafonBoxSmartRequest(model, retry(again)).start();
    }

    public static void updateDiafonBoxRoom(DiafonBoxRoomOrSmartModel model, Boolean... again) {
        new UpdateDiafonBoxRoomRequest(model, retry(again)).start();
    }

    public static void controlMac(MacControlModel model, Boolean... again) {
        new MacControlRequest(model, retry(again)).start();
    }

    public static void requestMacControl(MacControlModel model) {
        controlMac(model);
    }

    public static void sendMacControl(MacControlModel model) {
        controlMac(model);
    }

    public static void sendWithThreeFlags(boolean useCallNotificationAlert, boolean vibration, boolean showMediaGallery, Boolean... again) {
        new SaveAppSettingsRequest(vibration, showMediaGallery, useCallNotificationAlert, retry(again)).start();
    }

    public static void startNoModelRequest(Boolean... again) {
        new AppSettingsRequest(retry(again)).start();
    }

    public static void sendUserEmptyRequest(Boolean... again) {
        new EarthquakesRequest(user(), retry(again)).start();
    }
}
