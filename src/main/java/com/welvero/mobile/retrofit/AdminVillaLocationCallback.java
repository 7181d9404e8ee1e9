package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.controllers.locations.indoor.VillaLocationPredicate;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AdminVillaLocationCallback implements Callback<DtoLocationVillaModel> {
    public final AdminVillaLocationRequest requestThread;

    public AdminVillaLocationCallback(AdminVillaLocationRequest requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void onResponse(Call<DtoLocationVillaModel> call, Response<DtoLocationVillaModel> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                DtoLocationVillaModel location = response.body();
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(requestThread.context);
                if (location.getLocation_id() != null && !location.getLocation_id().isEmpty()) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.beginTransaction();
                    String locationId = AesEncryptDecrypt.encrypt(location.getLocation_id());
                    String locationName = AesEncryptDecrypt.encrypt(location.getLocation_name());
                    try {
                        db.delete("AdminVillaLocations", "locationId = ?", new String[]{locationId});
                        db.delete("AdminVillaLocationDoors", "locationId = ?", new String[]{locationId});
                        db.delete("AdminVillaLocationDoors", "locationId = ?", new String[]{locationId});
                        ContentValues values = new ContentValues();
                        values.put("locationId", locationId);
                        values.put("locationName", locationName);
                        values.put("date", location.getLocation_create_date());
                        DtoLocationPositionModel locationPosition = location.getLocation_position();
                        values.put("country",
                                locationPosition.getLocation_country() != null
                                ? locationPosition.getLocation_country() : "");
                        values.put("state",
                                locationPosition.getLocation_state() != null ? locationPosition.getLocation_state()
                                : "");
                        values.put("district",
                                locationPosition.getLocation_district() != null
                                ? locationPosition.getLocation_district() : "");
                        db.insert("AdminVillaLocations", null, values);
                        for (DtoLocationDeviceModel device : location.getLocation_doors()) {
                            ContentValues deviceValues = new ContentValues();
                            deviceValues.put("locationId", locationId);
                            deviceValues.put("macAddress", AesEncryptDecrypt.encrypt(device.getMac()));
                            deviceValues.put("name", AesEncryptDecrypt.encrypt(device.getName()));
                            deviceValues.put("device_type",
                                    AesEncryptDecrypt.encrypt(device.getType() != null && !device.getType().isEmpty()
                                    ? device.getType() : AppEnums.DEVICE_TYPE_VILLA_DOOR.name()));
                            db.insert("AdminVillaLocationDoors", null, deviceValues);
                        }
                        for (DtoLocationDeviceModel device : location.getLocation_monitors()) {
                            ContentValues deviceValues = new ContentValues();
                            deviceValues.put("locationId", locationId);
                            deviceValues.put("macAddress", AesEncryptDecrypt.encrypt(device.getMac()));
                            deviceValues.put("name", AesEncryptDecrypt.encrypt(device.getName()));
                            deviceValues.put("device_type",
                                    AesEncryptDecrypt.encrypt(device.getType() != null && !device.getType().isEmpty()
                                    ? device.getType() : AppEnums.DEVICE_TYPE_MONITOR.name()));
                            db.insert("AdminVillaLocationDoors", null, deviceValues);
                        }
                        db.setTransactionSuccessful();
                        MyUtils.getInstance().subscriptions.removeIf(new VillaLocationPredicate(location, 4));
                        MyUtils.getInstance().subscriptions.add(location);
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    } finally {
                        db.endTransaction();
                    }
                }
            }
            MyUtils.getInstance().isRegistered = (false);
        } else if (requestThread.flags[0]) {
            RetrofitRequests.fetchAdminLocationsWithName(requestThread.context, requestThread.locationID, new Boolean[]{false});
        } else {
            MyUtils.getInstance().isRegistered = (false);
        }
    }

    @Override
    public void onFailure(Call<DtoLocationVillaModel> call, Throwable t) {
        if (requestThread.flags[0]) {
            RetrofitRequests.fetchAdminLocationsWithName(requestThread.context, requestThread.locationID, new Boolean[]{false});
        } else {
            com.fasterxml.jackson.databind.AppHelpers.log(MyUtils.getInstance(),
                    com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t), new int[]{0}).isRegistered = (false);
        }
    }
}
