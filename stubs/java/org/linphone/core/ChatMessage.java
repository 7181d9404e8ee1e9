// Stand-in for linphone's ChatMessage: a text message in a chat room; send() puts it in the room's history and
// hands it to the SIP server (the Core's sentMessages).
package org.linphone.core;

public final class ChatMessage {
    private final ChatRoom room;
    private final String text;
    private final boolean outgoing;

    ChatMessage(ChatRoom room, String text, boolean outgoing) {
        this.room = room;
        this.text = text;
        this.outgoing = outgoing;
    }

    public String getUtf8Text() {
        return text;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public ChatRoom getChatRoom() {
        return room;
    }

    public void send() {
        room.history.add(this);
        room.core.sentMessages.add(this);
    }
}
