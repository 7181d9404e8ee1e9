package com.welvero.mobile.retrofit;

import android.content.Context;
import android.util.Log;

import com.welvero.mobile.models.users.RoomUserEditModel;

class RoomUserUpdateRequest extends Thread {
    public final RoomUserEditModel model;
    public final Context context;
    public final boolean[] flags;

    public RoomUserUpdateRequest(RoomUserEditModel model, Context context, boolean[] flags) {
        this.model = model;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ((ApiRetrofit) RetrofitCloudClient.getInstance().getApi()).updateRoomUser(model).enqueue(new RoomUserUpdateCallback(this));
        } catch (Exception exception) {
            Log.e("EXCEPTION", Log.getStackTraceString(exception));
        }
    }
}
