// Stand-in for linphone's Core: keeps the account, the calls and the listeners; the SIP server side reaches it
// through receiveCall / receiveMessage, as the server's INVITE and MESSAGE would, and finds what the phone sent in
// sentMessages.
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Core {
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    // the MESSAGEs this phone sent, in order, as the SIP server received them
    public final List<ChatMessage> sentMessages = new CopyOnWriteArrayList<>();
    private final AudioDevice[] audioDevices = {new AudioDevice(AudioDevice.Type.Microphone),
            new AudioDevice(AudioDevice.Type.Earpiece), new AudioDevice(AudioDevice.Type.Speaker)};
    private Account defaultAccount;
    private boolean micEnabled = true;
    private float micGainDb;
    private AudioDevice outputAudioDevice = audioDevices[1];
    private Object nativeVideoWindow;
    private Object nativePreviewWindow;

    Core() {
    }

    // No network stack to start: the SIP server's side reaches this Core through receiveCall / receiveMessage.
    public void start() {
    }

    public void stop() {
        terminateAllCalls();
    }

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    void callStateChanged(Call call, Call.State state, String message) {
        for (CoreListenerStub l : listeners) l.onCallStateChanged(this, call, state, message);
    }

    void removeCall(Call call) {
        calls.remove(call);
    }

    Address identity() {
        return defaultAccount == null ? Address.parse("sip:anonymous") : defaultAccount.getParams().getIdentityAddress();
    }

    // --- account ---
    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(params);
    }

    public void addAccount(Account account) {
        accounts.add(account);
    }

    public void setDefaultAccount(Account account) {
        defaultAccount = account;
    }

    public Account getDefaultAccount() {
        return defaultAccount;
    }

    public void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
    }

    public Address interpretUrl(String url) {
        return Address.parse(url);
    }

    // --- calls ---
    public CallParams createCallParams(Call call) {
        return call == null ? new CallParams() : new CallParams(call.getCurrentParams());
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        Call call = new Call(this, address, params, new CallParams());
        calls.add(call);
        call.setState(Call.State.OutgoingInit, "Starting outgoing call");
        call.setState(Call.State.OutgoingProgress, "Outgoing call in progress");
        call.setState(Call.State.OutgoingRinging, "Remote ringing");
        return call;
    }

    // The SIP server delivers an INVITE: a new incoming call with the caller's SDP attributes.
    public Call receiveCall(Address from, CallParams remoteParams) {
        Call call = new Call(this, from, new CallParams(), remoteParams);
        calls.add(call);
        call.setState(Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    public Call getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(0);
    }

    public int getCallsNb() {
        return calls.size();
    }

    public boolean inCall() {
        return !calls.isEmpty();
    }

    public void terminateAllCalls() {
        for (Call call : calls) call.terminate();
    }

    public void setNativeVideoWindowId(Object window) {
        nativeVideoWindow = window;
    }

    public void setNativePreviewWindowId(Object window) {
        nativePreviewWindow = window;
    }

    // --- audio ---
    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    public float getMicGainDb() {
        return micGainDb;
    }

    public void setMicGainDb(float gain) {
        micGainDb = gain;
    }

    public AudioDevice[] getExtendedAudioDevices() {
        return audioDevices;
    }

    public void setOutputAudioDevice(AudioDevice device) {
        outputAudioDevice = device;
    }

    // --- chat ---
    public ChatRoomParams createDefaultChatRoomParams() {
        return new ChatRoomParams();
    }

    public ChatRoom createChatRoom(ChatRoomParams params, Address local, Address[] participants) {
        return new ChatRoom(this, local, participants[0]);
    }

    // The SIP server delivers a MESSAGE in a room (e.g. a call's): kept in its history and told to the listeners.
    public ChatMessage receiveMessage(ChatRoom room, String text) {
        ChatMessage message = new ChatMessage(room, text, false);
        room.history.add(message);
        for (CoreListenerStub l : listeners) l.onMessageReceived(this, room, message);
        return message;
    }
}
