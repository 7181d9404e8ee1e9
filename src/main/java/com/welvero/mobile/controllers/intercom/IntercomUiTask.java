package com.welvero.mobile.controllers.intercom;

import android.os.SystemClock;

import com.welvero.mobile.linphone.LinphoneManager;

import java.util.Objects;

import org.linphone.core.Call;

/**
 * Aggiornamenti UI eseguiti sul main thread per le activity di chiamata citofono;
 * {@code kind} seleziona l'activity e l'azione da eseguire.
 */
public final class IntercomUiTask implements Runnable {

    public final int kind;
    public final Object target;   // Activity, tipizzazione nel run()
    public final Object value;    // Call oppure String, a seconda di kind

    public IntercomUiTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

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
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.seventhIcon.setImageResource(2131231279);
                answered.binding.fourthIcon.setImageResource(2131231244);
                answered.speakerOn = true;
                answered.micOn = true;
                return;
            }
            case 1: {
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
                answered.binding.fifthIcon.setImageResource(2131231279);
                answered.binding.thirdIcon.setImageResource(2131231244);
                answered.speakerEnabled = true;
                answered.microphoneEnabled = true;
                return;
            }
            case 2: {
                ActivityDoorInternalCameraAnswered answered = (ActivityDoorInternalCameraAnswered) target;
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.seventhIcon.setEnabled(true);
                answered.binding.sixthIcon.setEnabled(true);
                answered.binding.fifthIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.thirdIcon.setEnabled(true);
                answered.binding.thirdIcon.setImageResource(2131231232);
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.seventhIcon.setImageResource(2131231279);
                answered.binding.fourthIcon.setImageResource(2131231244);
                answered.cameraEnabled = true;
                answered.micEnabled = true;
                return;
            }
            case 3: {
                ActivityGuardExternalCameraAnswered answered = (ActivityGuardExternalCameraAnswered) target;
                answered.binding.chronometer.setBase(SystemClock.elapsedRealtime() - ((Call) value).getDuration() * 1000L);
                answered.binding.chronometer.start();
                answered.binding.secondIcon.setEnabled(true);
                answered.binding.fourthIcon.setEnabled(true);
                answered.binding.thirdIcon.setEnabled(true);
                answered.binding.firstIcon.setEnabled(true);
                LinphoneManager.getInstance().enableSpeaker();
                LinphoneManager.getInstance().enableMicrophone();
                answered.binding.fourthIcon.setImageResource(2131231279);
                answered.binding.secondIcon.setImageResource(2131231244);
                answered.speakerOn = true;
                answered.microphoneOn = true;
                return;
            }
            case 4: {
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
                answered.binding.fifthIcon.setImageResource(2131231279);
                answered.binding.secondIcon.setImageResource(2131231244);
                answered.speakerOn = true;
                answered.microphoneOn = true;
                return;
            }
            case 5: {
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
                answered.binding.eighthIcon.setImageResource(2131231279);
                answered.binding.fourthIcon.setImageResource(2131231244);
                answered.speakerOn = true;
                answered.micOn = true;
                return;
            }
            // --- stato del gate ricevuto come stringa "true"/altro
            case 6: {
                ActivityIBOXAnswered answered = (ActivityIBOXAnswered) target;
                boolean open = answered.boxState = Objects.equals((String) value, "true");
                answered.binding.firstIcon.setImageResource(open ? 2131231283 : 2131231235);
                return;
            }
            case 7: {
                ActivityIBOXConnected connected = (ActivityIBOXConnected) target;
                boolean open = connected.boxState = Objects.equals((String) value, "true");
                connected.binding.firstIcon.setImageResource(open ? 2131231283 : 2131231235);
                return;
            }
            // --- azione solo se l'id coincide con quello della chiamata mostrata
            case 8: {
                IncomingCallActivity activity = (IncomingCallActivity) target;
                if (Objects.equals(activity.callId, (String) value)) {
                    activity.requestClose();
                }
                return;
            }
            default: {
                LockScreenCallActivity activity = (LockScreenCallActivity) target;
                if (Objects.equals(activity.callId, (String) value)) {
                    activity.scheduleClose();
                }
                return;
            }
        }
    }
}
