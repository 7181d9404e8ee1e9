/*
 * Applies one UI update to a call-screen activity, chosen by kind, where target is the activity
 * and value the data. Kinds 0 to 5 each take a Linphone Call: they enable that activity's
 * controls, start its chronometer from the call's current duration, and turn on speaker and
 * microphone through the LinphoneManager singleton before marking both as on in icons and flags.
 * Kinds 6 and 7 set a gate icon and boxState from a string. Kind 8 and every other value close an
 * incoming-call or lock-screen activity only when the call id matches. Nothing is type-checked
 * before the casts, so a mismatched kind, target or value throws ClassCastException from run().
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.os.SystemClock;

import com.welvero.mobile.linphone.LinphoneManager;

import java.util.Objects;

import org.linphone.core.Call;

/**
 * Aggiornamenti UI eseguiti sul main thread per le activity di chiamata citofono;
 * {@code kind} seleziona l'activity e l'azione da eseguire.
 */
public final class IntercomUiTask implements Runnable {

    /**
     * Picks both the casts applied to target and value and the action; 0 to 8 are explicit, and
     * any other value, negatives included, is handled as a lock-screen close.
     */
    public final int kind;
    public final Object target;   // Activity, tipizzazione nel run()
    public final Object value;    // Call oppure String, a seconda di kind

    /**
     * Stores the three values without checking them, so errors surface only in run().
     */
    public IntercomUiTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * No branch catches exceptions, so a failed cast or a null binding escapes to whatever invokes
     * run().
     */
    @Override public void run() {
        switch (kind) {
            // --- chiamata connessa: abilita i comandi e avvia il timer dalla durata della chiamata
            case 0: {
                ActivityDIAFONBOXAnswered answered = (ActivityDIAFONBOXAnswered) target;
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.seventhIcon.setEnabled(true);
                answered.binding.sixthIcon.setEnabled(true);
                answered.binding.fifthIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                answered.binding.thirdIcon.setEnabled(true);
                // getDuration() gives whole seconds, so the base moves back by that many
                // milliseconds: with elapsedRealtime at 600000 ms and a 42 s call, the base is
                // 558000 ms and the timer continues from 00:42 instead of restarting.
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                // Speaker and microphone are switched on in LinphoneManager before the icons show
                // the on state, and speakerOn and micOn are set to match, so later toggles start
                // from true.
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.seventhIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                answered.binding.fourthIcon.setImageResource(R.drawable.ic_intercom_speaker_on);
                answered.speakerOn = true;
                answered.micOn = true;
                return;
            }
            case 1: {
                // Same steps for another activity, whose speaker and microphone icons are
                // thirdIcon and fifthIcon and whose flags are speakerEnabled and
                // microphoneEnabled.
                ActivityDoorExternalCameraAnswered answered = (ActivityDoorExternalCameraAnswered) target;
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                answered.binding.thirdIcon.setEnabled(true);
                answered.binding.fifthIcon.setEnabled(true);
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.fifthIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                answered.binding.thirdIcon.setImageResource(R.drawable.ic_intercom_speaker_on);
                answered.speakerEnabled = true;
                answered.microphoneEnabled = true;
                return;
            }
            case 2: {
                // Besides the usual controls this activity also enables secondIcon and gives
                // thirdIcon the snapshot drawable; the two flags it sets to true are cameraEnabled
                // and micEnabled.
                ActivityDoorInternalCameraAnswered answered = (ActivityDoorInternalCameraAnswered) target;
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.seventhIcon.setEnabled(true);
                answered.binding.sixthIcon.setEnabled(true);
                answered.binding.fifthIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.thirdIcon.setEnabled(true);
                answered.binding.thirdIcon.setImageResource(R.drawable.ic_intercom_snapshot);
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.seventhIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                answered.binding.fourthIcon.setImageResource(R.drawable.ic_intercom_speaker_on);
                answered.cameraEnabled = true;
                answered.micEnabled = true;
                return;
            }
            case 3: {
                // Here the speaker and microphone icons are secondIcon and fourthIcon.
                ActivityGuardExternalCameraAnswered answered = (ActivityGuardExternalCameraAnswered) target;
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.thirdIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.fourthIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                answered.binding.secondIcon.setImageResource(R.drawable.ic_intercom_speaker_on);
                answered.speakerOn = true;
                answered.microphoneOn = true;
                return;
            }
            case 4: {
                // Here the speaker and microphone icons are secondIcon and fifthIcon.
                ActivityGuardInternalCameraAnswered answered = (ActivityGuardInternalCameraAnswered) target;
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.fifthIcon.setEnabled(true);
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                answered.binding.thirdIcon.setEnabled(true);
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.fifthIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                answered.binding.secondIcon.setImageResource(R.drawable.ic_intercom_speaker_on);
                answered.speakerOn = true;
                answered.microphoneOn = true;
                return;
            }
            case 5: {
                // Seven icons are enabled here, and eighthIcon carries the microphone-on drawable.
                ActivityIBOXAnswered answered = (ActivityIBOXAnswered) target;
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.eighthIcon.setEnabled(true);
                answered.binding.seventhIcon.setEnabled(true);
                answered.binding.fifthIcon.setEnabled(true);
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                answered.binding.sixthIcon.setEnabled(true);
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.eighthIcon.setImageResource(R.drawable.ic_intercom_microphone_on);
                answered.binding.fourthIcon.setImageResource(R.drawable.ic_intercom_speaker_on);
                answered.speakerOn = true;
                answered.micOn = true;
                return;
            }
            // --- stato del gate ricevuto come stringa "true"/altro
            case 6: {
                ActivityIBOXAnswered answered = (ActivityIBOXAnswered) target;
                // The comparison is exact and case-sensitive: only "true" opens, while null,
                // "TRUE" or "1" give false and the closed icon; the chained assignment stores the
                // result in boxState and in open.
                boolean open = answered.boxState = Objects.equals((String) value, "true");
                answered.binding.firstIcon.setImageResource(open ? R.drawable.ic_gate_open : R.drawable.ic_gate_closed);
                return;
            }
            case 7: {
                ActivityIBOXConnected connected = (ActivityIBOXConnected) target;
                // Same rule as kind 6, applied to ActivityIBOXConnected.
                boolean open = connected.boxState = Objects.equals((String) value, "true");
                connected.binding.firstIcon.setImageResource(open ? R.drawable.ic_gate_open : R.drawable.ic_gate_closed);
                return;
            }
            // --- azione solo se l'id coincide con quello della chiamata mostrata
            case 8: {
                IncomingCallActivity activity = (IncomingCallActivity) target;
                // Objects.equals is null-safe and treats two nulls as equal, so a null callId with
                // a null value still triggers requestClose.
                if (Objects.equals(activity.callId, (String) value)) {
                    activity.requestClose();
                }
                return;
            }
            default: {
                // Reached for every kind outside 0 to 8; a target that is not a
                // LockScreenCallActivity throws ClassCastException.
                LockScreenCallActivity activity = (LockScreenCallActivity) target;
                // Same id rule as kind 8, but this branch calls scheduleClose.
                if (Objects.equals(activity.callId, (String) value)) {
                    activity.scheduleClose();
                }
                return;
            }
        }
    }
}
