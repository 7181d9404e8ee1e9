package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.OutlinedHelpers;
import com.welvero.mobile.controllers.locations.indoor.SelectionPredicate;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.models.locations.DtoLocationAdminModel;
import com.welvero.mobile.models.locations.DtoLocationAdminsModel;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
class AdminVertLocationRequest extends Thread {
    public final AdminLocationsOperationsModel model;
    public final Context context;
    public final boolean[] booleans;
    public final String locationId;

    public AdminVertLocationRequest(AdminLocationsOperationsModel model, Context context, boolean[] booleans, String locationId) {
        this.model = model;
        this.context = context;
        this.booleans = booleans;
        this.locationId = locationId;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiRetrofit service = (ApiRetrofit) RetrofitCloudClient.getInstance().getService();
            Call<DtoLocationVertModel> call = service.getVertLocation(this.model);
            call.enqueue(new Callback<DtoLocationVertModel>() {
                @Override
                public void onResponse(@NonNull Call<DtoLocationVertModel> call, @NonNull Response<DtoLocationVertModel> response) {
                    if (response.isSuccessful()) {
                        DtoLocationVertModel vertLocation = response.body();
                        if (vertLocation != null) {
                            DataBaseHelper helper = DataBaseHelper.getInstance(AdminVertLocationRequest.this.context);
                            if (vertLocation.getLocation_id() != null && !vertLocation.getLocation_id().isEmpty()) {
                                SQLiteDatabase database = helper.getWritableDatabase();
                                database.beginTransaction();
                                String encryptedId = AesEncryptDecrypt.encrypt(vertLocation.getLocation_id());
                                String encryptedName = AesEncryptDecrypt.encrypt(vertLocation.getLocation_name());
                                try {
                                    // replace every stored row of this location
                                    database.delete("AdminVertLocations", "locationId = ?", new String[]{encryptedId});
                                    database.delete("AdminVertLocationBlocks", "locationId = ?", new String[]{encryptedId});
                                    database.delete("AdminVertLocationBlockDoors", "locationId = ?", new String[]{encryptedId});
                                    database.delete("AdminVertLocationBlockRooms", "locationId = ?", new String[]{encryptedId});
                                    database.delete("AdminVertLocationSiteDoors", "locationId = ?", new String[]{encryptedId});
                                    database.delete("AdminVertLocationSiteGuards", "locationId = ?", new String[]{encryptedId});
                                    ContentValues values = new ContentValues();
                                    values.put("locationId", encryptedId);
                                    values.put("locationName", encryptedName);
                                    values.put("date", vertLocation.getLocation_create_date());
                                    DtoLocationAdminsModel admins = vertLocation.getLocation_admins();
                                    DtoLocationAdminModel admin1 = admins.getAdmin1();
                                    String admin1Email = admin1 != null ? admins.getAdmin1().getEmail() : "";
                                    String admin2Email = admins.getAdmin2() != null ? admins.getAdmin2().getEmail() : "";
                                    String admin3Email = admins.getAdmin3() != null ? admins.getAdmin3().getEmail() : "";
                                    String encryptedAdmin1 = admin1Email.isEmpty() ? "" : AesEncryptDecrypt.encrypt(admin1Email);
                                    String encryptedAdmin2 = admin2Email.isEmpty() ? "" : AesEncryptDecrypt.encrypt(admin2Email);
                                    String encryptedAdmin3 = admin3Email.isEmpty() ? "" : AesEncryptDecrypt.encrypt(admin3Email);
                                    values.put("admin1_email", encryptedAdmin1);
                                    values.put("admin1_state",
                                            admins.getAdmin1() != null && admins.getAdmin1().isAccept() ? 1 : 0);
                                    values.put("admin2_email", encryptedAdmin2);
                                    values.put("admin2_state",
                                            admins.getAdmin2() != null && admins.getAdmin2().isAccept() ? 1 : 0);
                                    values.put("admin3_email", encryptedAdmin3);
                                    values.put("admin3_state",
                                            admins.getAdmin3() == null || !admins.getAdmin3().isAccept() ? 0 : 1);
                                    DtoLocationPositionModel position = vertLocation.getLocation_position();
                                    values.put("country",
                                            position.getLocation_country() != null ? position.getLocation_country() : "");
                                    values.put("state",
                                            position.getLocation_state() != null ? position.getLocation_state() : "");
                                    values.put("district",
                                            position.getLocation_district() != null ? position.getLocation_district() : "");
                                    database.insert("AdminVertLocations", null, values);
                                    for (DtoLocationBlockModel block : vertLocation.getLocation_blocks()) {
                                        ContentValues blockValues = new ContentValues();
                                        String blockNo = AesEncryptDecrypt.encrypt(block.getBlock_num());
                                        blockValues.put("locationId", encryptedId);
                                        blockValues.put("blockNo", blockNo);
                                        database.insert("AdminVertLocationBlocks", null, blockValues);
                                        for (DtoLocationDeviceModel door : block.getBlock_doors()) {
                                            ContentValues doorValues = new ContentValues();
                                            doorValues.put("locationId", encryptedId);
                                            doorValues.put("blockNo", blockNo);
                                            doorValues.put("macAddress", AesEncryptDecrypt.encrypt(door.getMac()));
                                            doorValues.put("name", AesEncryptDecrypt.encrypt(door.getName()));
                                            doorValues.put("device_type",
                                                    AesEncryptDecrypt.encrypt(door.getType() != null && !door.getType().isEmpty()
                                                            ? door.getType() : AppEnums.DEVICE_TYPE_BLOCK_DOOR.name()));
                                            database.insert("AdminVertLocationBlockDoors", null, doorValues);
                                        }
                                        for (DtoLocationRoomModel room : block.getBlock_rooms()) {
                                            ContentValues roomValues = new ContentValues();
                                            roomValues.put("locationId", encryptedId);
                                            roomValues.put("blockNo", blockNo);
                                            roomValues.put("roomNo", AesEncryptDecrypt.encrypt(room.getRoom_no()));
                                            roomValues.put("email", AesEncryptDecrypt.encrypt(room.getAdministrator()));
                                            roomValues.put("state", room.isState() ? 1 : 0);
                                            database.insert("AdminVertLocationBlockRooms", null, roomValues);
                                        }
                                    }
                                    for (DtoLocationDeviceModel device : vertLocation.getLocation_site_doors()) {
                                        ContentValues deviceValues = new ContentValues();
                                        deviceValues.put("locationId", encryptedId);
                                        deviceValues.put("macAddress", AesEncryptDecrypt.encrypt(device.getMac()));
                                        deviceValues.put("name", AesEncryptDecrypt.encrypt(device.getName()));
                                        deviceValues.put("device_type", AesEncryptDecrypt.encrypt(AppEnums.DEVICE_TYPE_SITE_DOOR.name()));
                                        database.insert("AdminVertLocationSiteDoors", null, deviceValues);
                                    }
                                    for (DtoLocationDeviceModel device : vertLocation.getLocation_site_guards()) {
                                        ContentValues deviceValues = new ContentValues();
                                        deviceValues.put("locationId", encryptedId);
                                        deviceValues.put("macAddress", AesEncryptDecrypt.encrypt(device.getMac()));
                                        deviceValues.put("name", AesEncryptDecrypt.encrypt(device.getName()));
                                        deviceValues.put("device_type", AesEncryptDecrypt.encrypt(AppEnums.DEVICE_TYPE_SITE_GUARD.name()));
                                        database.insert("AdminVertLocationSiteGuards", null, deviceValues);
                                    }
                                    database.setTransactionSuccessful();
                                    MyUtils.getInstance().topicList.removeIf(new SelectionPredicate(vertLocation, 10));
                                    MyUtils.getInstance().topicList.add(vertLocation);
                                } catch (Exception ex) {
                                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                                } finally {
                                    database.endTransaction();
                                }
                            }
                        }
                        MyUtils.getInstance().isRegistered = false;
                    } else if (AdminVertLocationRequest.this.booleans[0]) {
                        RetrofitRequests.sendAdminLocationsWithName(AdminVertLocationRequest.this.context, AdminVertLocationRequest.this.locationId, new Boolean[] { Boolean.FALSE });
                    } else {
                        MyUtils.getInstance().isRegistered = false;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DtoLocationVertModel> call, @NonNull Throwable t) {
                    if (AdminVertLocationRequest.this.booleans[0]) {
                        RetrofitRequests.sendAdminLocationsWithName(AdminVertLocationRequest.this.context, AdminVertLocationRequest.this.locationId, new Boolean[] { Boolean.FALSE });
                    } else {
                        OutlinedHelpers.logFailure(MyUtils.getInstance(),
                                OutlinedHelpers.failureMessage("request onFailure: ", t), new int[]{0}).isRegistered = false;
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }
}
