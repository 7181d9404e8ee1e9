// Stand-in for linphone's ChatRoomParams: how a chat room is set up.
package org.linphone.core;

public final class ChatRoomParams {
    public boolean encryptionEnabled;
    public boolean groupEnabled;
    public ChatRoomEphemeralMode ephemeralMode;
    public ChatRoomBackend backend;
    public String subject;
    public long ephemeralLifetime;

    public void setEncryptionEnabled(boolean enabled) {
        encryptionEnabled = enabled;
    }

    public void setGroupEnabled(boolean enabled) {
        groupEnabled = enabled;
    }

    public void setEphemeralMode(ChatRoomEphemeralMode mode) {
        ephemeralMode = mode;
    }

    public void setBackend(ChatRoomBackend backend) {
        this.backend = backend;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEphemeralLifetime(long seconds) {
        ephemeralLifetime = seconds;
    }
}
