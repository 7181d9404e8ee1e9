package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.mylocations.DeviceNameModel;
import com.welvero.mobile.models.mylocations.LocationNamesModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateLocationNamesCallback implements Callback<String> {
    public final UpdateLocationNamesRequest parent;

    public UpdateLocationNamesCallback(UpdateLocationNamesRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), body)) {
                DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(this.parent.context);
                LocationNamesModel locationModel = this.parent.locationModel;
                String locationId = AesEncryptDecrypt.decrypt(locationModel.getLocation_id());
                String locationName = AesEncryptDecrypt.decrypt(locationModel.getLocation_name());
                SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    ContentValues cvLocation = new ContentValues();
                    cvLocation.put("locationName", locationName);
                    db.update("MyLocations", cvLocation, "locationId = ?", new String[]{locationId});
                    for (DeviceNameModel device : locationModel.getDevice_list()) {
                        ContentValues cvDevice = new ContentValues();
                        String deviceName = AesEncryptDecrypt.decrypt(device.getDevice_name());
                        String[] whereArgs = new String[]{
                                locationId,
                                AesEncryptDecrypt.decrypt(device.getDevice_mac()),
                                AesEncryptDecrypt.decrypt(device.getType())};
                        cvDevice.put("name", deviceName);
                        db.update("MyDevices", cvDevice, "locationId = ? AND macAddress = ? AND type = ? ", whereArgs);
                        String type = AesEncryptDecrypt.decrypt(whereArgs[2]);
                        if (Objects.equals(type, AppEnums.DEVICE_TYPE_MONITOR.name())
                                || Objects.equals(type, AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                            MonitorUtil.renameMonitor(AesEncryptDecrypt.decrypt(whereArgs[1]), AesEncryptDecrypt.decrypt(deviceName));
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    db.endTransaction();
                    dataBaseHelper.reloadLocations(false);
                }
            }
            if (MyUtils.getInstance().locationsFragment != null) {
                MyUtils.getInstance().locationsFragment.onSetAlarmResult(plainLocationId(), Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), body));
            }
        } else if (this.parent.flags[0]) {
            Boolean[] flags2 = new Boolean[]{Boolean.valueOf(false)};
            RetrofitRequests.sendLocationNames(this.parent.context, this.parent.locationModel, flags2);
        } else if (MyUtils.getInstance().locationsFragment != null) {
            MyUtils.getInstance().locationsFragment.onSetAlarmResult(plainLocationId(), false);
        }
    }

    // the location's id as the app keeps it; the request carries it encrypted twice, as the cloud holds it
    private String plainLocationId() {
        return AesEncryptDecrypt.decrypt(AesEncryptDecrypt.decrypt(this.parent.locationModel.getLocation_id()));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.parent.flags[0]) {
            Boolean[] flags2 = new Boolean[]{Boolean.valueOf(false)};
            RetrofitRequests.sendLocationNames(this.parent.context, this.parent.locationModel, flags2);
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().locationsFragment != null) {
                MyUtils.getInstance().locationsFragment.onSetAlarmResult(plainLocationId(), false);
            }
        }
    }
}
