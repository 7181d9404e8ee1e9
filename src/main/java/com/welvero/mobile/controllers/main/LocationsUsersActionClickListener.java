package com.welvero.mobile.controllers.main;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.BottomSheetLocationPasswordDialogBinding;
import com.welvero.mobile.databinding.BottomSheetUserAddDialogBinding;
import com.welvero.mobile.databinding.LocationItemBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.SubscribeOrUnSubscribeTopicModel;
import com.welvero.mobile.models.mylocations.DoorPassModel;
import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.RoomUserEditModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.MenuBaseAdapter;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class LocationsUsersActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object target;
    public final Object payload;

    public LocationsUsersActionClickListener(int type, Object owner, Object target, Object payload) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    public LocationsUsersActionClickListener(FragmentLocations.ViewPagerAdapter viewPagerAdapter, LocationsModel locationsModel, LocationItemBinding locationItemBinding) {
        this.type = 1;
        this.owner = viewPagerAdapter;
        this.payload = locationsModel;
        this.target = locationItemBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object payload = this.payload;
        Object target = this.target;
        Object owner = this.owner;
        switch (type) {
            case 0:
                // toggles "do not disturb" for a location
                FragmentLocations.ViewPagerAdapter viewPagerAdapter = (FragmentLocations.ViewPagerAdapter) owner;
                viewPagerAdapter.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                boolean[] disturbState = (boolean[]) target;
                boolean disturbEnabled = !disturbState[0];
                disturbState[0] = disturbEnabled;
                ArrayList arrayList = new ArrayList();
                LocationsModel locationsModel = (LocationsModel) payload;
                Iterator<MyLocationRoomModel> it = locationsModel.getLocation_rooms().iterator();
                while (it.hasNext()) {
                    MyLocationRoomModel next = it.next();
                    MyUtils myUtils = MyUtils.getInstance();
                    int blockNum = Integer.parseInt(next.getBlock_num());
                    myUtils.getClass();
                    String padTwoDigits = MyUtils.padTwoDigits(blockNum);
                    MyUtils roomUtils = MyUtils.getInstance();
                    int roomNum = Integer.parseInt(next.getRoom_num());
                    roomUtils.getClass();
                    String padThreeDigits = MyUtils.padThreeDigits(roomNum);
                    StringBuilder newCallBuilder = new StringBuilder();
                    newCallBuilder.append(locationsModel.getLocation_id());
                    newCallBuilder.append(padTwoDigits);
                    newCallBuilder.append(padThreeDigits);
                    AppEnums callNew = AppEnums._CALL_NEW;
                    newCallBuilder.append(callNew.name());
                    String newCallTopic = newCallBuilder.toString();
                    StringBuilder updateCallBuilder = new StringBuilder();
                    updateCallBuilder.append(locationsModel.getLocation_id());
                    updateCallBuilder.append(padTwoDigits);
                    updateCallBuilder.append(padThreeDigits);
                    AppEnums callUpdate = AppEnums._CALL_UPDATE;
                    updateCallBuilder.append(callUpdate.name());
                    String updateCallTopic = updateCallBuilder.toString();
                    arrayList.add(newCallTopic);
                    arrayList.add(updateCallTopic);
                }
                SubscribeOrUnSubscribeTopicModel subscribeOrUnSubscribeTopicModel = new SubscribeOrUnSubscribeTopicModel(MyUtils.getInstance().getUserMail(), com.fasterxml.jackson.databind.AppHelpers.localeName(), MyUtils.getInstance().getDeviceId(), locationsModel.getLocation_id(), arrayList);
                String[] topics = (String[]) arrayList.toArray(new String[0]);
                FragmentLocations fragmentLocations = viewPagerAdapter.outer;
                if (disturbEnabled) {
                    locationsModel.setDisturb_icon_res(ContextCompat.getDrawable(fragmentLocations.activity, R.drawable.material_ic_do_not_disturb_on_24px));
                    String disturbOnMessage = String.format(fragmentLocations.requireContext().getString(R.string.location_disturb_on), locationsModel.getLocation_name());
                    MyUtils.getInstance().getClass();
                    MyUtils.showWarningToast(disturbOnMessage);
                    MyUtils.getInstance().getClass();
                    MyUtils.registerTopics(topics, fragmentLocations.activity);
                    RetrofitRequests.subscribeTopic(subscribeOrUnSubscribeTopicModel);
                } else {
                    locationsModel.setDisturb_icon_res(ContextCompat.getDrawable(fragmentLocations.activity, R.drawable.outline_notifications_active_24px));
                    String disturbOffMessage = String.format(fragmentLocations.requireContext().getString(R.string.location_disturb_off), locationsModel.getLocation_name());
                    MyUtils.getInstance().getClass();
                    MyUtils.showWarningToast(disturbOffMessage);
                    MyUtils.getInstance().getClass();
                    MyUtils.unsubscribeTopics(topics, fragmentLocations.activity);
                    RetrofitRequests.unsubscribeTopic(subscribeOrUnSubscribeTopicModel);
                }
                MyUtils.getInstance().getPreferences().edit().putBoolean(locationsModel.getLocation_id() + "_disturb", disturbState[0]).commit();
                return;
            case 1:
                // opens the location's action menu
                FragmentLocations.ViewPagerAdapter pagerAdapter = (FragmentLocations.ViewPagerAdapter) owner;
                pagerAdapter.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                LocationsModel menuLocation = (LocationsModel) payload;
                boolean anyMatch = menuLocation.getDevice_list().stream().anyMatch(new IndoorDeviceFilter(15));
                FragmentLocations menuFragment = pagerAdapter.outer;
                PowerMenuItem doorPassItem = new PowerMenuItem(menuFragment.getString(R.string.online_door_pass), (int) R.drawable.navigation_app_doorpass);
                PowerMenuItem shareItem = new PowerMenuItem(menuFragment.getString(R.string.share_site), (int) R.drawable.navigation_app_share);
                PowerMenuItem requestShareItem = new PowerMenuItem(menuFragment.getString(R.string.request_share_site), (int) R.drawable.request_app_share);
                PowerMenuItem unshareItem = new PowerMenuItem(menuFragment.getString(R.string.unshare_site), (int) R.drawable.trash);
                PowerMenu.Builder builder = new PowerMenu.Builder(menuFragment.activity);
                builder.addItem(doorPassItem);
                builder.addItem(shareItem);
                builder.addItem(requestShareItem);
                builder.menuAnimation = MenuAnimation.SHOWUP_TOP_LEFT;
                builder.menuRadius = 10.0f;
                builder.menuShadow = 10.0f;
                builder.padding = 24;
                builder.textSize = 13;
                builder.menuColor = ContextCompat.getColor(menuFragment.activity, MyUtils.getInstance().isDarkTheme ? R.color.blackBg20Color : R.color.whiteBgColor);
                builder.textGravity = 8388627;
                builder.textTypeface = Typeface.create("sans-serif-medium", 1);
                builder.selectedTextColor = -1;
                builder.circularEffect = CircularEffect.BODY;
                builder.textColor = menuFragment.activity.getColor(MyUtils.getInstance().isDarkTheme ? R.color.separatorColor : R.color.primaryColor);
                builder.menuItemClickListener = new LocationMenuItemClickListener(pagerAdapter, menuLocation, (LocationItemBinding) target);
                PowerMenu menu = builder.build();
                menuFragment.powerMenu = menu;
                if (anyMatch) {
                    MenuBaseAdapter menuAdapter = menu.adapter;
                    menuAdapter.itemList.add(unshareItem);
                    menuAdapter.notifyDataSetChanged();
                }
                AbstractPowerMenu powerMenu = menuFragment.powerMenu;
                powerMenu.getClass();
                ImageView imageView = ((LocationItemBinding) target).secondaryIcon;
                powerMenu.showPopup(imageView, new androidx.core.content.res.UiTask(14, powerMenu, imageView));
                return;
            case 2:
                // sends a share request for the typed e-mail address
                FragmentUsers.RequestsAdapter requestsAdapter = (FragmentUsers.RequestsAdapter) owner;
                if (requestsAdapter.isActive) {
                    requestsAdapter.isActive = false;
                    view.startAnimation(MyUtils.getInstance().dimAnimation);
                    FragmentUsers fragmentUsers = requestsAdapter.outer;
                    FragmentUsers.RequestsAdapter.MyViewHolder myViewHolder = (FragmentUsers.RequestsAdapter.MyViewHolder) target;
                    if (fragmentUsers.validateEmail(myViewHolder.binding.inputField)) {
                        String requestedMail = myViewHolder.binding.inputField.getText().toString().trim().toLowerCase();
                        if (fragmentUsers.adapters[fragmentUsers.selectedPosition].canAddEmail(requestedMail)) {
                            requestsAdapter.dialog.dismiss();
                            requestsAdapter.isActive = true;
                            String successMessage = fragmentUsers.requireContext().getString(R.string.user_check_successful);
                            fragmentUsers.showSnackbar(fragmentUsers.activity.getColor(R.color.companyColor), -2, successMessage);
                            RequestModel requestModel = (RequestModel) payload;
                            requestModel.setRequested_mail(requestedMail);
                            RetrofitRequests.sendNotificationRequest(fragmentUsers.activity, requestModel);
                            return;
                        }
                        myViewHolder.binding.inputField.requestFocus();
                        myViewHolder.binding.inputField.setError(Html.fromHtml("<medium>" + fragmentUsers.getString(R.string.back_email_error) + "</medium>", 0));
                        EditText inputField = myViewHolder.binding.inputField;
                        FragmentUsers.requestFocusDelayed(inputField);
                        requestsAdapter.isActive = true;
                        return;
                    }
                    requestsAdapter.isActive = true;
                    return;
                }
                return;
            case 3:
                // validates the door password and starts sending it to the doors
                FragmentLocations passwordFragment = (FragmentLocations) owner;
                passwordFragment.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                BottomSheetLocationPasswordDialogBinding passwordBinding = (BottomSheetLocationPasswordDialogBinding) target;
                EditText passwordInput = passwordBinding.passwordInput;
                if (passwordInput != null) {
                    String password = com.fasterxml.jackson.databind.AppHelpers.trimmedText(passwordInput);
                    if (password.isEmpty()) {
                        passwordInput.requestFocus();
                        passwordInput.setError(Html.fromHtml("<small>" + passwordFragment.getString(R.string.oldPasswordError) + "</small>", 0));
                        FragmentLocations.showKeyboardLater(passwordInput);
                        return;
                    }
                    if (password.length() != 4) {
                        passwordInput.requestFocus();
                        passwordInput.setError(Html.fromHtml("<small>" + passwordFragment.getString(R.string.passwordLengthError) + "</small>", 0));
                        FragmentLocations.showKeyboardLater(passwordInput);
                        return;
                    }
                    if ("0123".equals(password) || "1234".equals(password) || "2345".equals(password) || "3456".equals(password) || "4567".equals(password) || "5678".equals(password) || "6789".equals(password)) {
                        passwordInput.requestFocus();
                        passwordInput.setError(Html.fromHtml("<small>" + passwordFragment.getString(R.string.passwordSequenceError) + "</small>", 0));
                        FragmentLocations.showKeyboardLater(passwordInput);
                        return;
                    }
                    MyUtils.getInstance().getClass();
                    try {
                        Integer.parseInt(password);
                    } catch (NumberFormatException | NullPointerException e) {
                        passwordInput.requestFocus();
                        passwordInput.setError(Html.fromHtml("<small>" + passwordFragment.getString(R.string.passwordDigitOnly) + "</small>", 0));
                        FragmentLocations.showKeyboardLater(passwordInput);
                        return;
                    }
                    if (password.charAt(0) == password.charAt(1) && password.charAt(1) == password.charAt(2) && password.charAt(2) == password.charAt(3)) {
                        passwordInput.requestFocus();
                        passwordInput.setError(Html.fromHtml("<small>" + passwordFragment.getString(R.string.passwordAllSame) + "</small>", 0));
                        FragmentLocations.showKeyboardLater(passwordInput);
                        return;
                    }
                    String doorPassword = com.fasterxml.jackson.databind.AppHelpers.trimmedText(passwordBinding.passwordInput);
                    LocationsModel passLocation = (LocationsModel) payload;
                    MyLocationRoomModel myLocationRoomModel = passLocation.getLocation_rooms().get(passwordFragment.selectedCatalogPosition);
                    passwordFragment.doorPassModels = new ArrayList<>();
                    for (MyLocationDeviceModel myLocationDeviceModel : passLocation.getDevice_list()) {
                        if (Objects.equals(myLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_BLOCK_DOOR.name()) && Objects.equals(myLocationDeviceModel.getBlock_num(), myLocationRoomModel.getBlock_num()) || Objects.equals(myLocationDeviceModel.getType(), AppEnums.DEVICE_TYPE_SITE_DOOR.name())) {
                            MyUtils.getInstance().getClass();
                            passwordFragment.doorPassModels.add(new DoorPassModel(MyUtils.generateCallId(), doorPassword, myLocationDeviceModel.getSip(), myLocationRoomModel.getBlock_num(), myLocationRoomModel.getRoom_num()));
                        }
                    }
                    passwordFragment.scenarioDialog.dismiss();
                    if (passwordFragment.doorPassModels.isEmpty()) {
                        return;
                    }
                    Dialog dialog = passwordFragment.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        passwordFragment.progressDialog.dismiss();
                    }
                    Dialog newDialog = new Dialog(passwordFragment.activity);
                    passwordFragment.progressDialog = newDialog;
                    newDialog.requestWindowFeature(1);
                    passwordFragment.progressDialog.setCanceledOnTouchOutside(false);
                    int color = ContextCompat.getColor(passwordFragment.activity, R.color.whiteBgColor);
                    Drawable colorDrawable = new ColorDrawable(color);
                    colorDrawable.setAlpha(200);
                    passwordFragment.progressDialog.setContentView(R.layout.dialog_calling_device);
                    if (passwordFragment.progressDialog.getWindow() != null) {
                        passwordFragment.progressDialog.getWindow().setLayout(-1, -1);
                        passwordFragment.progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
                    }
                    passwordFragment.doorPassInputLayout = passwordFragment.progressDialog.findViewById(R.id.door_pass_input_layout);
                    passwordFragment.doorPassResultLayout = passwordFragment.progressDialog.findViewById(R.id.door_pass_result_layout);
                    passwordFragment.doorPassCounter = passwordFragment.progressDialog.findViewById(R.id.call_count);
                    Button button = passwordFragment.progressDialog.findViewById(R.id.call_exit_btn);
                    passwordFragment.doorPassResultList = passwordFragment.progressDialog.findViewById(R.id.call_result_recycler_view);
                    passwordFragment.doorPassInputLayout.setVisibility(View.VISIBLE);
                    passwordFragment.doorPassResultLayout.setVisibility(View.GONE);
                    button.setOnClickListener(new LocationDialogClickListener(passwordFragment, 5));
                    passwordFragment.progressDialog.show();
                    passwordFragment.doorPassIndex = 0;
                    passwordFragment.sendNextDoorPass();
                    return;
                }
                return;
            default:
                // adds the typed e-mail address as a room user
                FragmentUsers usersFragment = (FragmentUsers) owner;
                usersFragment.getClass();
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                BottomSheetUserAddDialogBinding bottomSheetUserAddDialogBinding = (BottomSheetUserAddDialogBinding) target;
                if (usersFragment.validateEmail(bottomSheetUserAddDialogBinding.nameInput)) {
                    String email = bottomSheetUserAddDialogBinding.nameInput.getText().toString().trim().toLowerCase();
                    if (usersFragment.adapters[usersFragment.selectedPosition].canAddEmail(email)) {
                        String addedMessage = usersFragment.requireContext().getString(R.string.user_check_successful);
                        usersFragment.showSnackbar(usersFragment.activity.getColor(R.color.companyColor), -2, addedMessage);
                        RoomUserEditModel roomUserEditModel = new RoomUserEditModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), usersFragment.mainActivity.locationId, ((UserRoomModel) usersFragment.usersModel.getRoom_list().get(usersFragment.selectedPosition)).getBlock_num(), ((UserRoomModel) usersFragment.usersModel.getRoom_list().get(usersFragment.selectedPosition)).getRoom_num(), email);
                        RetrofitRequests.editRoomUser(usersFragment.activity, roomUserEditModel);
                        MyUtils.getInstance().getClass();
                        MyUtils.hideKeyboard(usersFragment.mainActivity);
                        ((BottomSheetDialog) payload).dismiss();
                        return;
                    }
                    bottomSheetUserAddDialogBinding.nameInput.requestFocus();
                    bottomSheetUserAddDialogBinding.nameInput.setError(Html.fromHtml("<medium>" + usersFragment.getString(R.string.back_email_error) + "</medium>", 0));
                    EditText nameInput = bottomSheetUserAddDialogBinding.nameInput;
                    FragmentUsers.requestFocusDelayed(nameInput);
                    return;
                }
                return;
        }
    }
}
