// Stand-in for linphone's CoreListenerStub: the Core's events, each empty until overridden.
package org.linphone.core;

public class CoreListenerStub {
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onMessageReceived(Core core, ChatRoom chatRoom, ChatMessage message) {
    }
}
