package com.welvero.mobile.controllers.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.NotificationsAlertAdapterBinding;
import com.welvero.mobile.databinding.NotificationsAppAdapterBinding;
import com.welvero.mobile.databinding.NotificationsRequestAdapterBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.notification.NotificationAlertModel;
import com.welvero.mobile.models.notification.NotificationAppModel;
import com.welvero.mobile.models.notification.NotificationItemModel;
import com.welvero.mobile.models.notification.PendingRequestModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

// Lists what arrived for the user: app notifications (0), alerts (1) and pending requests (2) with their answers
public class ActivityNotifications extends AppCompatActivity {
    public final ArrayList<NotificationItemModel> items = new ArrayList<>();
    public RecyclerView list;
    public TextView emptyText;
    public Snackbar snackbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        list = findViewById(R.id.notificationsList);
        emptyText = findViewById(R.id.notificationsEmpty);
        findViewById(R.id.notificationsBack).setOnClickListener(v -> finish());
        MyUtils.getInstance().notificationsActivity = MyUtils.getInstance().pendingRequestsView = this;
        loadNotifications();
        RetrofitRequests.sendNotificationMessage(this, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (MyUtils.getInstance().notificationsActivity == this) MyUtils.getInstance().notificationsActivity = MyUtils.getInstance().pendingRequestsView = null;
        if (MainActivity.instance != null) MainActivity.instance.refreshNotificationBadge();
    }

    public final void loadNotifications() {
        items.clear();
        if (MyUtils.getInstance().phoneModel != null && !MyUtils.getInstance().phoneModel.isVerified()) {
            items.add(new NotificationItemModel(0, new NotificationAppModel(AppEnums.APP_NOTIFICATION_TYPE_VERIFY_PHONE.name(), "")));
        }
        for (DtoLocationVertModel location : MyUtils.getInstance().topicList) {
            if (location.getLocation_blocks().isEmpty()) {
                items.add(new NotificationItemModel(0, new NotificationAppModel(AppEnums.APP_NOTIFICATION_TYPE_VERT_ADMIN_ACCEPT.name(), location.getLocation_id())));
            }
        }
        for (NotificationAlertModel alert : DataBaseHelper.getInstance(this).getNotificationAlerts()) items.add(new NotificationItemModel(1, alert));
        for (PendingRequestModel request : DataBaseHelper.getInstance(this).getPendingRequests()) items.add(new NotificationItemModel(2, request));
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new NotificationsAdapter());
    }

    public final void reloadRequests() {
        runOnUiThread(new DeferredCallRunnable(this, 1));
    }

    public final void refreshNotifications() {
        runOnUiThread(new DeferredCallRunnable(this, 1));
    }

    public final void onRequestAnswered(String result) {
        int message = R.string.error_try_again;
        if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), result)) message = R.string.location_saved;
        else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), result)) message = R.string.request_failed;
        else if (Objects.equals(RetrofitRequests.EnumsResponse.NOT_FOUND.getResponseData(), result)) message = R.string.request_not_found;
        int color = getColor(message == R.string.location_saved ? R.color.colorTw_Green_2 : R.color.red);
        String text = getString(message);
        runOnUiThread(() -> {
            showSnackbar(color, getColor(R.color.white), text);
            loadNotifications();
        });
        if (message == R.string.location_saved) RetrofitRequests.requestMyLocations(this, true, false);
    }

    public final void showSnackbar(int color, int textColor, String text) {
        if (snackbar != null) snackbar.dismiss();
        snackbar = Snackbar.make(list, text, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(color);
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        snackbar.show();
    }

    public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.Holder> {
        public final ActivityNotifications owner = ActivityNotifications.this, outer = owner;

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.notifications_app_adapter : viewType == 1 ? R.layout.notifications_alert_adapter : R.layout.notifications_request_adapter;
            ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            Holder holder = new Holder(root);
            if (viewType == 0) holder.app = new NotificationsAppAdapterBinding(root, root.findViewById(R.id.appNameText), root.findViewById(R.id.timeText), root.findViewById(R.id.detailText));
            else if (viewType == 1) holder.alert = new NotificationsAlertAdapterBinding(root, root.findViewById(R.id.titleText), root.findViewById(R.id.messageText));
            else holder.request = new NotificationsRequestAdapterBinding(root, root.findViewById(R.id.acceptButton), root.findViewById(R.id.rejectButton), root.findViewById(R.id.messageText));
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            NotificationItemModel item = items.get(position);
            if (item.getType() == 0) {
                NotificationAppModel model = item.getNotificationAppModel();
                if (Objects.equals(model.getType(), AppEnums.APP_NOTIFICATION_TYPE_VERIFY_PHONE.name())) {
                    holder.app.appNameText.setText(R.string.phone_not_verified);
                } else {
                    AtomicReference<String> title = new AtomicReference<>("");
                    MyUtils.getInstance().topicList.stream().filter(new MatchPredicate(model, 0)).findAny().ifPresent(new LocationMatchConsumer(this, title, 0));
                    holder.app.appNameText.setText(String.format(getString(R.string.notif_added_vert_admin_format), title.get()));
                }
                holder.app.getRoot().setOnClickListener(new MainPagesActionClickListener(0, this, model));
            } else if (item.getType() == 1) {
                NotificationAlertModel alert = item.getNotificationAlertModel();
                holder.alert.titleText.setText(alert.getLocation_name());
                holder.alert.messageText.setText(alert.getInfo());
            } else {
                PendingRequestModel request = item.getPendingRequestModel();
                String text;
                if (Objects.equals(request.getRequest_type(), "REQUEST_LOCATION_ADMIN")) text = String.format(getString(R.string.request_location_admin_format), request.getRequester_name());
                else if (Objects.equals(request.getRequest_type(), "REQUEST_LOCATION_ROOM_ADMIN")) text = String.format(getString(R.string.request_room_admin_format), request.getRequester_name(), request.getLocation_block(), request.getLocation_room(), DataBaseHelper.getInstance(owner).getLocationName(request.getLocation_id()));
                else text = String.format(getString(R.string.request_generic_format), request.getRequester_name());
                holder.request.messageText.setText(text);
                holder.request.acceptButton.setOnClickListener(new NotificationActionClickListener(this, holder.request.rejectButton, request, 0));
                holder.request.rejectButton.setOnClickListener(new NotificationActionClickListener(this, holder.request.acceptButton, request, 1));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public NotificationsAppAdapterBinding app;
            public NotificationsAlertAdapterBinding alert;
            public NotificationsRequestAdapterBinding request;

            public Holder(View view) {
                super(view);
            }
        }
    }
}
