package com.welvero.mobile.retrofit;

import com.welvero.mobile.models.EarthquakeModel;
import com.welvero.mobile.models.ResumeControlModel;
import com.welvero.mobile.models.SetTokenModel;
import com.welvero.mobile.models.UserEmptyModel;
import com.welvero.mobile.models.VerificationModel;
import com.welvero.mobile.models.account.DeleteAccountResultModel;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.RemovePhoneModel;
import com.welvero.mobile.models.account.UserPhoneNumberVerifyModel;
import com.welvero.mobile.models.app.AppSettingsModel;
import com.welvero.mobile.models.call.AddNewOutgoingCallModel;
import com.welvero.mobile.models.call.CallDeleteOrGetModel;
import com.welvero.mobile.models.call.CallImageModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.call.CallSetDurationModel;
import com.welvero.mobile.models.call.ControlCallModel;
import com.welvero.mobile.models.locations.AddIndoorVertRoomModel;
import com.welvero.mobile.models.locations.AddMonitorVertRoomModel;
import com.welvero.mobile.models.locations.AdminGetLocationsModel;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;
import com.welvero.mobile.models.login.LoginSetPhoneIdModel;
import com.welvero.mobile.models.login.UserAccountControlModel;
import com.welvero.mobile.models.login.UserMailControlResultModel;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.models.login.UserSignInResultModel;
import com.welvero.mobile.models.login.UserSignUpModel;
import com.welvero.mobile.models.mylocations.LeaveLocationModel;
import com.welvero.mobile.models.mylocations.LocationNamesModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.models.notification.PendingSendModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.RoomUsersModel;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import java.util.ArrayList;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

