/*
 * Keeps the app's local SQLite cache of account, phone, location, device, room, user, call,
 * request, notification and push-topic data, and turns it into model lists held on the MyUtils
 * singleton. Most text columns are read through AesEncryptDecrypt.decrypt, and lookups pass their
 * key through encrypt first, so a lookup matches only when the stored value equals the freshly
 * encoded key. Write methods run inside a transaction and log failures instead of throwing them.
 * refreshLocations drives the main flow: it loads locations with their devices and rooms,
 * publishes them, starts, resubscribes or stops the HiveMqClient and then rebuilds the push topics
 * through refreshTopics. Other loaders, such as loadCalls, loadUsers and loadRequestList, put
 * their results into MyUtils fields and prompt the UI instead of returning them.
 */
package com.welvero.mobile.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.main.MainActivityUpdateRunnable;
import com.welvero.mobile.controllers.main.ModelUpdateConsumer;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneDetailModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.account.SignErrorModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.mylocations.SmartDevices;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.RoomUsersModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.models.users.UsersModel;
import com.welvero.mobile.retrofit.UserRoomPredicate;
import com.welvero.mobile.retrofit.monitor.HiveMqClient;
import com.welvero.mobile.threads.ThreadCallImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import me.pushy.sdk.Pushy;

