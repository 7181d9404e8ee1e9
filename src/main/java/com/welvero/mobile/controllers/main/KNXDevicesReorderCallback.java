package com.welvero.mobile.controllers.main;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.utils.DataBaseHelper;

import java.util.ArrayList;
import java.util.Collections;

class KNXDevicesReorderCallback extends ItemTouchHelper.Callback {
    public final FragmentLocations fragment;
    public final MonitorModel model;

    public KNXDevicesReorderCallback(FragmentLocations locations_adapter, MonitorModel monitorModel) {
        this.fragment = locations_adapter;
        this.model = monitorModel;
    }

    @Override
    public final int getMovementFlags() {
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    // Swaps the dragged KNX devices and stores the new order of all devices.
    @Override
    public final void onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        int absoluteAdapterPosition2 = viewHolder2.getAbsoluteAdapterPosition();
        MonitorModel monitorModel = this.model;
        Collections.swap(monitorModel.getKnxDb().getDeviceList(), absoluteAdapterPosition, absoluteAdapterPosition2);
        monitorModel.getKnxDeviceAdapter().notifyItemMoved(absoluteAdapterPosition, absoluteAdapterPosition2);
        FragmentLocations fragmentLocations = this.fragment;
        SQLiteOpenHelper instance = DataBaseHelper.getInstance(fragmentLocations.activity);
        ArrayList<KNXModelDevice> deviceList = monitorModel.getKnxDb().getDeviceList();
        SQLiteDatabase writableDatabase = instance.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (int i = 0; i < deviceList.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("item_position", Integer.valueOf(i));
                writableDatabase.update("MyMonitorSmartDevices", contentValues, "smart_device_id = ?", new String[]{String.valueOf(deviceList.get(i).getId())});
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
