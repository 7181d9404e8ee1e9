/*
 * Keeps one MQTT 3 connection open and a subscription for each monitor MAC stored in the database,
 * and hands every received payload to MqttQueue. Running the thread starts an asynchronous
 * connect, creates a main-looper Handler and publishes the instance. Every (re)connect
 * unsubscribes and then resubscribes each home topic. Each successful subscribe asks that monitor
 * for device info unless it already reports an app version and state 2. The Handler then runs a
 * delayed MONITOR_STATE check, which can be followed by a MONITOR_FAILED pass. exit sets a flag
 * that stops automatic reconnects and clears the connection, handler and instance.
 */
package com.welvero.mobile.retrofit.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedListener;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedListener;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3Client;
import com.hivemq.client.mqtt.mqtt3.Mqtt3ClientBuilder;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;
import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.main.ModelUpdateConsumer;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.StringFieldMatchPredicate;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own connect/disconnect listener, as the publish callback for every subscription, and
 * as the Handler callback.
 */
public class HiveMqClient extends Thread implements MqttClientConnectedListener, MqttClientDisconnectedListener, Consumer<Mqtt3Publish>, Handler.Callback {
    /**
     * Set only at the end of run() and cleared by exit(), so getInstance() returns null before
     * run() finishes and after exit().
     */
    private static volatile HiveMqClient instance;
    private Mqtt3Client mqtt3Client;
    private Handler handler;
    /**
     * Handler message codes: MONITOR_STATE re-checks every monitor after resubscribing, and
     * MONITOR_FAILED is sent 3 s later if any monitor was not in state 2.
     */
    private final int MONITOR_STATE = 100;
    private final int MONITOR_FAILED = 102;
    /**
     * When true, onDisconnected schedules no reconnect; run() resets it to false.
     */
    private boolean exitActive = false;

    @Override
    public void accept(Mqtt3Publish mqtt3Publish) {
        // Starts the queue on the first publish if none exists, then passes the raw payload bytes
        // to it.
        if (MqttQueue.getInstance() == null){
            new MqttQueue().start();
        }

        MqttQueue.pushData(mqtt3Publish.getPayloadAsBytes());
    }

