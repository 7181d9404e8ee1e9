package com.welvero.mobile.retrofit;

import com.welvero.mobile.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.GsonBuilder;
import com.welvero.mobile.controllers.locations.indoor.SelectionPredicate;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.notification.NotificationMessageModel;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.receivers.ReceiverApp;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PendingRequestsCallback implements Callback<ArrayList<PendingRequestModel>>
{
    public final PendingRequestsThread owner;
    
    public PendingRequestsCallback(final PendingRequestsThread owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFailure(final Call<ArrayList<PendingRequestModel>> call, final Throwable t) {
        // flags[0]: the request is repeated once, with repeating switched off
        if (this.owner.flags[0]) {
            final Boolean[] array = { false };
            RetrofitRequests.sendNotificationMessage(this.owner.context, this.owner.notification, array);
        }
        else {
            final MyUtils utils = MyUtils.getInstance();
            final String message = com.fasterxml.jackson.databind.AppHelpers.concat("request onFailure: ", t);
            final int[] levels = { 0 };
            utils.getClass();
            MyUtils.logMessage(message, levels);
        }
    }
    
    @Override
    public final void onResponse(final Call<ArrayList<PendingRequestModel>> call, final Response<ArrayList<PendingRequestModel>> response) {
        if (response.isSuccessful()) {
            final ArrayList<PendingRequestModel> list = (ArrayList<PendingRequestModel>)response.body();
            if (list != null) {
                final DataBaseHelper instance = DataBaseHelper.getInstance(this.owner.context);
                final SQLiteDatabase writableDatabase = instance.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    writableDatabase.delete("NotificationRequest", (String)null, (String[])null);
                    for (final PendingRequestModel pendingRequestModel : list) {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("requestId", pendingRequestModel.getRequest_id());
                        contentValues.put("email", AesEncryptDecrypt.encrypt(pendingRequestModel.getRequester_mail()));
                        contentValues.put("locationId", AesEncryptDecrypt.encrypt(pendingRequestModel.getLocation_id()));
                        contentValues.put("blockNo", AesEncryptDecrypt.encrypt(pendingRequestModel.getLocation_block()));
                        contentValues.put("roomNo", AesEncryptDecrypt.encrypt(pendingRequestModel.getLocation_room()));
                        contentValues.put("type", pendingRequestModel.getRequest_type());
                        contentValues.put("name", AesEncryptDecrypt.encrypt(pendingRequestModel.getRequester_name()));
                        writableDatabase.insert("NotificationRequest", (String)null, contentValues);
                    }
                    writableDatabase.setTransactionSuccessful();
                }
                catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString((Throwable)ex));
                }
                finally {
                    writableDatabase.endTransaction();
                }
                final NotificationMessageModel notification = this.owner.notification;
                if (notification != null && list.stream().anyMatch(new SelectionPredicate(notification, 6))) {
                    NotificationUtils.getInstance().getClass();
                    final Context context = this.owner.context;
                    final String string = context.getString(R.string.notif_title_request);
                    final GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setLenient();
                    final NotificationAlertModel notificationAlertModel = (NotificationAlertModel)gsonBuilder.create().fromJson(notification.getNotification_data(), NotificationAlertModel.class);
                    String s;
                    if (Objects.equals(notification.getNotification_key(), "REQUEST_LOCATION_ADMIN")) {
                        s = String.format(context.getResources().getString(R.string.request_location_admin_format), new Object[] { notificationAlertModel.getUser_name() });
                    }
                    else if (Objects.equals(notification.getNotification_key(), "REQUEST_LOCATION_ROOM_ADMIN")) {
                        s = String.format(context.getResources().getString(R.string.request_room_admin_format), new Object[] { notificationAlertModel.getUser_name(), notificationAlertModel.getLocation_block(), notificationAlertModel.getLocation_room() });
                    }
                    else {
                        if (!Objects.equals(notification.getNotification_key(), "REQUEST_LOCATION_ROOM_USER")) {
                            if (MyUtils.getInstance().pendingRequestsView != null) {
                                MyUtils.getInstance().pendingRequestsView.reloadRequests();
                            }
                            else if (MainActivity.instance != null) {
                                MainActivity.instance.refreshPendingRequests();
                            }
                            return;
                        }
                        s = String.format(context.getResources().getString(R.string.request_generic_format), new Object[] { notificationAlertModel.getUser_name() });
                    }
                    final Intent intent = new Intent(context, (Class)MainActivity.class);
                    intent.setAction("android.intent.action.MAIN");
                    intent.setFlags(270532608);
                    final Intent intent2 = new Intent(context, (Class)ReceiverApp.class);
                    intent2.setAction("com.welvero.mobile.action.notification.request.accept");
                    intent2.putExtra("notification_id", notification.getNotification_id());
                    final Intent intent3 = new Intent(context, (Class)ReceiverApp.class);
                    intent3.setAction("com.welvero.mobile.action.notification.request.reject");
                    intent3.putExtra("notification_id", notification.getNotification_id());
                    final PendingIntent pendingIntent;
                    final PendingIntent pendingIntent2;
                    final PendingIntent pendingIntent3;
                    if (Build.VERSION.SDK_INT >= 31) {
                        pendingIntent = PendingIntent.getActivity(context, notification.getNotification_id(), intent, 167772160);
                        pendingIntent2 = PendingIntent.getBroadcast(context, notification.getNotification_id(), intent3, 167772160);
                        pendingIntent3 = PendingIntent.getBroadcast(context, notification.getNotification_id(), intent2, 167772160);
                    }
                    else {
                        pendingIntent = PendingIntent.getActivity(context, notification.getNotification_id(), intent, 201326592);
                        pendingIntent2 = PendingIntent.getBroadcast(context, notification.getNotification_id(), intent3, 201326592);
                        pendingIntent3 = PendingIntent.getBroadcast(context, notification.getNotification_id(), intent2, 201326592);
                    }
                    final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_request);
                    remoteViews.setTextViewText(R.id.notificationTitle, (CharSequence)string);
                    remoteViews.setTextViewText(R.id.notificationText, (CharSequence)s);
                    remoteViews.setImageViewResource(R.id.notificationIcon, R.drawable.ic_notification_request);
                    remoteViews.setOnClickPendingIntent(R.id.notificationAcceptButton, pendingIntent3);
                    remoteViews.setOnClickPendingIntent(R.id.notificationDeclineButton, pendingIntent2);
                    final NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
                    final Uri parse = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_request);
                    final AudioAttributes build = new AudioAttributes.Builder().setUsage(5).setLegacyStreamType(5).build();
                    final String requestMessageChannelId = MyUtils.getInstance().requestChannelId;
                    final String string2 = context.getString(R.string.channel_request_name);
                    final String string3 = context.getString(R.string.channel_request_description);
                    final long[] array = { 1000L, 1000L, 1000L };
                    final NotificationChannel notificationChannel = new NotificationChannel(requestMessageChannelId, string2, 4);
                    notificationChannel.setDescription(string3);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(-65536);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(array);
                    notificationChannel.setSound(parse, build);
                    notificationChannel.setLockscreenVisibility(1);
                    notificationManager.createNotificationChannel(notificationChannel);
                    final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, requestMessageChannelId);
                    notificationBuilder.setContentTitle(string);
                    notificationBuilder.setTicker(context.getString(R.string.notification_ticker));
                    notificationBuilder.setContentText(s);
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
                    notificationBuilder.setColor(-65536);
                    notificationBuilder.setLights(-65536, 3000, 3000);
                    notificationBuilder.setDefaults(-1);
                    notificationBuilder.setCategory("call");
                    notificationBuilder.setVibrate(array);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSound(parse, 5);
                    notificationBuilder.setWhen(System.currentTimeMillis());
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setPriority(1);
                    notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    notificationBuilder.setCustomContentView(remoteViews);
                    notificationBuilder.setCustomBigContentView(remoteViews);
                    notificationManager.notify(notification.getNotification_id(), notificationBuilder.build());
                    if (MainActivity.instance == null) {
                        MyUtils.getInstance().isConnected = true;
                    }
                }
                if (MyUtils.getInstance().pendingRequestsView != null) {
                    MyUtils.getInstance().pendingRequestsView.reloadRequests();
                }
                else if (MainActivity.instance != null) {
                    MainActivity.instance.refreshPendingRequests();
                }
            }
            else if (MainActivity.instance != null) {
                MainActivity.instance.refreshPendingRequests();
            }
        }
        else if (this.owner.flags[0]) {
            final Boolean[] array2 = { false };
            RetrofitRequests.sendNotificationMessage(this.owner.context, this.owner.notification, array2);
        }
    }
}
