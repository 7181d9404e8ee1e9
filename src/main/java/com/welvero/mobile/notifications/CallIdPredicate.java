/*
 * Tests whether a notification entry belongs to one captured call by comparing call ids with
 * equals, and the int chosen at construction decides which entry type the object is cast to.
 * Variants 0 to 5 read the id from a new-calls state entry's nested call. Variants 6 and 7, and
 * every other value including negatives, read the id field of an image-refresh entry.
 */
package com.welvero.mobile.notifications;

import com.welvero.mobile.models.call.CallModel;

import java.util.function.Predicate;

// Matches notification entries whose call id equals the captured call's id
public final class CallIdPredicate implements Predicate {
    public final int variant;
    public final CallModel callModel;

    public CallIdPredicate(CallModel callModel, int i) {
        this.variant = i;
        this.callModel = callModel;
    }

    @Override
    public final boolean test(Object obj) {
        // An object of the wrong entry type for the chosen variant throws ClassCastException. The
        // entry's id is the receiver of equals, so the captured call's id may be null but the
        // entry's id may not.
        switch (this.variant) {
            case 0:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals(this.callModel.getCall_id());
            case 1:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals(this.callModel.getCall_id());
            case 2:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals(this.callModel.getCall_id());
            case 3:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals(this.callModel.getCall_id());
            case 4:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals(this.callModel.getCall_id());
            case 5:
                return ((NotificationUtils.NotificationNewCallsStateModel) obj).call.getCall_id().equals(this.callModel.getCall_id());
            case 6:
                return ((NotificationUtils.NotificationImageRefreshModel) obj).callId.equals(this.callModel.getCall_id());
            case 7:
                return ((NotificationUtils.NotificationImageRefreshModel) obj).callId.equals(this.callModel.getCall_id());
            default:
                return ((NotificationUtils.NotificationImageRefreshModel) obj).callId.equals(this.callModel.getCall_id());
        }
    }
}