    private void connectToMqtt(){
        String username = MyUtils.getInstance().decryptAppKey();
        String userName = "";
        try {
            // If decryption throws, the user name and password stay empty strings and the connect
            // still goes ahead with them.
            userName = AesEncryptDecrypt.decrypt("61006B74CD5DA59C3DC0F196026D12BC4B4B082EED0E6F39D4998D4A407D6F01");
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        String password = "";
        try {
            password = AesEncryptDecrypt.decrypt("77F770714682D17C562D49C7693BABDC");
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        Mqtt3ClientBuilder builder = MqttClient.builder().useMqttVersion3();
        // Uses the user mail as the client identifier, with each ':' replaced by '#'.
        builder = builder.identifier(MyUtils.getInstance().getUserMail().replace(":", "#"));
        builder = builder.serverHost(username).serverPort(MyUtils.getInstance().mqttPort);
        // Socket and MQTT connect timeouts are both 10 s. Registering this object as listener
        // makes every automatic reconnect call onConnected again.
        Mqtt3AsyncClient asyncClient = builder.transportConfig()
                .socketConnectTimeout(10000, TimeUnit.MILLISECONDS)
                .mqttConnectTimeout(10000, TimeUnit.MILLISECONDS)
                .applyTransportConfig()
                .addConnectedListener(this)
                .addDisconnectedListener(this)
                .simpleAuth()
                .username(userName)
                .password(password.getBytes())
                .applySimpleAuth()
                .buildAsync();
        mqtt3Client = asyncClient;

        // With a clean session the broker keeps no subscriptions between connections, so
        // onConnected must subscribe again every time. Keep-alive is 60 s.
        asyncClient.connectWith().cleanSession(true).keepAlive(60).send();
    }

    public HiveMqClient() {
    }

    @Override
    public void onConnected(@NotNull MqttClientConnectedContext mqttClientConnectedContext) {
        MyUtils.getInstance().logMessage("connected", 0);
        unSubscribeTopicsThenSubscribe();
    }

    @Override
    public void onDisconnected(@NotNull MqttClientDisconnectedContext mqttClientDisconnectedContext) {
        MyUtils.getInstance().logMessage("disconnected exitState: " + exitActive, 0);
        if (exitActive) return;

        // Reconnects after 5 s unless exit() has set the flag; exit() sets it before
        // disconnecting, so a deliberate disconnect is not followed by a reconnect.
        mqttClientDisconnectedContext.getReconnector().reconnect(true)
                .delay(5L, TimeUnit.SECONDS);
    }

    @Override
    public void run() {
        // The thread has no Runnable target, so super.run() does nothing. The thread ends once the
        // connect is sent, and later callbacks arrive on the MQTT client's threads.
        super.run();
        exitActive = false;
        connectToMqtt();
        // Handler messages are delivered on the main thread, so handleMessage may touch
        // MainActivity directly.
        handler = new Handler(Looper.getMainLooper(), this);
        instance = this;
    }

    private void subscribeTopic(String newTopic, String mac) {
        if (mqtt3Client != null){
            // Subscribes at QoS 1 with this object as callback, so messages on the topic reach
            // accept(). Only a successful subscribe triggers the monitor-state request.
            mqtt3Client.toAsync().subscribeWith().topicFilter(newTopic)
                    .qos(MqttQos.AT_LEAST_ONCE)
                    .callback(this).send().whenComplete((mqtt3SubAck, throwable) -> {
                        if (throwable != null) {
                            MyUtils.getInstance().logMessage("subscribe Failed  topic = " + newTopic + " | " + throwable.getMessage(), 0);
                        }else {
                            MyUtils.getInstance().logMessage("subscribe Success topic = " + newTopic);
                            this.controlMonitorsState(mac);
                        }
                    });
        }
    }

    public void unSubscribeTopic(String mac) {
        // A null MAC does nothing. The unsubscribe is sent only while connected, but the monitor
        // is removed locally in every non-null case, even when the client is offline or the send
        // throws.
        if (mac != null){
            if (mqtt3Client != null && mqtt3Client.getState().isConnected()){
                try {
                    String newTopic = MyUtils.getInstance().buildHomeTopic(mac);
                    mqtt3Client.toAsync()
                            .unsubscribeWith()
                            .topicFilter(newTopic)
                            .send()
                            .whenComplete((mqtt3UnsubAck, throwable) -> {
                                if (throwable != null) {
                                    MyUtils.getInstance().logMessage("unSubscribe Failed  topic = " + newTopic + " | " + throwable.getMessage(), 0);
                                } else {
                                    MyUtils.getInstance().logMessage("unSubscribe Success topic = " + newTopic);
                                }

                            });
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }

            MonitorUtil.removeMonitor(mac);
        }
    }

    private void unSubscribeAllTopics(){
        if (mqtt3Client != null){
            // Each monitor is removed locally before its unsubscribe is sent. Unsubscribe failures
            // are only logged.
            ArrayList<String> macList = DataBaseHelper.getInstance(Application.instance.context).getMonitorMacs();
            if (!macList.isEmpty()) {
                for (int i = 0; i < macList.size(); i++) {
                    String newTopic = MyUtils.getInstance().buildHomeTopic(macList.get(i));
                    MonitorUtil.removeMonitor(macList.get(i));
                    try {
                        mqtt3Client.toAsync()
                            .unsubscribeWith()
                            .topicFilter(newTopic)
                            .send()
                            .whenComplete((mqtt3UnsubAck, throwable) -> {
                                if (throwable != null){
                                    MyUtils.getInstance().logMessage("unSubscribe Failed  topic = " + newTopic + " | " + throwable.getMessage(), 0);
                                }else {
                                    MyUtils.getInstance().logMessage("unSubscribe Success topic = " + newTopic);
                                }
                            });
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    public void unSubscribeTopicsThenSubscribe(){
        int timePeriod = 0;
        if (mqtt3Client != null){
            ArrayList<String> macList = DataBaseHelper.getInstance(Application.instance.context).getMonitorMacs();
            // Allows 1000 ms per monitor before the state check. For example, 3 MACs give 3000 +
            // 7500 = 10500 ms; with no client the delay is 7500 ms.
            timePeriod = (macList.size() * 1000);
            MyUtils.getInstance().isMuted = false;
            for (String s : macList) {
                String newTopic = MyUtils.getInstance().buildHomeTopic(s);
                // Applies ModelUpdateConsumer with its given code to the first monitor that
                // StringFieldMatchPredicate matches against this MAC, if one exists.
                MonitorUtil.monitors.stream()
                        .filter(new StringFieldMatchPredicate(s, 24))
                        .findAny().ifPresent(new ModelUpdateConsumer(27));
                mqtt3Client.toAsync().unsubscribeWith().topicFilter(newTopic).send().whenComplete((mqtt3UnsubAck, throwable) -> {
                    if (throwable != null){
                        MyUtils.getInstance().logMessage("unSubscribe Failed topic  = " + newTopic + " | " + throwable.getMessage(), 0);
                    }else {
                        MyUtils.getInstance().logMessage("unSubscribe Success topic = " + newTopic);
                    }
                    // Resubscribes whether or not the unsubscribe succeeded.
                    subscribeTopic(newTopic, s);
                });
            }
        }
        // check the monitor states once every topic had time to resubscribe
        handler.removeMessages(MONITOR_STATE);
        handler.sendEmptyMessageDelayed(MONITOR_STATE, timePeriod + 7500);
    }

    public void exit() {
        // Set first, so the disconnect below does not trigger a reconnect in onDisconnected.
        exitActive = true;
        unSubscribeAllTopics();
        if (handler != null){
            handler.removeMessages(MONITOR_STATE);
            handler.removeMessages(MONITOR_FAILED);
        }
        handler = null;
        try {
            // If exit() runs before connectToMqtt, the client is null; the resulting exception is
            // caught and logged, and teardown continues.
            mqtt3Client.toAsync().disconnect();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        mqtt3Client = null;
        instance = null;
    }

    private void controlMonitorsState(String mac){
        try {
            String topic = MyUtils.getInstance().buildHomeTopic(mac);
            MonitorModel monitor = MonitorUtil.getMonitor(mac);
            // Requests device info when the monitor is unknown, has an empty app version, or its
            // state is anything other than 2.
            if (monitor == null || monitor.getAppVersion().isEmpty() || monitor.getMonitorState() != 2){
                if (MainActivity.instance != null) MainActivity.instance.showMonitorLoading();
                MqGeneralModel tempRequestModel = new MqGeneralModel(EnumsMonitor.REQUEST_DEVICE_INFO.getResponseData(), topic, mac);
                // The request carries the user's full name as its detail string.
                tempRequestModel.setDetailString(MyUtils.getInstance().getUserFullName());
                RetrofitRequests.sendMonitorMessage(tempRequestModel);
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public static HiveMqClient getInstance() {
        return instance;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Re-requests device info for every monitor that is missing or not in state 2. Unlike
        // controlMonitorsState, it does not look at the app version. A single failing monitor is
        // enough to schedule MONITOR_FAILED 3 s later.
        if (message.what == MONITOR_STATE) {
            boolean monitorIsOk = true;
            ArrayList<String> macList = DataBaseHelper.getInstance(Application.instance.context).getMonitorMacs();
            for (String s : macList) {
                MonitorModel monitor = MonitorUtil.getMonitor(s);
                if (monitor == null || monitor.getMonitorState() != 2) {
                    monitorIsOk = false;
                    if (MainActivity.instance != null) MainActivity.instance.showMonitorLoading();
                    String topic = MyUtils.getInstance().buildHomeTopic(s);
                    MqGeneralModel tempRequestModel = new MqGeneralModel(EnumsMonitor.REQUEST_DEVICE_INFO.getResponseData(), topic, s);
                    tempRequestModel.setDetailString(MyUtils.getInstance().getUserFullName());
                    RetrofitRequests.sendMonitorMessage(tempRequestModel);
                }
            }
            if (!monitorIsOk) handler.sendEmptyMessageDelayed(MONITOR_FAILED, 3000L);
        }
        else if (message.what == MONITOR_FAILED){
            ArrayList<String> macList = DataBaseHelper.getInstance(Application.instance.context).getMonitorMacs();
            for (String s : macList) {
                MonitorModel monitor = MonitorUtil.getMonitor(s);
                if (monitor == null || monitor.getAppVersion().isEmpty()) {
                    MonitorUtil.monitors.stream()
                            .filter(new StringFieldMatchPredicate(s, 16))
                            .findAny().ifPresent(new ModelUpdateConsumer(25));
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    /**
     * Same logic as the completion lambda in subscribeTopic, with the client passed in explicitly.
     */
    public static void onSubscribeResult(HiveMqClient client, String topic, String mac, Mqtt3SubAck subAck, Throwable throwable) {
        if (throwable != null) {
            MyUtils.getInstance().logMessage("subscribe Failed  topic = " + topic + " | " + throwable.getMessage(), 0);
        } else {
            MyUtils.getInstance().logMessage("subscribe Success topic = " + topic);
            client.controlMonitorsState(mac);
        }
    }

    /**
     * Logs the unsubscribe outcome, then subscribes regardless of it.
     */
    public static void onUnSubscribeThenSubscribeResult(HiveMqClient client, String topic, String mac, Void v, Throwable throwable) {
        onUnsubscribeComplete(topic, v, throwable);
        client.subscribeTopic(topic, mac);
    }

    /**
     * Delegates to the unsubscribe logger, so its messages read "unSubscribe".
     */
    public static void onSubscribeComplete(String topic, Void v, Throwable throwable) {
        onUnsubscribeComplete(topic, v, throwable);
    }

    public static void onUnsubscribeComplete(String topic, Void v, Throwable throwable) {
        if (throwable != null) {
            MyUtils.getInstance().logMessage("unSubscribe Failed  topic = " + topic + " | " + throwable.getMessage(), 0);
        } else {
            MyUtils.getInstance().logMessage("unSubscribe Success topic = " + topic);
        }
    }
}
