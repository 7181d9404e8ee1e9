/*
 * Sends text messages through Linphone chat rooms, either into the current call's room or to a
 * named user through a basic one-to-one room built from lazily cached params. Both paths take the
 * core from LinphoneManager and return quietly when it is null.
 */
package com.welvero.mobile.linphone;

import android.util.Log;

import com.welvero.mobile.utils.MyUtils;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.ChatRoomBackend;
import org.linphone.core.ChatRoomEphemeralMode;
import org.linphone.core.ChatRoomParams;
import org.linphone.core.Core;

public class SendSipMessage {
    /**
     * Built on first use and then reused; it stays null while no core exists, so later calls try
     * again.
     */
    public static ChatRoomParams chatRoomParams;

    /**
     * Params are plain, non-group, unencrypted, on the basic backend, with device-managed
     * ephemeral mode and a lifetime of 1.
     */
    public static ChatRoomParams getChatRoomParams() {
        if (chatRoomParams == null) {
            Core core = LinphoneManager.getCore();
            if (core != null) {
                chatRoomParams = core.createDefaultChatRoomParams();
                chatRoomParams.setEncryptionEnabled(false);
                chatRoomParams.setGroupEnabled(false);
                chatRoomParams.setEphemeralMode(ChatRoomEphemeralMode.DeviceManaged);
                chatRoomParams.setBackend(ChatRoomBackend.Basic);
                chatRoomParams.setSubject("dummySubject");
                chatRoomParams.setEphemeralLifetime(1);
            }
        }
        return chatRoomParams;
    }

    /**
     * The message is dropped after logging unless there is a default account, a current call and a
     * chat room on that call.
     */
    public static void sendCurrentCallMessage(String message) {
        MyUtils.getInstance().logMessage("send Cloud Sip Message: " + message, new int[]{0});
        Core core = LinphoneManager.getCore();
        if (core == null || core.getDefaultAccount() == null)
            return;
        Call call = core.getCurrentCall();
        if (call != null) {
            ChatRoom chatRoom = call.getChatRoom();
            if (chatRoom != null) {
                ChatMessage msg = chatRoom.createMessageFromUtf8(message);
                msg.send();
            }
        }
    }


    public static void sendMessageToUser(String to, String message) {
        MyUtils.getInstance().logMessage("send Cloud Sip Message: " + message + " -- to: " + to, new int[]{0});
        try {
            Core core = LinphoneManager.getCore();
            if (core == null)
                return;
            // The same suffix from decryptAppKey is added to both user parts, so the recipient
            // "bob" becomes "sip:bob" plus that suffix.
            String nameAddress = "@" + MyUtils.getInstance().decryptAppKey();

            Address to_address = core.interpretUrl("sip:" + to + nameAddress);

            Address from = core.interpretUrl("sip:" + MyUtils.getInstance().getSipAddress() + nameAddress);

            ChatRoom chatRoom = core.createChatRoom(getChatRoomParams(), from,
                    new Address[]{to_address});

            if (chatRoom != null) {
                ChatMessage msg = chatRoom.createMessageFromUtf8(message);
                msg.send();
                // History is deleted right after sending, so the room keeps no local copy of the
                // message.
                chatRoom.deleteHistory();
            }
        } catch (Exception e) {
            // Any failure is only logged; the caller gets no sign that the message was not sent.
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

    }


}
