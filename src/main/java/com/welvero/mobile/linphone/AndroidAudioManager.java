/*
 * Controls call audio by pairing the platform AudioManager with the Linphone core from
 * LinphoneManager.getCore(). Construction unmutes the microphone, turns the speakerphone off and
 * sets the voice-call stream to its maximum volume. The routing methods pick an output device from
 * the core's extended device list and apply it to both the core and any current call. The mute
 * methods switch the core microphone, the current call's mute and the platform mute flag together.
 * Each routing action, and each mute action that finds a core, then posts nudgeVolume to the main
 * thread 100 ms later.
 */
package com.welvero.mobile.linphone;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.Core;

public class AndroidAudioManager {
    public final AudioManager audioManager;

    public AndroidAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);

        //for voice call
        audioManager.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                0);


    }

    /**
     * Lowers the voice-call volume one step, waits 50 ms on the calling thread, then raises it one
     * step, so the index usually ends where it started; at 0 the lower does nothing and the net
     * result is one step higher. Flags of 0 show no volume UI. Synchronized so overlapping calls
     * run their lower-raise pairs one after another.
     */
    public final synchronized void nudgeVolume() {
        audioManager.adjustSuggestedStreamVolume(
                AudioManager.ADJUST_LOWER, AudioManager.STREAM_VOICE_CALL, 0);
        SystemClock.sleep(50);
        audioManager.adjustSuggestedStreamVolume(
                AudioManager.ADJUST_RAISE, AudioManager.STREAM_VOICE_CALL, 0);
    }

    public final void routeToEarpiece() {
        AudioDevice earpiece = null;

        Core core = LinphoneManager.getCore();
        AudioDevice[] devices;
        if (core != null) {
            devices = core.getExtendedAudioDevices();
        } else {
            devices = null;
        }

        if (devices != null) {
            // If several earpieces are listed, the last one wins; with none, or with no core,
            // routing is skipped but the nudge below is still posted.
            for (AudioDevice d : devices) {
                if (d.getType().equals(AudioDevice.Type.Earpiece)) earpiece = d;
            }
        }

        if (earpiece != null) {
            Core core1 = LinphoneManager.getCore();
            if (core1 != null) {
                Call call = core1.getCurrentCall();

                // The device is set on both the core and the live call, because the call has its
                // own output device setting.
                core1.setOutputAudioDevice(earpiece);
                if (call != null) call.setOutputAudioDevice(earpiece);
            }
        }

        new Handler(Looper.getMainLooper())
                .postDelayed(this::nudgeVolume, 100);
    }

    public final void routeToSpeaker() {
        AudioDevice speaker = null;

        Core core = LinphoneManager.getCore();
        AudioDevice[] devices;
        if (core != null) {
            devices = core.getExtendedAudioDevices();
        } else {
            devices = null;
        }

        if (devices != null) {
            for (AudioDevice d : devices) {
                if (d.getType().equals(AudioDevice.Type.Speaker)) speaker = d;
            }
        }

        if (speaker != null) {
            Core core1 = LinphoneManager.getCore();
            if (core1 != null) {
                Call call = core1.getCurrentCall();

                core1.setOutputAudioDevice(speaker);
                System.out.println("debugxy core.getMicGainDb =  " + core1.getMicGainDb());
                if (call != null) call.setOutputAudioDevice(speaker);
            }
        }

        new Handler(Looper.getMainLooper())
                .postDelayed(this::nudgeVolume, 100);
    }

    public final void muteMicrophone() {
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.setMicEnabled(false);

            Call call = core.getCurrentCall();
            if (call != null) {
                call.setMicrophoneMuted(true);
            }

            new Handler(Looper.getMainLooper()).postDelayed(this::nudgeVolume, 100);
            audioManager.setMicrophoneMute(true);
        }
    }

    public final void unmuteMicrophone() {
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.setMicEnabled(true);

            Call call = core.getCurrentCall();
            if (call != null) {
                call.setMicrophoneMuted(false);
            }

            new Handler(Looper.getMainLooper()).postDelayed(this::nudgeVolume, 100);
            audioManager.setMicrophoneMute(false);
        }
    }
}
