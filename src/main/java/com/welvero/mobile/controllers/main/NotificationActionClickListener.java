/*
 * Answers a pending request from a notification row: mode 0 accepts it and any other mode rejects
 * it. Both branches call blockViews on the tapped view and the row's paired button, record the
 * decision on the model, and send it with the user id, session token and locale through
 * RetrofitRequests, using the owning activity. The two branches differ only in the state they set.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;
import android.widget.Button;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.models.notification.PendingSendModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public final class NotificationActionClickListener implements View.OnClickListener {
    /**
     * 0 accepts, and every other value rejects.
     */
    public final int mode;
    /**
     * The row's other action button, passed to blockViews together with the tapped view.
     */
    public final Button button;
    public final PendingRequestModel model;
    public final ActivityNotifications.NotificationsAdapter adapter;

    public NotificationActionClickListener(ActivityNotifications.NotificationsAdapter adapter, Button button, PendingRequestModel model, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.button = button;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:{
                MyUtils.getInstance().blockViews(v, new View[]{button}, 2000, 1);
                // The state is set before the model is wrapped in PendingSendModel, so the
                // decision is in place when the request is built and sent.
                model.setState(AppEnums.REQUEST_STATE_ACCEPT.name());
                PendingSendModel sendModel = new PendingSendModel(MyUtils.getInstance().getUserId(), MyUtils.getInstance().getSessionToken(),
                        com.fasterxml.jackson.databind.AppHelpers.localeName(), model);
                RetrofitRequests.sendPendingResponse(adapter.owner, sendModel, model.getRequest_id(), new Boolean[0]);
                break;
            }
            default:{
                MyUtils.getInstance().blockViews(v, new View[]{button}, 2000, 1);
                // Same as the accept branch except for the reject state.
                model.setState(AppEnums.REQUEST_STATE_REJECT.name());
                PendingSendModel sendModel = new PendingSendModel(MyUtils.getInstance().getUserId(), MyUtils.getInstance().getSessionToken(),
                        com.fasterxml.jackson.databind.AppHelpers.localeName(), model);
                RetrofitRequests.sendPendingResponse(adapter.owner, sendModel, model.getRequest_id(), new Boolean[0]);
                break;
            }
        }
    }
}
