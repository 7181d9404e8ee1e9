package com.welvero.mobile.controllers.main;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.ArrayList;
import java.util.Collections;

class LocationDevicesReorderCallback extends ItemTouchHelper.Callback {
    public final FragmentLocations fragment;
    public final LocationsModel model;
    public final FragmentLocations.LocationDevicesAdapter adapter;

    public LocationDevicesReorderCallback(FragmentLocations locations_adapter, LocationsModel model, FragmentLocations.LocationDevicesAdapter adapter) {
        this.fragment = locations_adapter;
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags() {
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    // Swaps the dragged devices and stores the new order of all devices.
    @Override
    public final void onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        int absoluteAdapterPosition2 = viewHolder2.getAbsoluteAdapterPosition();
        ArrayList<MyLocationDeviceModel> device_list = this.model.getDevice_list();
        Collections.swap(device_list, absoluteAdapterPosition, absoluteAdapterPosition2);
        this.adapter.notifyItemMoved(absoluteAdapterPosition, absoluteAdapterPosition2);
        SQLiteDatabase writableDatabase = DataBaseHelper.getInstance(this.fragment.activity).getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (int i = 0; i < device_list.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("item_position", Integer.valueOf(i));
                writableDatabase.update("MyDevices", contentValues, "macAddress = ? AND type = ?", new String[]{AesEncryptDecrypt.encrypt(device_list.get(i).getMac()), AesEncryptDecrypt.encrypt(device_list.get(i).getType())});
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            writableDatabase.endTransaction();
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
