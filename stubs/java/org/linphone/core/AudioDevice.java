// Stand-in for linphone's AudioDevice: a sound input or output of the phone.
package org.linphone.core;

public final class AudioDevice {
    public enum Type { Unknown, Microphone, Earpiece, Speaker, Bluetooth, Headset }

    private final Type type;

    AudioDevice(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
