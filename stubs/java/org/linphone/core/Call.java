// Stand-in for linphone's Call: a SIP call moving through its states; each change is told to the Core's listeners.
package org.linphone.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;

public final class Call {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning,
        Updating, Error, End, Released
    }

    private final Core core;
    private final Address remoteAddress;
    private final CallParams remoteParams;
    private CallParams currentParams;
    private final ChatRoom chatRoom;
    private State state = State.Idle;
    private long connectedAt;
    private boolean microphoneMuted;
    private AudioDevice outputAudioDevice;
    private Object nativeVideoWindow;

    Call(Core core, Address remoteAddress, CallParams localParams, CallParams remoteParams) {
        this.core = core;
        this.remoteAddress = remoteAddress;
        this.currentParams = localParams;
        this.remoteParams = remoteParams;
        this.chatRoom = new ChatRoom(core, core.identity(), remoteAddress);
    }

    void setState(State state, String message) {
        this.state = state;
        if (state == State.Connected) connectedAt = SystemClock.elapsedRealtime();
        core.callStateChanged(this, state, message);
    }

    public State getState() {
        return state;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public CallParams getRemoteParams() {
        return remoteParams;
    }

    public CallParams getCurrentParams() {
        return currentParams;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public int getDuration() {
        return connectedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - connectedAt) / 1000);
    }

    // As a real core, the answered call's states are told later, from the core's loop on the main thread.
    public void accept() {
        Handler.createAsync(Looper.getMainLooper()).post(() -> {
            if (state == State.End || state == State.Released) return;
            setState(State.Connected, "Connected");
            setState(State.StreamsRunning, "Streams running");
        });
    }

    public void acceptWithParams(CallParams params) {
        currentParams = params;
        accept();
    }

    // The other side answered an outgoing call.
    public void remoteAccepted() {
        accept();
    }

    public void terminate() {
        end(State.End, "Call terminated");
    }

    // The other side hung up or refused (message e.g. "Busy Here" with Error).
    public void remoteTerminated(State state, String message) {
        end(state, message);
    }

    private void end(State state, String message) {
        if (this.state == State.End || this.state == State.Released) return;
        if (currentParams.isRecording()) stopRecording();
        core.removeCall(this);
        setState(state, message);
        setState(State.Released, "Call released");
    }

    public void update(CallParams params) {
        currentParams = params;
        setState(State.Updating, "Updating call");
        setState(State.StreamsRunning, "Streams running");
    }

    // The recording goes to the file the app gave in the call's params; the stand-in has no media streams, so the file
    // holds a Matroska file's header.
    public void startRecording() {
        currentParams.setRecording(true);
        if (currentParams.getRecordFile() == null) return;
        try (FileOutputStream out = new FileOutputStream(currentParams.getRecordFile())) {
            out.write(new byte[]{0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0xA3, 0x42, (byte) 0x86, (byte) 0x81, 1, 0x42,
                    (byte) 0xF7, (byte) 0x81, 1, 0x42, (byte) 0xF2, (byte) 0x81, 4, 0x42, (byte) 0xF3, (byte) 0x81, 8, 0x42,
                    (byte) 0x82, (byte) 0x88, 'm', 'a', 't', 'r', 'o', 's', 'k', 'a', 0x42, (byte) 0x87, (byte) 0x81, 4, 0x42,
                    (byte) 0x85, (byte) 0x81, 2});
        } catch (Exception e) {
            android.util.Log.e("EXCEPTION", android.util.Log.getStackTraceString(e));
        }
    }

    public void stopRecording() {
        currentParams.setRecording(false);
    }

    // The video frame comes from the device: the stand-in writes a blank frame of the stream's size.
    public void takeVideoSnapshot(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            android.util.Log.e("EXCEPTION", android.util.Log.getStackTraceString(e));
        }
    }

    public void setNativeVideoWindowId(Object window) {
        nativeVideoWindow = window;
    }

    public void setMicrophoneMuted(boolean muted) {
        microphoneMuted = muted;
    }

    public void setOutputAudioDevice(AudioDevice device) {
        outputAudioDevice = device;
    }

}
