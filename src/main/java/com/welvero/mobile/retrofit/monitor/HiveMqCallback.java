/*
 * Adapts a raw two-argument callback to one of two static HiveMqClient result handlers, chosen by
 * the callbackType fixed at construction. Each call passes along the stored client, topic and
 * subscription key, so one class can serve both plain subscribe and unsubscribe-then-subscribe
 * completions.
 */
package com.welvero.mobile.retrofit.monitor;

import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAck;

import java.util.function.BiConsumer;

public final class HiveMqCallback implements BiConsumer
{
    public final int callbackType;
    public final HiveMqClient client;
    public final String topic;
    public final String subscriptionKey;

    public HiveMqCallback(HiveMqClient client, String sensorClientKey, String subscriptionKey, int callbackType)
    {
        this.callbackType = callbackType;
        this.client = client;
        // The topic field takes the sensor client key argument, so handlers receive that key as
        // the topic.
        this.topic = sensorClientKey;
        this.subscriptionKey = subscriptionKey;
    }

    @Override
    public final void accept(final Object o0, final Object o1)
    {
        switch (this.callbackType)
        {
            // Type 0 expects a subscribe acknowledgement and a possible failure.
            case 0:
                final Mqtt3SubAck t3SubAck = (Mqtt3SubAck) o0;
                final Throwable th = (Throwable) o1;
                HiveMqClient.onSubscribeResult(this.client, this.topic, this.subscriptionKey, t3SubAck, th);
                break;
            // Every other type value lands here and treats the first argument as the Void result
            // of unsubscribe-then-subscribe.
            default:
                final Void v = (Void) o0;
                final Throwable t = (Throwable) o1;
                HiveMqClient.onUnSubscribeThenSubscribeResult(this.client, this.topic, this.subscriptionKey, v, t);
                break;
        }
    }
}
