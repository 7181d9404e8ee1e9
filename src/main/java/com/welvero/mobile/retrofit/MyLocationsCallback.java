package com.welvero.mobile.retrofit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyLocationsCallback implements Callback<ArrayList<MyLocationModel>> {
    public final MyLocationsRequest parent;

    public MyLocationsCallback(MyLocationsRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<ArrayList<MyLocationModel>> call, Response<ArrayList<MyLocationModel>> response) {
        if (response.isSuccessful()) {
            ArrayList<MyLocationModel> newLocations = response.body();
            if (newLocations != null) {
                DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(this.parent.context);
                Collection<MyLocationModel> currentLocations = dataBaseHelper.loadLocations();
                SQLiteDatabase db1 = dataBaseHelper.getWritableDatabase();
                db1.beginTransaction();
                try {
                    db1.delete("MyLocations", null, null);
                    db1.delete("MyRooms", null, null);
                    db1.delete("MyDevices", null, null);
                    ArrayList<Integer> usedLocationPos = new ArrayList<>();
                    int lnPos = 0;
                    Iterator<MyLocationModel> it = newLocations.iterator();
                    while (it.hasNext()) {
                        MyLocationModel newLocationModel = it.next();
                        String locationId = AesEncryptDecrypt.decrypt(newLocationModel.getLocation_id());
                        String locationName = AesEncryptDecrypt.decrypt(newLocationModel.getLocation_name());
                        String type = AesEncryptDecrypt.decrypt(newLocationModel.getLocation_type());
                        String plainLocationId = AesEncryptDecrypt.decrypt(locationId);
                        MyLocationModel currentLocation = currentLocations.stream()
                                .filter(location -> Objects.equals(location.getLocation_id(), plainLocationId))
                                .findAny().orElse(null);
                        int lnFlag = currentLocation != null ? currentLocation.getItem_flag() : 0;
                        int lnPos2 = DataBaseHelper.nextFreeLocationPos(usedLocationPos, currentLocation, lnPos);
                        usedLocationPos.add(Integer.valueOf(lnPos2));
                        newLocationModel.setItem_flag(lnFlag);
                        newLocationModel.setItem_pos(lnPos2);
                        ContentValues cvLocation = new ContentValues();
                        cvLocation.put("locationId", locationId);
                        cvLocation.put("locationName", locationName);
                        cvLocation.put("type", type);
                        cvLocation.put("item_flag", Integer.valueOf(newLocationModel.getItem_flag()));
                        cvLocation.put("item_position", Integer.valueOf(newLocationModel.getItem_pos()));
                        db1.insert("MyLocations", null, cvLocation);
                        lnPos++;
                        List<MyLocationDeviceModel> currentDevices = currentLocation != null ? currentLocation.getLocation_devices() : new ArrayList<>();
                        List<MyLocationDeviceModel> devices = newLocationModel.getLocation_devices();
                        List<MyLocationRoomModel> rooms = newLocationModel.getLocation_rooms();
                        // A failure while storing the devices still lets the rooms be stored
                        try {
                            ArrayList<Integer> devicePos = new ArrayList<>();
                            int deviceIt = 0;
                            for (MyLocationDeviceModel newDevice : devices) {
                                if (newDevice == null || newDevice.getMac() == null || newDevice.getMac().isEmpty()) {
                                    continue;
                                }
                                String plainMac = AesEncryptDecrypt.decrypt(AesEncryptDecrypt.decrypt(newDevice.getMac()));
                                MyLocationDeviceModel currentDevice = currentDevices.stream()
                                        .filter(device -> Objects.equals(device.getMac(), plainMac))
                                        .findAny().orElse(null);
                                int mac_flag = currentDevice != null ? currentDevice.getItem_flag() : 0;
                                int i;
                                String deviceType = AesEncryptDecrypt.decrypt(AesEncryptDecrypt.decrypt(newDevice.getType().trim()));
                                if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                                    i = 0;
                                } else if (Objects.equals(deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                                    i = 1;
                                } else {
                                    i = DataBaseHelper.nextFreeDevicePos(devicePos, currentDevice, deviceIt);
                                }
                                devicePos.add(Integer.valueOf(i));
                                newDevice.setItem_flag(mac_flag);
                                newDevice.setItem_pos(i);
                                ContentValues cvDevice = new ContentValues();
                                cvDevice.put("macAddress", AesEncryptDecrypt.decrypt(newDevice.getMac()));
                                cvDevice.put("locationId", locationId);
                                cvDevice.put("sipAddress", AesEncryptDecrypt.decrypt(newDevice.getSip()));
                                cvDevice.put("doorNum", newDevice.getDoor_num() == null ? "1" : newDevice.getDoor_num());
                                cvDevice.put("name", AesEncryptDecrypt.decrypt(newDevice.getName()));
                                cvDevice.put("blockNo", AesEncryptDecrypt.decrypt(newDevice.getBlock_num()));
                                cvDevice.put("roomNo", AesEncryptDecrypt.decrypt(newDevice.getRoom_num()));
                                cvDevice.put("type", AesEncryptDecrypt.decrypt(newDevice.getType().trim()));
                                cvDevice.put("state", Integer.valueOf(newDevice.getState()));
                                cvDevice.put("item_flag", Integer.valueOf(newDevice.getItem_flag()));
                                cvDevice.put("item_position", Integer.valueOf(newDevice.getItem_pos()));
                                db1.insert("MyDevices", null, cvDevice);
                                deviceIt++;
                            }
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                        try {
                            for (MyLocationRoomModel room : rooms) {
                                if (!(room == null || room.getBlock_num() == null || room.getBlock_num().isEmpty() || room.getRoom_num() == null)) {
                                    if (!room.getRoom_num().isEmpty()) {
                                        ContentValues cvRoom = new ContentValues();
                                        cvRoom.put("locationId", locationId);
                                        cvRoom.put("blockNo", AesEncryptDecrypt.decrypt(room.getBlock_num()));
                                        cvRoom.put("roomNo", AesEncryptDecrypt.decrypt(room.getRoom_num()));
                                        cvRoom.put("admin", AesEncryptDecrypt.decrypt(room.getRoom_admin()));
                                        db1.insert("MyRooms", null, cvRoom);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                    }
                    db1.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                } finally {
                    db1.endTransaction();
                    dataBaseHelper.reloadLocations(true);
                }
            } else {
                DataBaseHelper.getInstance(this.parent.context).reloadLocations(true);
            }
            if (this.parent.reloadOnFailure) {
                RetrofitRequests.sendUserEmptyWithFlag(this.parent.context, this.parent.silent);
                if (!this.parent.silent) {
                    if (MyUtils.getInstance().getSipAddress().isEmpty()) {
                        RetrofitRequests.sendUserEmptyCheck();
                    } else if (LinphoneManager.getInstance() != null) {
                        LinphoneManager.getInstance().registerAccount();
                    }
                }
            } else if (this.parent.silent) {
                RetrofitRequests.requestUserEmptyWithContext(this.parent.context);
            } else if (MyUtils.getInstance().getSipAddress().isEmpty()) {
                RetrofitRequests.sendUserEmptyCheck();
            } else if (LinphoneManager.getInstance() != null) {
                LinphoneManager.getInstance().registerAccount();
            }
        } else if (this.parent.resultFlags[0]) {
            RetrofitRequests.requestMyLocations(this.parent.context, this.parent.reloadOnFailure, this.parent.silent, Boolean.FALSE);
        } else {
            if (MyUtils.getInstance().mainActivity != null) {
                MyUtils.getInstance().mainActivity.setLoginState(false);
            }
            if (this.parent.reloadOnFailure) {
                RetrofitRequests.sendUserEmptyWithFlag(this.parent.context, this.parent.silent);
                if (!this.parent.silent) {
                    if (MyUtils.getInstance().getSipAddress().isEmpty()) {
                        RetrofitRequests.sendUserEmptyCheck();
                    } else if (LinphoneManager.getInstance() != null) {
                        LinphoneManager.getInstance().registerAccount();
                    }
                }
            } else if (this.parent.silent) {
                RetrofitRequests.requestUserEmptyWithContext(this.parent.context);
            } else if (MyUtils.getInstance().getSipAddress().isEmpty()) {
                RetrofitRequests.sendUserEmptyCheck();
            } else if (LinphoneManager.getInstance() != null) {
                LinphoneManager.getInstance().registerAccount();
            }
        }
    }

    @Override
    public void onFailure(Call<ArrayList<MyLocationModel>> call, Throwable t) {
        if (this.parent.resultFlags[0]) {
            RetrofitRequests.requestMyLocations(this.parent.context, this.parent.reloadOnFailure, this.parent.silent, Boolean.FALSE);
        } else {
            MyUtils.getInstance().logMessage("request onFailure: " + t, new int[]{0});
            if (MyUtils.getInstance().mainActivity != null) {
                MyUtils.getInstance().mainActivity.setLoginState(false);
            }
            if (this.parent.reloadOnFailure) {
                RetrofitRequests.sendUserEmptyWithFlag(this.parent.context, this.parent.silent);
                if (!this.parent.silent) {
                    if (MyUtils.getInstance().getSipAddress().isEmpty()) {
                        RetrofitRequests.sendUserEmptyCheck();
                    } else if (LinphoneManager.getInstance() != null) {
                        LinphoneManager.getInstance().registerAccount();
                    }
                }
            } else if (this.parent.silent) {
                RetrofitRequests.requestUserEmptyWithContext(this.parent.context);
            } else if (MyUtils.getInstance().getSipAddress().isEmpty()) {
                RetrofitRequests.sendUserEmptyCheck();
            } else if (LinphoneManager.getInstance() != null) {
                LinphoneManager.getInstance().registerAccount();
            }
        }
    }
}
