package com.welvero.mobile.linphone;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.welvero.mobile.Application;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.CallStateListener;
import com.welvero.mobile.models.mylocations.DoorPassModel;
import com.welvero.mobile.utils.MyUtils;

import org.linphone.core.Account;
import org.linphone.core.AccountParams;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;

import java.util.Objects;

// Holds the SIP Core: registers the user's account, places the calls to the devices and hands a device's
// incoming call (the answer to CALL_ANSWERED) to the screen waiting for it.
public final class LinphoneManager {
    private static LinphoneManager instance;
    private Core core;
    private AndroidAudioManager audioManager;
    private PowerManager.WakeLock proximityWakeLock;

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) {
            instance = new LinphoneManager();
        }
        return instance;
    }

    public static Core getCore() {
        return instance == null ? null : instance.core;
    }

    public static AndroidAudioManager getAudioManager() {
        LinphoneManager manager = getInstance();
        if (manager.audioManager == null) {
            manager.audioManager = new AndroidAudioManager(context());
        }
        return manager.audioManager;
    }

    private static Context context() {
        Context context = LinphonePreferences.getInstance().context;
        return context != null ? context : Application.getAppContext();
    }

    public final synchronized void start() {
        if (core != null) {
            return;
        }
        core = Factory.instance().createCore(null, null, context());
        core.addListener(coreListener);
        core.setMicGainDb(MyUtils.getInstance().getPreferences().getInt("micGainValue", 0));
        core.start();
        registerAccount();
    }

    public final void registerAccount() {
        String sip = MyUtils.getInstance().getSipAddress();
        if (core == null || sip == null || sip.isEmpty()) {
            return;
        }
        String domain = MyUtils.getInstance().decryptAppKey();
        Account current = core.getDefaultAccount();
        if (current != null && Objects.equals(current.getParams().getIdentityAddress().getUsername(), sip)) {
            return;
        }
        core.addAuthInfo(Factory.instance().createAuthInfo(sip, null, MyUtils.getUserToken(), null, null, domain));
        AccountParams params = core.createAccountParams();
        params.setIdentityAddress(Factory.instance().createAddress("sip:" + sip + "@" + domain));
        params.setServerAddress(Factory.instance().createAddress("sip:" + domain));
        params.setRegisterEnabled(true);
        Account account = core.createAccount(params);
        core.addAccount(account);
        core.setDefaultAccount(account);
        // registered: the screens waiting for the SIP connection may call now
        MyUtils.getInstance().connected = true;
        MyUtils.getInstance().isSelected = true;
    }

    private void invite(String sip, String recordFile, String callId, String type, String catalog, String doorNo) {
        if (core == null) {
            return;
        }
        CallParams params = core.createCallParams(null);
        params.setVideoEnabled(true);
        params.setRecordFile(recordFile);
        params.addCustomSdpAttribute(AppEnums.TYPE.name(), type);
        params.addCustomSdpAttribute(AppEnums.CALL_ID.name(), callId);
        if (catalog != null) {
            params.addCustomSdpAttribute(AppEnums.CATALOG.name(), catalog);
        }
        if (doorNo != null) {
            params.addCustomSdpAttribute(AppEnums.DOOR_NO.name(), doorNo);
        }
        core.inviteAddressWithParams(core.interpretUrl("sip:" + sip + "@" + MyUtils.getInstance().decryptAppKey()), params);
    }

    // guard
    public final void placeCallWithInfo(String sip, String recordFile, String callId, String catalog) {
        invite(sip, recordFile, callId, AppEnums.MOBILE_TO_GUARD.name(), catalog, null);
    }

    // gateway (DIAFONBOX) door
    public final void placeCallWithExtras(String sip, String recordFile, String callId, String catalog, String doorNo) {
        invite(sip, recordFile, callId, AppEnums.MOBILE_TO_GATEWAY.name(), catalog, doorNo);
    }

    // indoor unit
    public final void placeCallWithNote(String sip, String recordFile, String callId) {
        invite(sip, recordFile, callId, AppEnums.MOBILE_TO_INDOOR.name(), null, null);
    }

    // box (IBOX) door
    public final void placeCall(String sip, String recordFile, String callId) {
        invite(sip, recordFile, callId, AppEnums.MOBILE_TO_BOX_DOOR.name(), null, null);
    }

    // block, site or villa door
    public final void placeCallToContact(String sip, String recordFile, String callId) {
        invite(sip, recordFile, callId, AppEnums.MOBILE_TO_DOOR.name(), null, null);
    }

    public final void setInCall(boolean inCall) {
        AudioManager manager = getAudioManager().audioManager;
        manager.setMode(inCall ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
    }

    public final void setCallActive(boolean active) {
        setInCall(active);
    }

    // Near the ear the screen goes off.
    public final synchronized void setProximitySensorEnabled(boolean enabled) {
        if (enabled && proximityWakeLock == null) {
            PowerManager powerManager = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "welvero:proximity");
            proximityWakeLock.acquire();
        } else if (!enabled && proximityWakeLock != null) {
            if (proximityWakeLock.isHeld()) {
                proximityWakeLock.release();
            }
            proximityWakeLock = null;
        }
    }

    public final void enableSpeaker() {
        getAudioManager().routeToSpeaker();
    }

    public final void enableMicrophone() {
        getAudioManager().unmuteMicrophone();
    }

    private static String attribute(CallParams params, AppEnums name, String fallback) {
        String value = params == null ? null : params.getCustomSdpAttribute(name.name());
        return value == null ? fallback : value;
    }

    public final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
            if (state == Call.State.Connected) {
                setInCall(true);
            } else if (state == Call.State.Released && core.getCallsNb() == 0) {
                setInCall(false);
            } else if (state == Call.State.IncomingReceived && MyUtils.getInstance().settingsActivity instanceof CallStateListener) {
                CallParams remote = call.getRemoteParams();
                String[] names = attribute(remote, AppEnums.DOOR_RELAY_NAMES, "").split("&&");
                int relayCount = 1;
                try {
                    relayCount = Integer.parseInt(attribute(remote, AppEnums.DOOR_RELAY_COUNT, "1"));
                } catch (NumberFormatException e) {
                    android.util.Log.e("EXCEPTION", android.util.Log.getStackTraceString(e));
                }
                String userPass = attribute(remote, AppEnums.IP_CAMERA_USER_PASS, "");
                ((CallStateListener) MyUtils.getInstance().settingsActivity).onCallStarted(
                        attribute(remote, AppEnums.CALL_ID, ""),
                        attribute(remote, AppEnums.IP_CAMERA_STATIC, ""),
                        "true".equals(attribute(remote, AppEnums.IP_CAMERA_STATE, "")),
                        attribute(remote, AppEnums.TYPE, ""),
                        relayCount,
                        names.length > 1 ? names[0] : "",
                        names.length > 1 ? names[1] : "",
                        attribute(remote, AppEnums.DOOR_NO, "1"),
                        "true".equals(attribute(remote, AppEnums.BOX_STATE, "")),
                        userPass.isEmpty() ? "admin\u00e9admin" : userPass);
            }
        }

        // A door's answer to the password the locations page sent it
        @Override
        public void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage message) {
            String text = message.getUtf8Text();
            if (text != null && text.startsWith(AppEnums.DOOR_PASS_RESULT_FROM_DOOR.name() + "&&") && MyUtils.getInstance().locationsFragment != null) {
                MyUtils.getInstance().locationsFragment.onDoorPassResult(new Gson().fromJson(text.split("&&", 2)[1], DoorPassModel.class));
            }
        }
    };
}
