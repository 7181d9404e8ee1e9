/*
 * Handles the two buttons of the confirm dialog for selected calls, chosen by kind. Kind 0 gathers
 * the ids of selected calls and stores them as the shared pendingRequests. It sends them with the
 * user mail, device id and locale in one deleteOrGetCall request, then passes each model through
 * ModelUpdateConsumer(4), redraws every row and closes the snackbar and dialog. Any other kind
 * only dims the button and closes the dialog.
 */
package com.welvero.mobile.controllers.main;

import android.view.View;

import com.welvero.mobile.models.call.CallDeleteOrGetModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public final class CallsSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentCalls calls;

    public CallsSelectionClickListener(FragmentCalls calls, int kind) {
        this.kind = kind;
        this.calls = calls;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Only models flagged selected add an id; if none are, the request still goes out
                // with an empty list.
                final ArrayList<String> ids = new ArrayList<>();
                for (CallModel model : calls.callList) {
                    if (model.isSelected()) {
                        ids.add(model.getCall_id());
                    }
                }
                MyUtils.getInstance().pendingRequests = ids;

                final CallDeleteOrGetModel model = new CallDeleteOrGetModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), ids);
                RetrofitRequests.deleteOrGetCall(calls.activity, model);

                // Runs after the request call returns, over every model in callList, not only the
                // selected ones.
                calls.callList.forEach(new ModelUpdateConsumer(4));

                // The range covers all rows, from 0 to the list size, so every row the consumer
                // touched is redrawn.
                calls.adapter.notifyItemRangeChanged(0, calls.callList.size());
                calls.dismissSnackbar();
                calls.confirmDialog.dismiss();
                break;
            default:
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                calls.confirmDialog.dismiss();
                break;
        }
    }
}