/**
 * One helper over one database file at schema version 23; a higher version runs onUpgrade, which
 * wipes and rebuilds every table. Query methods open a cursor and close it in finally, so a failed
 * read still releases it. Write methods wrap their statements in beginTransaction/endTransaction,
 * so an exception that is caught and logged rolls back the whole batch.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Context given at construction. refreshTopics uses it for the Pushy registration check and
     * for delayed subscription, and loadUsers passes it back to getInstance.
     */
    public final Context context;
    /**
     * Shared helper, created lazily by getInstance. The field is public and not final, and the
     * constructor is public, so other helpers can exist beside this one.
     */
    public static DataBaseHelper instance;
    public DataBaseHelper(Context context) {
        super(context, "WELVERO_CLOUD_ANDROID_MOBILE.DB", null, 23);
        this.context = context;
    }
    /**
     * Synchronized, so two threads calling it first at the same moment cannot each build a helper.
     * Once the instance exists, the context argument is ignored; a null context on the first call
     * falls back to the Application's stored context.
     */
    public static synchronized DataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseHelper(context == null ? Application.instance.context : context);
        }
        return instance;
    }
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Creates every table with IF NOT EXISTS, so a second run over an existing schema does not
        // fail. Tables declared without a primary key, such as MyRooms, Users, Calls and
        // NotificationCall, accept duplicate rows. Any de-duplication has to happen in the
        // writers.
        db.execSQL("CREATE TABLE IF NOT EXISTS MyLocations(locationId TEXT PRIMARY KEY,locationName TEXT,type TEXT,item_position INTEGER,item_flag INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MyDevices(id INTEGER PRIMARY KEY AUTOINCREMENT,macAddress TEXT,locationId TEXT,sipAddress TEXT,doorNum TEXT,name TEXT,blockNo TEXT,roomNo TEXT,type TEXT,state INTEGER, item_position INTEGER,item_flag INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MyRooms(locationId TEXT,blockNo TEXT,roomNo TEXT,admin TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Users(locationId TEXT,blockNo TEXT,roomNo TEXT,email TEXT,name TEXT,surname TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MyAccount(email TEXT,name TEXT,surname TEXT,joinDate TEXT,sipAddress TEXT,phoneId TEXT,countryName TEXT,countryCode TEXT,phoneNumber TEXT,state INTEGER,infoMail INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MyPhones(phoneId TEXT,phoneToken TEXT,phoneDetail TEXT,phoneLogin TEXT,phoneBanned INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS SignErrors(id INTEGER PRIMARY KEY AUTOINCREMENT,phoneDetail TEXT,date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Calls(callId TEXT,locationId TEXT,callFrom TEXT,callTo TEXT,direction TEXT,data TEXT,path TEXT,duration TEXT,extraData TEXT,date TEXT,notificationId INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Topics(id INTEGER PRIMARY KEY AUTOINCREMENT,topic TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS NotificationCall(notificationId INTEGER,callId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS NotificationAlertOrInfo(notificationId INTEGER,locationId TEXT,locationName TEXT,blockNo TEXT,roomNo TEXT,notification_user_name TEXT,notification_info TEXT,notification_key TEXT,readState INTEGER,date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS NotificationRequest(requestId TEXT,email TEXT,locationId TEXT,blockNo TEXT,roomNo TEXT,type TEXT,name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS RequestList(requestId TEXT,email TEXT,locationId TEXT,blockNo TEXT,roomNo TEXT,date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVertLocations(locationId TEXT,locationName TEXT,date TEXT,admin1_email TEXT,admin1_state INTEGER,admin2_email TEXT,admin2_state INTEGER,admin3_email TEXT,admin3_state INTEGER,country TEXT,state TEXT,district TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVertLocationBlockRooms(locationId TEXT,blockNo TEXT,roomNo TEXT,email TEXT,state TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVertLocationBlocks(locationId TEXT,blockNo TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVertLocationBlockDoors(locationId TEXT,blockNo TEXT,macAddress TEXT,name TEXT,device_type TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVertLocationSiteDoors(locationId TEXT,macAddress TEXT,name TEXT,device_type TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVertLocationSiteGuards(locationId TEXT,macAddress TEXT,name TEXT,device_type TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVillaLocations(locationId TEXT,locationName TEXT,date TEXT,country TEXT,state TEXT,district TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVillaLocationDoors(locationId TEXT,macAddress TEXT,name TEXT,device_type TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdminVillaLocationDoors(locationId TEXT,macAddress TEXT,name TEXT,device_type TEXT)");
        // item_position is declared TEXT here, while getSmartDevices reads it with getInt. That
        // read relies on SQLite converting numeric text when the column value is fetched.
        db.execSQL("CREATE TABLE IF NOT EXISTS MyMonitorSmartDevices(macAddress TEXT,smart_device_id TEXT,item_position TEXT)");
    }
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the stored version is lower than the one passed to the constructor. It
        // drops every table that onCreate builds, plus older table names that onCreate no longer
        // creates, so all cached data is lost and has to be fetched again.
        db.execSQL("DROP TABLE IF EXISTS MyLocations");
        db.execSQL("DROP TABLE IF EXISTS MyDevices");
        db.execSQL("DROP TABLE IF EXISTS MyRooms");
        db.execSQL("DROP TABLE IF EXISTS Users");
        db.execSQL("DROP TABLE IF EXISTS MyAccount");
        db.execSQL("DROP TABLE IF EXISTS MyPhones");
        db.execSQL("DROP TABLE IF EXISTS SignErrors");
        db.execSQL("DROP TABLE IF EXISTS Calls");
        db.execSQL("DROP TABLE IF EXISTS Topics");
        db.execSQL("DROP TABLE IF EXISTS NotificationCall");
        db.execSQL("DROP TABLE IF EXISTS NotificationAlertOrInfo");
        db.execSQL("DROP TABLE IF EXISTS NotificationRequest");
        db.execSQL("DROP TABLE IF EXISTS RequestList");
        db.execSQL("DROP TABLE IF EXISTS AdminVertLocations");
        db.execSQL("DROP TABLE IF EXISTS AdminVertLocationBlocks");
        db.execSQL("DROP TABLE IF EXISTS AdminVertLocationBlockRooms");
        db.execSQL("DROP TABLE IF EXISTS AdminVertLocationBlockDoors");
        db.execSQL("DROP TABLE IF EXISTS AdminVertLocationSiteDoors");
        db.execSQL("DROP TABLE IF EXISTS AdminVertLocationSiteGuards");
        db.execSQL("DROP TABLE IF EXISTS AdminVillaLocations");
        db.execSQL("DROP TABLE IF EXISTS AdminVillaLocationDoors");
        db.execSQL("DROP TABLE IF EXISTS AdminVillaLocationDoors");
        db.execSQL("DROP TABLE IF EXISTS MyMonitorSmartDevices");
        db.execSQL("DROP TABLE IF EXISTS NotificationLocations");
        db.execSQL("DROP TABLE IF EXISTS VertLocation");
        db.execSQL("DROP TABLE IF EXISTS VertLocationBlocks");
        db.execSQL("DROP TABLE IF EXISTS VertLocationBlockRooms");
        db.execSQL("DROP TABLE IF EXISTS VertLocationBlockDoors");
        db.execSQL("DROP TABLE IF EXISTS VertLocationSiteDoors");
        db.execSQL("DROP TABLE IF EXISTS VertLocationSiteGuards");
        db.execSQL("DROP TABLE IF EXISTS VillaLocation");
        db.execSQL("DROP TABLE IF EXISTS VillaLocationDoors");

        // Rebuilding after the drops leaves the schema exactly as onCreate defines it. Without
        // this call the database would be left with no tables.
        onCreate(db);
    }
    //------------Clear-All------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void clearAll() {
        // Empties every current table but keeps the schema. All deletes share one transaction, so
        // if any of them throws, the exception is only logged and none of the deletes are
        // committed.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("MyLocations", null, null);
            db.delete("MyDevices", null, null);
            db.delete("MyRooms", null, null);
            db.delete("Users", null, null);
            db.delete("MyAccount", null, null);
            db.delete("MyPhones", null, null);
            db.delete("SignErrors", null, null);
            db.delete("Calls", null, null);
            db.delete("Topics", null, null);
            db.delete("NotificationCall", null, null);
            db.delete("NotificationAlertOrInfo", null, null);
            db.delete("NotificationRequest", null, null);
            db.delete("RequestList", null, null);
            db.delete("AdminVertLocations", null, null);
            db.delete("AdminVertLocationBlocks", null, null);
            db.delete("AdminVertLocationBlockRooms", null, null);
            db.delete("AdminVertLocationBlockDoors", null, null);
            db.delete("AdminVertLocationSiteDoors", null, null);
            db.delete("AdminVertLocationSiteGuards", null, null);
            db.delete("AdminVillaLocations", null, null);
            db.delete("AdminVillaLocationDoors", null, null);
            db.delete("AdminVillaLocationDoors", null, null);
            db.delete("MyMonitorSmartDevices", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
        }
    }
    //------------MyAccount------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final MyAccountModel getMyAccount() {
        // Returns null when the MyAccount table is empty or the cursor is null. Only the first row
        // is read, and any further rows are ignored.
        MyAccountModel myAccount = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM MyAccount", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    myAccount = new MyAccountModel();
                    PhoneNumberModel phoneNumber = new PhoneNumberModel();
                    // Email, name, surname, SIP address and phone number are stored encoded and
                    // decoded here. phoneId, joinDate, the country fields and the flags are stored
                    // as plain values.
                    myAccount.setEmail(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("email"))));
                    myAccount.setPhone_current_id(c.getString(c.getColumnIndexOrThrow("phoneId")));
                    myAccount.setUser_name(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("name"))));
                    myAccount.setUser_surname(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("surname"))));
                    myAccount.setJoin(c.getString(c.getColumnIndexOrThrow("joinDate")));
                    // infoMail and the phone state are stored as integers. Only 1 reads as true,
                    // and any other value, including 0 or NULL read as 0, reads as false.
                    myAccount.setInfo_mail((c.getInt(c.getColumnIndexOrThrow("infoMail")) == 1));
                    myAccount.setSip(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("sipAddress"))));

                    phoneNumber.setCountry_name(c.getString(c.getColumnIndexOrThrow("countryName")));
                    phoneNumber.setCountry_code(c.getString(c.getColumnIndexOrThrow("countryCode")));
                    phoneNumber.setNumber(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("phoneNumber"))));
                    phoneNumber.setVerified((c.getInt(c.getColumnIndexOrThrow("state")) == 1));

                    myAccount.setPhone_number(phoneNumber);
                    //-----------Errors---------------------------------------------------------
                    myAccount.setSign_error_list(getSignErrors());
                }
            } catch (Exception e) {
                // If an exception happens after the model is created, the partly filled model is
                // still returned, not null. Callers can get an account whose later fields are
                // unset.
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return myAccount;
    }
    //------------SignErrors------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final ArrayList getSignErrors() {
        ArrayList<SignErrorModel> signErrorList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM SignErrors", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        SignErrorModel error = new SignErrorModel();
                        error.setPhone_info(c.getString(c.getColumnIndexOrThrow("phoneDetail")));
                        error.setTime(c.getString(c.getColumnIndexOrThrow("date")));
                        signErrorList.add(error);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return signErrorList;
    }
    public final void saveSignErrors(ArrayList<SignErrorModel> signErrors) {
        // A null or empty list leaves the stored errors untouched. Otherwise the table is cleared
        // and refilled inside one transaction, so a failure partway rolls back to the previous
        // rows.
        if (signErrors != null && !signErrors.isEmpty()) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete("SignErrors", null, null);
                for (SignErrorModel signError : signErrors) {
                    ContentValues signErrorContent = new ContentValues();
                    signErrorContent.put("phoneDetail", signError.getPhone_info());
                    signErrorContent.put("date", signError.getTime());
                    db.insert("SignErrors", null, signErrorContent);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                db.endTransaction();
            }
        }
    }
    //------------Phones------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void savePhones(ArrayList<PhoneDetailModel> phones) {
        // A null or empty list keeps the existing rows. A non-empty list replaces all rows in one
        // transaction. Values are stored exactly as the model returns them, with the banned flag
        // written as 1 or 0.
        if (phones != null && !phones.isEmpty()) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete("MyPhones", null, null);
                for (PhoneDetailModel phone : phones) {
                    ContentValues phoneContent = new ContentValues();
                    phoneContent.put("phoneId", phone.getPhone_id());
                    phoneContent.put("phoneToken", phone.getToken());
                    phoneContent.put("phoneDetail", phone.getInfo());
                    phoneContent.put("phoneLogin", phone.getLogin());
                    phoneContent.put("phoneBanned", phone.isBanned() ? 1 : 0);
                    db.insert("MyPhones", null, phoneContent);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                db.endTransaction();
            }
        }
    }
    //------------Locations------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final ArrayList loadLocations() {
        // Builds one MyLocationModel per MyLocations row. For each row it runs two more queries,
        // one on MyDevices and one on MyRooms, so the number of queries grows with the number of
        // locations.
        ArrayList<MyLocationModel> locationList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM MyLocations", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        MyLocationModel myLocationModel = new MyLocationModel();

                        String locationId = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationId")));
                        String locationName = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationName")));
                        String locationType = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("type")));
                        // The undecoded id is kept because MyDevices and MyRooms store locationId
                        // in the same encoded form. The child queries can then compare raw column
                        // values directly, without encoding the decoded id again.
                        String locationIdToNonDecrypt = c.getString(c.getColumnIndexOrThrow("locationId"));

                        myLocationModel.setLocation_id(locationId);
                        myLocationModel.setLocation_name(locationName);
                        myLocationModel.setLocation_type(locationType);

                        // getColumnIndex returns -1 when the cursor has no such column, so a
                        // missing column gives position or flag -1, which nextFreeLocationPosition
                        // treats as "no saved position".
                        myLocationModel.setItem_pos(c.getColumnIndex("item_position") == -1 ? -1 : c.getInt(c.getColumnIndexOrThrow("item_position")));
                        myLocationModel.setItem_flag(c.getColumnIndex("item_flag") == -1 ? -1 : c.getInt(c.getColumnIndexOrThrow("item_flag")));

                        //Device------------------------------------------------------------------------------------------------------------------------------------------------------
                        ArrayList<MyLocationDeviceModel> locationDevices = new ArrayList<>();
                        // Each location opens its own device cursor, closed in the inner finally.
                        // This happens before the outer cursor moves on, so only one child cursor
                        // is open at a time.
                        Cursor deviceCursor = getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "locationId=?", new String[]{
                                locationIdToNonDecrypt
                        }, null, null, null, null);
                        if (deviceCursor != null) {
                            try {
                                if (deviceCursor.moveToFirst()) {
                                    do {
                                        MyLocationDeviceModel myLocationDeviceModel = new MyLocationDeviceModel();
                                        String macAddress = AesEncryptDecrypt.decrypt(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("macAddress")));
                                        String deviceName = AesEncryptDecrypt.decrypt(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("name")));
                                        String type = AesEncryptDecrypt.decrypt(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("type")));
                                        String sip = AesEncryptDecrypt.decrypt(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("sipAddress")));
                                        String blockNo = AesEncryptDecrypt.decrypt(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("blockNo")));
                                        String roomNo = AesEncryptDecrypt.decrypt(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("roomNo")));

                                        myLocationDeviceModel.setLocation_id(locationId);
                                        myLocationDeviceModel.setMac(macAddress);
                                        myLocationDeviceModel.setName(deviceName);
                                        myLocationDeviceModel.setType(type);
                                        myLocationDeviceModel.setSip(sip);
                                        // doorNum is stored as plain text, unlike the other device
                                        // columns. getDoorNumBySip and getDisplayNameBySip also
                                        // read it without decoding.
                                        myLocationDeviceModel.setDoor_num(deviceCursor.getString(deviceCursor.getColumnIndexOrThrow("doorNum")));
                                        myLocationDeviceModel.setBlock_num(blockNo);
                                        myLocationDeviceModel.setRoom_num(roomNo);
                                        // Monitors start in state 2, every other device in state 1
                                        myLocationDeviceModel.setState(Objects.equals(myLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_MONITOR.name()) || Objects.equals(myLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name()) ? 2 : 1);

                                        // The stored state column is not read. The state comes
                                        // only from the decoded type, and refreshLocations later
                                        // sorts devices by that state.
                                        myLocationDeviceModel.setItem_pos(deviceCursor.getColumnIndex("item_position") == -1 ? -1 : deviceCursor.getInt(deviceCursor.getColumnIndexOrThrow("item_position")));
                                        myLocationDeviceModel.setItem_flag(deviceCursor.getColumnIndex("item_flag") == -1 ? -1 : deviceCursor.getInt(deviceCursor.getColumnIndexOrThrow("item_flag")));

                                        locationDevices.add(myLocationDeviceModel);
                                    } while (deviceCursor.moveToNext());
                                }
                            } catch (Exception e) {
                                // An exception in one device row ends this location's device loop.
                                // The location is still added, carrying the devices read before
                                // the failure.
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                            } finally {
                                if (!deviceCursor.isClosed()) {deviceCursor.close();}
                            }
                        }
                        myLocationModel.setLocation_devices(locationDevices);
                        //Room------------------------------------------------------------------------------------------------------------------------------------------------------
                        ArrayList<MyLocationRoomModel> locationRooms = new ArrayList<>();
                        Cursor roomCursor = getReadableDatabase().query("MyRooms", new String[]{"locationId", "blockNo", "roomNo", "admin"}, "locationId=?", new String[]{
                                locationIdToNonDecrypt
                        }, null, null, null, null);
                        if (roomCursor != null) {
                            try {
                                if (roomCursor.moveToFirst()) {
                                    do {
                                        String blockNo = AesEncryptDecrypt.decrypt(roomCursor.getString(roomCursor.getColumnIndexOrThrow("blockNo")));
                                        String roomNo = AesEncryptDecrypt.decrypt(roomCursor.getString(roomCursor.getColumnIndexOrThrow("roomNo")));
                                        String roomAdmin = AesEncryptDecrypt.decrypt(roomCursor.getString(roomCursor.getColumnIndexOrThrow("admin")));

                                        MyLocationRoomModel myLocationRoomModel = new MyLocationRoomModel();
                                        myLocationRoomModel.setLocation_id(locationId);
                                        myLocationRoomModel.setBlock_num(blockNo);
                                        myLocationRoomModel.setRoom_num(roomNo);
                                        myLocationRoomModel.setRoom_admin(roomAdmin);
                                        locationRooms.add(myLocationRoomModel);
                                    } while (roomCursor.moveToNext());
                                }
                            } catch (Exception e) {
                                // A failing room row ends the room loop the same way. The location
                                // keeps the rooms already read and is still added to the result.
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                            } finally {
                                if (!roomCursor.isClosed()) {roomCursor.close();}
                            }
                        }
                        myLocationModel.setLocation_rooms(locationRooms);
                        locationList.add(myLocationModel);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                // An exception in the outer loop stops reading further locations, and the
                // locations already added are still returned.
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return locationList;
    }
    public final String getLocationName(String locationId) {
        // Returns an empty string when no row matches, when the cursor is null or when the query
        // or decoding throws. The id is encoded before matching.
        String locationName = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.query("MyLocations", new String[]{"locationId", "locationName", "type", "item_position", "item_flag"}, "locationId=?", new String[]{
                    AesEncryptDecrypt.encrypt(locationId)
            }, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                locationName = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationName")));
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            if (c != null && !c.isClosed()) {c.close();}
        }
        return locationName;
    }
    // Starts at the saved position (or the given one) and skips positions already taken
    public static int nextFreeLocationPosition(ArrayList positions, MyLocationModel location, int position) {
        // The model's saved position overrides the caller's starting value unless it is -1. For
        // example, with positions [0,1,3], a location with item_pos -1 and position 1: 1 is taken,
        // 2 is free, so the result is 2. With item_pos 3 the search starts at 3 and returns 4.
        if (location != null && location.getItem_pos() != -1) {
            position = location.getItem_pos();
        }
        try {
            // contains boxes the int into an Integer, so only Integer entries can match. Entries
            // of another type, such as Long, never match, and the loop stops at once.
            while (positions.contains(position)) {
                position++;
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        return position;
    }
    public final void updateLocationItemFlag(int flag, String locationId) {
        // Stores the flag as a plain integer on the row with the encoded id. An unknown id updates
        // zero rows and is not treated as an error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("item_flag", flag);
            db.update("MyLocations", contentValues, "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
        }
    }
    public final boolean hasLocation(String locationId) {
        // True when at least one row has the encoded location id. A null cursor or a read failure
        // gives false.
        boolean check = false;
        Cursor locationCursor = this.getReadableDatabase().query("MyLocations", new String[]{"locationId", "locationName", "type"}, "locationId=?", new String[]{
                AesEncryptDecrypt.encrypt(locationId)
        }, null, null, null, null);
        if (locationCursor != null) {
            try {
                if (locationCursor.moveToFirst()) {
                    check = true;
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!locationCursor.isClosed()) {locationCursor.close();}
            }
        }
        return check;
    }
    //------------Devices------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Starts at the saved position (or the given one) and skips positions already taken
    public static int nextFreeDevicePosition(ArrayList positions, MyLocationDeviceModel device, int position) {
        // Same search as for locations. For example, positions [2,3] with device item_pos 2 tries
        // 2, then 3, and returns 4. A null device keeps the caller's position.
        if (device != null && device.getItem_pos() != -1) {
            position = device.getItem_pos();
        }
        try {
            while (positions.contains(position)) {
                position++;
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        return position;
    }
    public final boolean hasDeviceByMac(String macAddress) {
        // True as soon as one device row has the encoded MAC. The query selects all columns but
        // only checks whether a first row exists.
        boolean check = false;
        Cursor deviceCursor = this.getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "macAddress=?", new String[]{
                AesEncryptDecrypt.encrypt(macAddress)
        }, null, null, null, null);
        if (deviceCursor != null) {
            try {
                if (deviceCursor.moveToFirst()) {
                    check = true;
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!deviceCursor.isClosed()) {deviceCursor.close();}
            }
        }
        return check;
    }
    public final void deleteDeviceByMac(String mac) {
        // Removes every device row whose stored MAC equals the encoded argument, so duplicate rows
        // for one MAC all go. A failure is logged and rolls the delete back.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("MyDevices", "macAddress=?", new String[]{AesEncryptDecrypt.encrypt(mac)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
        }
    }
    public final int getDoorNumBySip(String sipAddress) {
        // A missing row, a null or empty doorNum, or a non-numeric doorNum all give 1. For
        // example, "3" gives 3, "" becomes "1" and gives 1, and "A" throws NumberFormatException,
        // which is logged, and gives 1.
        String doorNum = "";
        Cursor c = this.getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "sipAddress=?", new String[]{
                AesEncryptDecrypt.encrypt(sipAddress)
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    doorNum = c.getString(c.getColumnIndexOrThrow("doorNum"));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        if (doorNum == null || doorNum.isEmpty()) {
            doorNum = "1";
        }
        try {
            return Integer.parseInt(doorNum);
        } catch (NumberFormatException e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            return 1;
        }
    }
    public final String getMacBySip(String sipAddress) {
        // Uses only the first device with this SIP address when several share it. Returns an empty
        // string when none match or decoding fails.
        String mac = "";
        Cursor c = this.getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "sipAddress=?", new String[]{
                AesEncryptDecrypt.encrypt(sipAddress)
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    mac = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("macAddress")));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return mac;
    }
    public final String getTypeBySip(String sipAddress) {
        // Returns the decoded type of the first device with this SIP address, or an empty string.
        // getDisplayNameBySip repeats the same lookup and reads name and type together.
        String type = "";
        Cursor c = this.getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "sipAddress=?", new String[]{
                AesEncryptDecrypt.encrypt(sipAddress)
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    type = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("type")));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return type;
    }
    public final String getDisplayNameBySip(String sipAddress, String doorNumString) {
        // For the two gateway door types only, a door number above 1 appends "-" and the caller's
        // label. For example, name "Gate", doorNum "2", label "B" gives "Gate-B". doorNum "1" or
        // an empty label leaves "Gate". A bad doorNum is logged, and the name is kept as is.
        String name = "";
        Cursor c = this.getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "sipAddress=?", new String[]{
                AesEncryptDecrypt.encrypt(sipAddress)
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    name = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("name")));
                    String type = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("type")));
                    if (type.equals(AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || type.equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                        try {
                            String doorNum = c.getString(c.getColumnIndexOrThrow("doorNum"));
                            if (doorNum == null || doorNum.isEmpty()) {
                                doorNum = "1";
                            }
                            int doorInt = Integer.parseInt(doorNum);
                            if (doorInt > 1) {
                                if (doorNumString != null && !doorNumString.isEmpty()) {
                                    name += "-" + doorNumString;
                                }
                            }
                        } catch (NumberFormatException e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return name;
    }
    public final String getDeviceNameByMac(String mac) {
        // Returns the decoded name of the first device with the encoded MAC, or an empty string
        // when none exists or the read fails.
        String name = "";
        Cursor c = this.getReadableDatabase().query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "macAddress=?", new String[]{
                AesEncryptDecrypt.encrypt(mac)
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    name = AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("name")));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return name;
    }
    //------------Topics------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void refreshTopics() {
        // Topics are rebuilt only when Pushy reports this device as registered. Otherwise no
        // topics are written, and registration is requested instead.
        if (Pushy.isRegistered(context)) {
            MyUtils.getInstance().requestCount = 0;
            // The old topic set is read before the table is rewritten, so the subscribe step at
            // the end receives the previous topics, not the new ones. It can be null when the
            // table was empty.
            String[] topicsOld = getTopics();
            //---------------------------------------------------------------------------------
            ArrayList<String> topicList = new ArrayList<>();
            // searchResults is used unless it is empty, and then myLocations is used.
            // refreshLocations fills searchResults with every loaded location, including those
            // without devices.
            ArrayList<MyLocationModel> tempList = MyUtils.getInstance().searchResults.isEmpty() ? MyUtils.getInstance().myLocations : MyUtils.getInstance().searchResults;

            // One fixed topic shared by all users goes first. Each later add is guarded by
            // contains, so the list never holds duplicates even when locations share rooms.
            topicList.add("WELVERO");

            for (MyLocationModel location_temp : tempList) {
                String locId = location_temp.getLocation_id();
                // A topic is the location id followed by the enum constant's name. For location id
                // "L1" this gives "L1_LOCATION_TOPIC".
                String locationTopic = locId + AppEnums._LOCATION_TOPIC.name();
                if (!topicList.contains(locationTopic)) {
                    topicList.add(locationTopic);
                }
                for (MyLocationRoomModel room : location_temp.getLocation_rooms()) {
                    try {
                        // Block and room numbers must parse as integers. A non-numeric value
                        // throws here, and that room's block, room and call topics are skipped
                        // with a log entry, while the loop goes on with the next room.
                        String blockNo = MyUtils.getInstance().padTwoDigits(Integer.parseInt(room.getBlock_num()));
                        String roomNo = MyUtils.getInstance().padThreeDigits(Integer.parseInt(room.getRoom_num()));

                        String blockTopic = locId + blockNo + AppEnums._BLOCK_TOPIC.name();
                        if (!topicList.contains(blockTopic)) {
                            topicList.add(blockTopic);
                        }

                        // The room topic joins id, padded block and padded room. With id "L1",
                        // padded block B and padded room R it is "L1" + B + R + "_ROOM_TOPIC", and
                        // the two call topics use the same prefix with the enum's _CALL_NEW and
                        // _CALL_UPDATE names.
                        String roomTopic = locId + blockNo + roomNo + AppEnums._ROOM_TOPIC.name();
                        if (!topicList.contains(roomTopic)) {
                            topicList.add(roomTopic);
                        }

                        String callNewTopic = locId + blockNo + roomNo + AppEnums._CALL_NEW.name();
                        String callUpdateTopic = locId + blockNo + roomNo + AppEnums._CALL_UPDATE.name();
                        if (!topicList.contains(callNewTopic)) {
                            topicList.add(callNewTopic);
                        }
                        if (!topicList.contains(callUpdateTopic)) {
                            topicList.add(callUpdateTopic);
                        }
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }
                }
                //------------------------------Home Topic-----------------------------------------------------------------------
                List<MyLocationDeviceModel> deviceModels = (List<MyLocationDeviceModel>) location_temp.getLocation_devices().stream().filter(new IndoorDeviceFilter(24)).collect(Collectors.toList());
                for (MyLocationDeviceModel device : deviceModels) {
                    String homeTopic = MyUtils.getInstance().buildHomeTopic(device.getMac());
                    if (!topicList.contains(homeTopic)) {
                        topicList.add(homeTopic);
                    }
                }
            }

            // The Topics table is replaced as a whole inside one transaction, with each topic
            // encoded. A failure rolls back to the old rows.
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                db.beginTransaction();
                db.delete("Topics", null, null);
                if (!topicList.isEmpty()) {
                    for (String topic : topicList) {
                        ContentValues tag = new ContentValues();
                        tag.put("topic", AesEncryptDecrypt.encrypt(topic));
                        db.insert("Topics", null, tag);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                db.endTransaction();
                // Subscription runs in finally, so it happens even when the table write failed. A
                // live main activity subscribes at once; otherwise MyUtils schedules the
                // subscription with a delay.
                if (!Objects.isNull(MyUtils.getInstance().mainActivity)) {
                    MyUtils.getInstance().mainActivity.subscribeTopics(topicsOld);
                } else {
                    MyUtils.getInstance().subscribeAfterDelay(topicsOld, context);
                }
            }
        } else {
            // Without Pushy registration and without a main activity, nothing happens here, and
            // the topics stay as they were.
            if (!Objects.isNull(MyUtils.getInstance().mainActivity)) {
                MyUtils.getInstance().mainActivity.registerPushy();
            }
        }
    }
    public final String[] getTopics() {
        // Decodes every stored topic in table order. The result is null, not an empty array, when
        // the table holds no topics, so callers must check for null.
        ArrayList<String> topics = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM Topics", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        topics.add(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("topic"))));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        String[] myLocIds = null;
        if (!topics.isEmpty()) {
            myLocIds = new String[topics.size()];
        }
        int q = 0;
        for (String l : topics) {
            myLocIds[q] = l;
            q++;
        }
        return myLocIds;
    }
    //------------Calls------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void deleteCallNotification(String callId) {
        // callId is matched as plain text, as saveCallNotification stores it. Every notification
        // row for that call is removed.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("NotificationCall", "callId = ?", new String[]{callId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
        }
    }
    public final void saveCallNotification(int notificationId, String callId) {
        // Appends a row with no uniqueness check. Saving the same pair twice stores it twice, and
        // getCallNotificationIds then returns the id twice.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues call = new ContentValues();
            call.put("notificationId", notificationId);
            call.put("callId", callId);
            db.insert("NotificationCall", null, call);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
        }
    }
    public final ArrayList getCallNotificationIds() {
        // Returns every stored notification id in table order, duplicates included, and an empty
        // list when there are none.
        ArrayList<Integer> notificationIds = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("NotificationCall", new String[]{"notificationId", "callId"}, null, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        notificationIds.add(c.getInt(c.getColumnIndexOrThrow("notificationId")));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return notificationIds;
    }
    public final void loadCalls() {
        // Reads all calls into MyUtils.cachedDevices, sorts them with ListOrder(19), reverses the
        // result, asks the main activity to refresh and starts ThreadCallImages over the list.
        // Nothing is returned.
        MyUtils utils = MyUtils.getInstance();
        ArrayList<CallModel> callList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM Calls", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        CallModel call = new CallModel();
                        call.setCall_id(c.getString(c.getColumnIndexOrThrow("callId")));
                        // callFrom, callTo and locationId are stored encoded. callId, date,
                        // direction, data, path, duration and extraData are stored plain, and
                        // direction becomes the call state.
                        call.setCall_from(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("callFrom"))));
                        call.setCall_to(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("callTo"))));
                        call.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                        call.setCall_state(c.getString(c.getColumnIndexOrThrow("direction")));
                        call.setData(c.getString(c.getColumnIndexOrThrow("data")));
                        call.setPath(c.getString(c.getColumnIndexOrThrow("path")));
                        call.setLocation_id(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationId"))));
                        call.setDuration(c.getString(c.getColumnIndexOrThrow("duration")));
                        call.setNotification_id(c.getInt(c.getColumnIndexOrThrow("notificationId")));
                        call.setExtra_data(c.getString(c.getColumnIndexOrThrow("extraData")));
                        callList.add(call);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        // The new list replaces the cached one before sorting. If sorting throws, the exception is
        // logged and the list keeps its read order, which the next step still reverses.
        utils.cachedDevices = callList;
        try {
            if (!MyUtils.getInstance().cachedDevices.isEmpty()) {
                MyUtils.getInstance().cachedDevices.sort(new androidx.core.provider.ListOrder(19));
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        Collections.reverse(MyUtils.getInstance().cachedDevices);
        MainActivity activity = MainActivity.instance;
        if (!Objects.isNull(activity)) {
            // The UI update runs on the activity's UI thread through MainActivityUpdateRunnable.
            // It is skipped when MainActivity.instance is null.
            activity.runOnUiThread(new MainActivityUpdateRunnable(activity, 2));
        }
        if (!MyUtils.getInstance().cachedDevices.isEmpty()) {
            // The image thread starts only for a non-empty list and receives the same list object
            // that the rest of the app reads.
            new ThreadCallImages(MyUtils.getInstance().cachedDevices).start();
        }
    }
    //------------Users&EditUser------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void loadUsers() {
        // Reads through the shared singleton helper rather than through this object, then groups
        // the raw users under each location in MyUtils.myLocations.
        SQLiteOpenHelper databaseHelper = getInstance(context);
        ArrayList<RoomUsersModel> users_raw = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM Users", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        RoomUsersModel user = new RoomUsersModel();
                        user.setLocation_id(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationId"))));
                        user.setBlock_no(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("blockNo"))));
                        user.setRoom_no(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("roomNo"))));
                        user.setEmail(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("email"))));
                        user.setName(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("name"))));
                        user.setSurname(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("surname"))));
                        users_raw.add(user);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        for (MyLocationModel location : MyUtils.getInstance().myLocations) {
            UsersModel u = new UsersModel();
            u.setLocation_id(location.getLocation_id());
            ArrayList<UserRoomModel> section = new ArrayList<>();
            location.getLocation_rooms().forEach(new SmartDatabaseSyncConsumer(users_raw, location, section));
            u.setRoom_list(section);
            // List.sort is stable, so the second sort decides the order and the first only breaks
            // ties. For example, rooms (02,001), (01,005), (01,001) become (01,005), (01,001),
            // (02,001) after the block sort, then (01,001), (02,001), (01,005) after the room
            // sort.
            u.getRoom_list().sort(Comparator.comparingInt(s -> s.getBlock_num().equals("01") ? 0 : 1));
            u.getRoom_list().sort(Comparator.comparingInt(s -> s.getRoom_num().equals("001") ? 0 : 1));
            // Each built UsersModel is appended to MyUtils.recentLocations.
            MyUtils.getInstance().recentLocations.add(u);
        }
        // The users fragment is refreshed only when MyUtils holds one; otherwise the data simply
        // waits in recentLocations.
        if (!Objects.isNull(MyUtils.getInstance().usersFragment)) {
            MyUtils.getInstance().usersFragment.refreshUsers();
        }
    }
    public static Optional findMatchingRoom(RoomUserEditModel user, UsersModel location) {
        // Returns a raw Optional holding any room of the location that passes
        // UserRoomPredicate(user, 5), or an empty Optional when none passes.
        return location.getRoom_list().stream().filter(new UserRoomPredicate(user, 5)).findAny();
    }
    public final void refreshLocations(boolean getUsers) {
        // searchResults keeps every loaded location, while myLocations keeps only locations that
        // have at least one device.
        MyUtils.getInstance().searchResults = loadLocations();
        ArrayList<MyLocationModel> myLocationModels = new ArrayList<>();
        for (MyLocationModel location : MyUtils.getInstance().searchResults) {
            if (!location.getLocation_devices().isEmpty()) {
                myLocationModels.add(location);
            }
        }
        for (MyLocationModel model : myLocationModels) {
            // Devices with state 1 sort ahead of the others. Since loadLocations gives monitors
            // state 2, non-monitor devices come first, and each group keeps its read order.
            model.getLocation_devices().sort(Comparator.comparingInt(e -> e.getState() == 1 ? 0 : 1));
        }
        myLocationModels.sort(Comparator.comparingInt(e -> e.getLocation_devices().isEmpty() ? 0 : 1));
        MyUtils.getInstance().myLocations = myLocationModels;
        // With getUsers false, only the lists are rebuilt. The monitor connection, the activity
        // update and the topics are left as they were.
        if (getUsers) {
            ArrayList monitors = MonitorUtil.monitors;
            // ModelUpdateConsumer(26) runs on every published location before the main activity is
            // told to update.
            MyUtils.getInstance().myLocations.forEach(new ModelUpdateConsumer(26));
            boolean hasMonitor = false;
            if (!Objects.isNull(MyUtils.getInstance().mainActivity)) {
                MyUtils.getInstance().mainActivity.updateLocations(true);
            }
            for (MyLocationModel myLocationModel : myLocationModels) {
                // The search stops at the first location with a device that passes
                // IndoorDeviceFilter(23), and that result decides what happens to the
                // HiveMqClient.
                boolean hasVert = myLocationModel.getLocation_devices().stream().anyMatch(new IndoorDeviceFilter(23));
                if (hasVert) {
                    hasMonitor = true;
                    break;
                }
            }
            // With a matching device, a missing client is created and started, or an existing one
            // re-subscribes its topics. Without one, an existing client exits.
            if (hasMonitor) {
                if (Objects.isNull(HiveMqClient.getInstance())) {
                    new HiveMqClient().start();
                } else {
                    HiveMqClient.getInstance().unSubscribeTopicsThenSubscribe();
                }
            } else {
                if (!Objects.isNull(HiveMqClient.getInstance())) {
                    HiveMqClient.getInstance().exit();
                }
            }
            // Topics are rebuilt last, after myLocations and searchResults are set, because
            // refreshTopics reads those lists.
            refreshTopics();
        }
    }
    public final void deleteRequest(String locationId, String blockNo, String roomNo) {
        // Deletes every request row matching all three encoded values. The request list is
        // reloaded in finally, so MyUtils is refreshed even when the delete failed.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("RequestList", "locationId=? AND blockNo=? AND roomNo=? ", new String[]{
                    AesEncryptDecrypt.encrypt(locationId),
                    AesEncryptDecrypt.encrypt(blockNo),
                    AesEncryptDecrypt.encrypt(roomNo)
            });
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
            loadRequestList();
        }
    }
    public final void deleteVertLocation(String locationId) {
        // Each statement encodes the id again, so all six deletes match only if encrypt gives the
        // same output for the same input. After the transaction, entries matching the id are
        // removed from MyUtils.topicList.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("AdminVertLocations", "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.delete("AdminVertLocationBlocks", "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.delete("AdminVertLocationBlockDoors", "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.delete("AdminVertLocationBlockRooms", "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.delete("AdminVertLocationSiteDoors", "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.delete("AdminVertLocationSiteGuards", "locationId = ?", new String[]{AesEncryptDecrypt.encrypt(locationId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
            MyUtils.getInstance().topicList.removeIf(new StringFieldMatchPredicate(locationId, 1));
        }
    }
    public final void deleteVillaLocation(String locationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The id is encoded once and reused for every delete. The encoding runs before the try, so
        // an exception there escapes the method, with the transaction still open.
        String encryptedId = AesEncryptDecrypt.encrypt(locationId);
        try {
            db.delete("AdminVillaLocations", "locationId = ?", new String[]{encryptedId});
            db.delete("AdminVillaLocationDoors", "locationId = ?", new String[]{encryptedId});
            db.delete("AdminVillaLocationDoors", "locationId = ?", new String[]{encryptedId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
            // Runs in finally, so matching entries leave MyUtils.subscriptions even when the
            // deletes were rolled back.
            MyUtils.getInstance().subscriptions.removeIf(new StringFieldMatchPredicate(locationId, 0));
        }
    }
    //------------Request------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void loadRequestList() {
        // Loads every request row into MyUtils.callHistory, replacing the previous list. An empty
        // table gives an empty list.
        ArrayList<RequestModel> requestList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM RequestList", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        RequestModel request = new RequestModel();
                        request.setRequest_id(c.getString(c.getColumnIndexOrThrow("requestId")));
                        request.setRequested_mail(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("email"))));
                        request.setLocation_id(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationId"))));
                        request.setLocation_block(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("blockNo"))));
                        request.setLocation_room(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("roomNo"))));
                        request.setRequest_time(c.getString(c.getColumnIndexOrThrow("date")));
                        // The requester email is not stored in the row. Every request gets the
                        // current user's email from MyUtils.
                        request.setRequester_mail(MyUtils.getInstance().getUserMail());
                        requestList.add(request);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        MyUtils.getInstance().callHistory = requestList;
    }
    public final PendingRequestModel getPendingRequest(int id) {
        // Matches requestId as the decimal text of the id, for example 42 matches "42". It returns
        // null when no row matches, and the first row when several do.
        PendingRequestModel request = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("NotificationRequest", new String[]{"requestId", "email", "locationId", "blockNo", "roomNo", "type", "name"}, "requestId=?", new String[]{
                String.valueOf(id),
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    request = new PendingRequestModel();
                    request.setRequest_id(c.getString(c.getColumnIndexOrThrow("requestId")));
                    request.setRequester_mail(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("email"))));
                    request.setLocation_id(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("locationId"))));
                    request.setLocation_block(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("blockNo"))));
                    request.setLocation_room(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("roomNo"))));
                    request.setRequest_type(c.getString(c.getColumnIndexOrThrow("type")));
                    request.setRequester_name(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("name"))));
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return request;
    }
    public final ArrayList<PendingRequestModel> getPendingRequests() {
        // Reads all pending requests the same way as getPendingRequest. type is kept plain, and
        // email, location, block, room and name are decoded.
        ArrayList<PendingRequestModel> notificationRequestList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM NotificationRequest", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        PendingRequestModel request = new PendingRequestModel();
                        request.setRequest_id(cursor.getString(cursor.getColumnIndexOrThrow("requestId")));
                        request.setRequester_mail(AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("email"))));
                        request.setLocation_id(AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("locationId"))));
                        request.setLocation_block(AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("blockNo"))));
                        request.setLocation_room(AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("roomNo"))));
                        request.setRequest_type(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                        request.setRequester_name(AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("name"))));
                        notificationRequestList.add(request);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!cursor.isClosed()) {cursor.close();}
            }
        }
        return notificationRequestList;
    }
    //------------Notification-Alert------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void saveNotificationAlert(NotificationAlertModel notificationAlert) {
        // Location id, name, block, room and user name are stored encoded. info, key, readState
        // and date are stored as given, and each call appends a new row.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues notification = new ContentValues();
            notification.put("notificationId", notificationAlert.getNotification_id());
            notification.put("locationId", AesEncryptDecrypt.encrypt(notificationAlert.getLocation_id()));
            notification.put("locationName", AesEncryptDecrypt.encrypt(notificationAlert.getLocation_name()));
            notification.put("blockNo", AesEncryptDecrypt.encrypt(notificationAlert.getLocation_block()));
            notification.put("roomNo", AesEncryptDecrypt.encrypt(notificationAlert.getLocation_room()));
            notification.put("notification_user_name", AesEncryptDecrypt.encrypt(notificationAlert.getUser_name()));
            notification.put("notification_info", notificationAlert.getInfo());
            notification.put("notification_key", notificationAlert.getNotification_alert_key());
            notification.put("readState", notificationAlert.getReadState());
            notification.put("date", notificationAlert.getDate());
            db.insert("NotificationAlertOrInfo", null, notification);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        } finally {
            db.endTransaction();
        }
    }
    public final ArrayList<NotificationAlertModel> getNotificationAlerts() {
        // Rebuilds each alert from its row, decoding the fields that saveNotificationAlert
        // encoded, and returns an empty list when there are none.
        ArrayList<NotificationAlertModel> notificationAlertList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM NotificationAlertOrInfo", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int notification_id = cursor.getInt(cursor.getColumnIndexOrThrow("notificationId"));
                        String location_id = AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("locationId")));
                        String location_name = AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("locationName")));
                        String location_block = AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("blockNo")));
                        String location_room = AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("roomNo")));
                        String user_name = AesEncryptDecrypt.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("notification_user_name")));
                        String notification_info = cursor.getString(cursor.getColumnIndexOrThrow("notification_info"));
                        int readState = cursor.getInt(cursor.getColumnIndexOrThrow("readState"));
                        String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                        String key = cursor.getString(cursor.getColumnIndexOrThrow("notification_key"));

                        // The constructor receives the key before readState and date, in an order
                        // that differs from the column read order above.
                        NotificationAlertModel notificationAlert = new NotificationAlertModel(notification_id, location_id, location_name, location_block, location_room, user_name, notification_info, key, readState, date);
                        notificationAlertList.add(notificationAlert);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!cursor.isClosed()) {cursor.close();}
            }
        }
        return notificationAlertList;
    }
    //------------Monitors------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final ArrayList<String> getMonitorMacs() {
        // Matches the type column against the encoded names of the two monitor types, so types
        // must be stored with the same encoding. Returns decoded MACs in table order.
        ArrayList<String> macList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("MyDevices", new String[]{"locationId", "macAddress", "sipAddress", "doorNum", "name", "blockNo", "roomNo", "type", "state", "item_position", "item_flag"}, "type=? OR type =? ", new String[]{
                AesEncryptDecrypt.encrypt(AppEnums.DEVICE_TYPE_MONITOR.name()),
                AesEncryptDecrypt.encrypt(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())
        }, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        macList.add(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("macAddress"))));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return macList;
    }
    //------------Smart-Devices------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Starts at the saved position (or the given one) and skips positions already taken
    public static int nextFreeSmartDevicePosition(ArrayList positions, SmartDevices smartDevice, int position) {
        // Uses the device's saved position unless it is -1. For example, positions [0,1] with a
        // device at position 0 returns 2, while a null device starts from the caller's value.
        if (smartDevice != null && smartDevice.getDevice_pos() != -1) {
            position = smartDevice.getDevice_pos();
        }
        try {
            while (positions.contains(position)) {
                position++;
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        return position;
    }
    public final ArrayList<SmartDevices> getSmartDevices() {
        ArrayList<SmartDevices> smartDeviceList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM MyMonitorSmartDevices", null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        SmartDevices smartDevices = new SmartDevices();
                        smartDevices.setMonitor_mac(AesEncryptDecrypt.decrypt(c.getString(c.getColumnIndexOrThrow("macAddress"))));
                        // smart_device_id is a TEXT column read with getLong, which relies on
                        // SQLite converting numeric text. A missing item_position column gives -1.
                        smartDevices.setDevice_id(c.getLong(c.getColumnIndexOrThrow("smart_device_id")));
                        smartDevices.setDevice_pos(c.getColumnIndex("item_position") == -1 ? -1 : c.getInt(c.getColumnIndexOrThrow("item_position")));
                        smartDeviceList.add(smartDevices);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            } finally {
                if (!c.isClosed()) {c.close();}
            }
        }
        return smartDeviceList;
    }

    /**
     * The following methods only forward to the methods above, under other names. They add no
     * logic of their own.
     */
    public final MyAccountModel getAccount() {
        return getMyAccount();
    }
    public final boolean containsDevice(String mac) {
        return hasDeviceByMac(mac);
    }
    public final void deleteDevice(String mac) {
        deleteDeviceByMac(mac);
    }
    /**
     * getCallerName and getCallerDisplayName both give the same result as getDisplayNameBySip for
     * the same arguments.
     */
    public final String getCallerName(String sipAddress, String doorNumString) {
        return getDisplayNameBySip(sipAddress, doorNumString);
    }
    public final String getCallerDisplayName(String sipAddress, String doorNumString) {
        return getDisplayNameBySip(sipAddress, doorNumString);
    }
    public final void reloadLocations(boolean getUsers) {
        refreshLocations(getUsers);
    }
    public static int nextFreeLocationPos(ArrayList positions, MyLocationModel location, int position) {
        return nextFreeLocationPosition(positions, location, position);
    }
    public static int nextFreeDevicePos(ArrayList positions, MyLocationDeviceModel device, int position) {
        return nextFreeDevicePosition(positions, device, position);
    }
    public static int nextFreeSmartDevicePos(ArrayList positions, SmartDevices smartDevice, int position) {
        return nextFreeSmartDevicePosition(positions, smartDevice, position);
    }
    // An answered call's notifications go away.
    public final void markCallAnswered(String callId) {
        // Every notification linked to the call is cancelled first, and only then are the link
        // rows deleted. Deleting first would lose the ids that need cancelling.
        Cursor c = getReadableDatabase().query("NotificationCall", new String[]{"notificationId"}, "callId=?", new String[]{callId}, null, null, null);
        try {
            while (c.moveToNext()) {
                MyUtils.getInstance().cancelNotification(c.getInt(0));
            }
        } finally {
            c.close();
        }
        deleteCallNotification(callId);
    }
}