// The cloud's REST calls: each posts its model as JSON to the path of its name.
public interface ApiRetrofit {
    @POST("accountControl")
    Call<String> accountControl(@Body UserAccountControlModel model);
    @POST("mailControl")
    Call<UserMailControlResultModel> mailControl(@Body UserEmptyModel model);
    @POST("signIn")
    Call<UserSignInResultModel> signIn(@Body UserSignInModel model);
    @POST("signUp")
    Call<String> signUp(@Body UserSignUpModel model);
    @POST("setLoginPhoneId")
    Call<String> setLoginPhoneId(@Body LoginSetPhoneIdModel model);
    @POST("sendVerificationCode")
    Call<String> sendVerificationCode(@Body VerificationModel model);
    @POST("sendVerification")
    Call<String> sendVerification(@Body VerificationModel model);
    @POST("verifyUserPhoneNumber")
    Call<String> verifyUserPhoneNumber(@Body UserPhoneNumberVerifyModel model);
    @POST("sendUserEmpty")
    Call<ArrayList<MyLocationModel>> sendUserEmpty(@Body UserEmptyModel model);
    @POST("updateLocationNames")
    Call<String> updateLocationNames(@Body LocationNamesModel model);
    @POST("checkUserEmpty")
    Call<ArrayList<String>> checkUserEmpty(@Body UserEmptyModel model);
    @POST("subscribeTopic")
    Call<String> subscribeTopic(@Body SubscribeOrUnSubscribeTopicModel model);
    @POST("unsubscribeTopic")
    Call<String> unsubscribeTopic(@Body SubscribeOrUnSubscribeTopicModel model);
    @POST("toggleTopicSubscription")
    Call<String> toggleTopicSubscription(@Body SubscribeOrUnSubscribeTopicModel model);
    @POST("getCalls")
    Call<ArrayList<CallModel>> getCalls(@Body UserEmptyModel model);
    @POST("getCallImage")
    Call<ResponseBody> getCallImage(@Body CallImageModel model);
    @POST("addNewOutgoingCall")
    Call<String> addNewOutgoingCall(@Body AddNewOutgoingCallModel model);
    @POST("setCallDuration")
    Call<String> setCallDuration(@Body CallSetDurationModel model);
    @POST("deleteCalls")
    Call<String> deleteCalls(@Body CallDeleteOrGetModel model);
    @POST("getLastCall")
    Call<CallModel> getLastCall(@Body UserEmptyModel model);
    @POST("controlCall")
    Call<String> controlCall(@Body ControlCallModel model);
    @POST("getMyAccount")
    Call<MyAccountModel> getMyAccount(@Body UserEmptyModel model);
    @POST("updateMyAccount")
    Call<String> updateMyAccount(@Body MyAccountModel model);
    @POST("removePhone")
    Call<String> removePhone(@Body RemovePhoneModel model);
    @POST("clearSignErrors")
    Call<String> clearSignErrors(@Body UserEmptyModel model);
    @POST("deleteAccount")
    Call<DeleteAccountResultModel> deleteAccount(@Body UserEmptyModel model);
    @POST("getRoomUsers")
    Call<ArrayList<RoomUsersModel>> getRoomUsers(@Body UserEmptyModel model);
    @POST("editRoomUser")
    Call<String> editRoomUser(@Body RoomUserEditModel model);
    @POST("deleteRoomUser")
    Call<String> deleteRoomUser(@Body RoomUserEditModel model);
    @POST("updateRoomUser")
    Call<String> updateRoomUser(@Body RoomUserEditModel model);
    @POST("userEmptyRequest")
    Call<String> userEmptyRequest(@Body UserEmptyModel model);
    @POST("resumeControl")
    Call<ResumeControlModel> resumeControl(@Body UserEmptyModel model);
    @POST("setToken")
    Call<String> setToken(@Body SetTokenModel model);
    @POST("getPendingRequests")
    Call<ArrayList<PendingRequestModel>> getPendingRequests(@Body UserEmptyModel model);
    @POST("sendPendingRequest")
    Call<String> sendPendingRequest(@Body PendingSendModel model);
    @POST("getRequestList")
    Call<ArrayList<RequestModel>> getRequestList(@Body UserEmptyModel model);
    @POST("sendRequest")
    Call<String> sendRequest(@Body RequestModel model);
    @POST("getAdminLocations")
    Call<ArrayList<AdminGetLocationsModel>> getAdminLocations(@Body UserEmptyModel model);
    @POST("getAdminVillaLocation")
    Call<DtoLocationVillaModel> getAdminVillaLocation(@Body AdminLocationsOperationsModel model);
    @POST("getVertLocation")
    Call<DtoLocationVertModel> getVertLocation(@Body AdminLocationsOperationsModel model);
    @POST("fetchVillaLocation")
    Call<String> fetchVillaLocation(@Body DtoLocationVillaModel model);
    @POST("sendVillaLocation")
    Call<String> sendVillaLocation(@Body DtoLocationVillaModel model);
    @POST("deleteLocation")
    Call<String> deleteLocation(@Body AdminLocationsOperationsModel model);
    @POST("fetchVertLocation")
    Call<String> fetchVertLocation(@Body DtoLocationVertModel model);
    @POST("updateVertLocation")
    Call<String> updateVertLocation(@Body DtoLocationVertModel model);
    @POST("leaveLocation")
    Call<String> leaveLocation(@Body LeaveLocationModel model);
    @POST("removeLocationAdmin")
    Call<String> removeLocationAdmin(@Body AdminLocationsOperationsModel model);
    @POST("sendMonitorMessage")
    Call<String> sendMonitorMessage(@Body MqGeneralModel model);
    @POST("addMonitorVertRoom")
    Call<String> addMonitorVertRoom(@Body AddMonitorVertRoomModel model);
    @POST("addIndoorVertRoom")
    Call<String> addIndoorVertRoom(@Body AddIndoorVertRoomModel model);
    @POST("sendDiafonBoxRoom")
    Call<String> sendDiafonBoxRoom(@Body DiafonBoxRoomOrSmartModel model);
    @POST("deleteDiafonBoxRoom")
    Call<String> deleteDiafonBoxRoom(@Body DiafonBoxRoomOrSmartModel model);
    @POST("sendDiafonBoxSmart")
    Call<String> sendDiafonBoxSmart(@Body DiafonBoxRoomOrSmartModel model);
    @POST("updateDiafonBoxRoom")
    Call<String> updateDiafonBoxRoom(@Body DiafonBoxRoomOrSmartModel model);
    @POST("controlMac")
    Call<MacControlModel> controlMac(@Body MacControlModel model);
    @POST("setAppSettings")
    Call<String> setAppSettings(@Body AppSettingsModel model);
    @POST("getAppSettings")
    Call<AppSettingsModel> getAppSettings(@Body AppSettingsModel model);
    @POST("getEarthquakes")
    Call<ArrayList<EarthquakeModel>> getEarthquakes(@Body UserEmptyModel model);
}
