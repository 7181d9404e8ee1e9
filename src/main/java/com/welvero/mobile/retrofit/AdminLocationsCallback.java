package com.welvero.mobile.retrofit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.AdminGetLocationsModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AdminLocationsCallback implements Callback<ArrayList<AdminGetLocationsModel>> {
    public final AdminLocationsRequest requestThread;

    public AdminLocationsCallback(AdminLocationsRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void onResponse(Call<ArrayList<AdminGetLocationsModel>> call, Response<ArrayList<AdminGetLocationsModel>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                AdminGetLocationsModel adminGetLocation;
                Context context = requestThread.context;
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                try {
                    db.delete("AdminVillaLocations", null, null);
                    db.delete("AdminVillaLocationDoors", null, null);
                    db.delete("AdminVillaLocationDoors", null, null);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    db.endTransaction();
                    MyUtils.getInstance().subscriptions = new ArrayList<>();
                }

                Context context1 = requestThread.context;
                DataBaseHelper dbHelper1 = DataBaseHelper.getInstance(context1);
                SQLiteDatabase db1 = dbHelper1.getWritableDatabase();
                db1.beginTransaction();

                try {
                    db1.delete("AdminVertLocations", null, null);
                    db1.delete("AdminVertLocationBlocks", null, null);
                    db1.delete("AdminVertLocationBlockDoors", null, null);
                    db1.delete("AdminVertLocationBlockRooms", null, null);
                    db1.delete("AdminVertLocationSiteDoors", null, null);
                    db1.delete("AdminVertLocationSiteGuards", null, null);
                    db1.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    db1.endTransaction();
                    MyUtils.getInstance().topicList = new ArrayList<>();
                }

                ArrayList<AdminGetLocationsModel> listLocation = response.body();

                Iterator<AdminGetLocationsModel> iterator = listLocation.iterator();
                while (iterator.hasNext()) {
                    adminGetLocation = iterator.next();
                    if (adminGetLocation.getLocation_type().equals(AppEnums.LOCATION_TYPE_VILLA.name())) {
                        RetrofitRequests.fetchAdminLocationsWithName(context1, adminGetLocation.getLocation_id());
                    } else {
                        RetrofitRequests.sendAdminLocationsWithName(context1, adminGetLocation.getLocation_id());
                    }
                }
            }
            MyUtils.getInstance().isRegistered = (false);
        } else if (requestThread.flags[0]) {
            RetrofitRequests.sendUserEmptyWithFlagOff(requestThread.context, new Boolean[]{false});
        } else {
            MyUtils.getInstance().isRegistered = (false);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<AdminGetLocationsModel>> call, Throwable t) {
        if (requestThread.flags[0]) {
            RetrofitRequests.sendUserEmptyWithFlagOff(requestThread.context, new Boolean[]{false});
        } else {
            com.fasterxml.jackson.databind.AppHelpers.log(MyUtils.getInstance(),
                    com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t), new int[]{0}).isRegistered = (false);
        }
    }
}
