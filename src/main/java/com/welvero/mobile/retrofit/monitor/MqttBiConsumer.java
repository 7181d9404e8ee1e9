/*
 * Routes a two-argument completion callback to one of three actions, picked by the integer
 * selector given at construction. Selectors 0 and 1 pass the stored target, cast to String, with
 * the result and error to HiveMqClient's subscribe or unsubscribe handler.
 */
package com.welvero.mobile.retrofit.monitor;

import com.hivemq.client.internal.mqtt.handler.MqttChannelInitializer;

import io.netty.channel.Channel;

import java.util.function.BiConsumer;

public final class MqttBiConsumer implements BiConsumer {
    public final int selector;
    public final Object target;

    public MqttBiConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        switch (this.selector) {
            case 0: {
                HiveMqClient.onSubscribeComplete((String) this.target, (Void) arg0, (Throwable) arg1);
                return;
            }
            case 1: {
                HiveMqClient.onUnsubscribeComplete((String) this.target, (Void) arg0, (Throwable) arg1);
                return;
            }
            // Any selector other than 0 or 1 lands here: it closes the first argument as a Channel
            // and ignores the second.
            default: {
                ((Channel) arg0).close();
                return;
            }
        }
    }
}
