/*
 * Applies one action to a new-calls state entry, chosen by the int given at construction. Variant
 * 0 sets the entry's state to 1, and variants 1 and 2 set it to 0; each of these also replaces the
 * entry's call with the captured CallModel. Any other variant treats the captured object as the
 * owning call thread and drops the entry.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.function.Consumer;

// Updates a call notification entry, or removes it via the owning call thread
public final class NotificationStateUpdater implements Consumer {
    public final int variant;
    public final Object target;

    public NotificationStateUpdater(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.target;
        int i = this.variant;
        NotificationUtils.NotificationNewCallsStateModel notificationNewCallsStateModel = (NotificationUtils.NotificationNewCallsStateModel) obj;
        switch (i) {
            case 0:
                notificationNewCallsStateModel.state = 1;
                notificationNewCallsStateModel.call = (CallModel) obj2;
                break;
            case 1:
                notificationNewCallsStateModel.state = 0;
                notificationNewCallsStateModel.call = (CallModel) obj2;
                break;
            case 2:
                notificationNewCallsStateModel.state = 0;
                notificationNewCallsStateModel.call = (CallModel) obj2;
                break;
            default:
                // Here the target must be a ControlCallThread. The system notification is
                // cancelled by its notification id before the entry is removed from the outer
                // holder by call id.
                NotificationUtils.ControlCallThread controlCallThread = (NotificationUtils.ControlCallThread) obj2;
                MyUtils.getInstance().cancelNotification(notificationNewCallsStateModel.call.getNotification_id());
                controlCallThread.outer.removeCallNotification(notificationNewCallsStateModel.call.getCall_id());
                break;
        }
    }
}
