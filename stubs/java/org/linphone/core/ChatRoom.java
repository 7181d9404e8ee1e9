// Stand-in for linphone's ChatRoom: the messages exchanged with a peer, kept in order.
package org.linphone.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public final class ChatRoom {
    final List<ChatMessage> history = new CopyOnWriteArrayList<>();
    final Core core;
    private final Address local;
    private final Address peer;

    ChatRoom(Core core, Address local, Address peer) {
        this.core = core;
        this.local = local;
        this.peer = peer;
    }

    public Address getPeerAddress() {
        return peer;
    }

    public ChatMessage createMessageFromUtf8(String text) {
        return new ChatMessage(this, text, true);
    }

    public ChatMessage[] getHistory(int count) {
        List<ChatMessage> all = history;
        int from = count <= 0 ? 0 : Math.max(0, all.size() - count);
        return all.subList(from, all.size()).toArray(new ChatMessage[0]);
    }

    public void deleteHistory() {
        history.clear();
    }
}
