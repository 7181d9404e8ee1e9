/*
 * Shows the users of the location selected in MainActivity, grouped by room, and lets a room admin
 * add users, review pending requests and open a room action dialog. loadLocationInfo reads the
 * location, its room list and a colour flag from shared MyUtils lists and a local SQLite table,
 * then fills two RecyclerViews: one for the users of the selected room and one with a card per
 * room. Button taps go through onClick, which opens a bottom sheet or dialog. The isReady flag
 * blocks further taps until a UsersListener callback or an exit path sets it back. The fragment
 * registers itself in the MyUtils singleton when its view is created and removes itself in
 * onDestroyView.
 */
package com.welvero.mobile.controllers.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.Application;
import com.welvero.mobile.databinding.BottomSheetUserAddDialogBinding;
import com.welvero.mobile.databinding.FragmentLocationUsersBinding;
import com.welvero.mobile.databinding.LocationCatalogItemBinding;
import com.welvero.mobile.databinding.LocationUserItemBinding;
import com.welvero.mobile.databinding.RequestItemBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.UsersListener;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.models.users.UsersModel;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Also implements UsersListener, so results of user add, update, delete, request and leave
 * operations come back here as boolean callbacks that show a snackbar and reopen input.
 */
public class FragmentUsers extends Fragment implements View.OnClickListener, UsersListener {

    public FragmentLocationUsersBinding binding;
    public Activity activity;
    /**
     * One adapter slot per room of usersModel; loadLocationInfo sizes the array to the room count
     * but creates only index 0.
     */
    public UsersAdapter[] adapters;
    /**
     * Entry from MyUtils.recentLocations picked for the selected location; stays null when none
     * matches, and every reader checks for that.
     */
    public UsersModel usersModel;
    public Dialog roomDialog;
    /**
     * Index of the room shown in usersRecycler, used for both usersModel.getRoom_list() and
     * adapters.
     */
    public int selectedPosition = 0;
    /**
     * Tap guard: a handled button tap sets it false so repeated taps are ignored, and result
     * callbacks or early exits set it true again.
     */
    public boolean isReady = true;
    /**
     * At most one snackbar is kept; showSnackbar and onDestroyView dismiss the previous one.
     */
    public Snackbar snackbar;
    public MainActivity mainActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException;
        // selectedLocationId and changeFragment are read from it later.
        mainActivity = (MainActivity) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears anything already in the container before this fragment's layout is inflated for
        // it.
        if (container != null) container.removeAllViews();
        binding = FragmentLocationUsersBinding.inflate(inflater, container, false);
        View root = binding.getRoot().getRootView();
        if (requireActivity() != null)
            activity = requireActivity();
        else activity = Application.instance.currentActivity;
        binding.buttonAdd.setOnClickListener(this);
        binding.buttonEdit.setOnClickListener(this);
        binding.buttonDismiss.setOnClickListener(this);
        binding.buttonRequests.setOnClickListener(this);
        // The layout animation runs the bottom-up entry animation when usersRecycler lays out its
        // first items.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_from_bottom);
        binding.usersRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.usersRecycler.setLayoutAnimation(controller);
        binding.usersRecycler.setItemViewCacheSize(-1);
        FlexboxLayoutManager catalogLayoutManager = new FlexboxLayoutManager(activity);
        // Flexbox integer constants: row direction, with items centred on the main axis and the
        // cross axis.
        catalogLayoutManager.setFlexDirection(0);
        catalogLayoutManager.setJustifyContent(2);
        catalogLayoutManager.setAlignItems(2);
        binding.catalogRecycler.setLayoutManager(catalogLayoutManager);
        binding.catalogRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.catalogRecycler.setItemViewCacheSize(-1);
        // Needs binding and activity set first, since it writes to views and opens the database
        // through activity.
        loadLocationInfo();
        // Registers this fragment in both MyUtils slots so results from elsewhere can reach it;
        // onDestroyView clears both slots again.
        MyUtils.getInstance().usersFragment = MyUtils.getInstance().requestSender = this;
        return root;
    }

    @Override
    public void onViewCreated(View view) {
    }

    @Override
    public void onDestroy() {
        // marks the lifecycle callback as handled
        called = true;
    }

    @Override
    public void onDetach() {
        called = true;
    }

    @Override
    public void onPause() {
        called = true;
    }

    @Override
    public void onResume() {
        called = true;
    }

    @Override
    public void onStart() {
        called = true;
    }

    @Override
    public void onDestroyView() {
        // Tears down what the view owns: the snackbar and room dialog are tied to this view's
        // layout and window, so they are closed before it goes.
        called = true;
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        if (roomDialog != null && roomDialog.isShowing())
            roomDialog.dismiss();
        // Clears the registration made in onCreateView, so MyUtils no longer holds a reference to
        // a fragment whose view is gone.
        MyUtils.getInstance().usersFragment = MyUtils.getInstance().requestSender = null;
    }

    @SuppressLint({"ResourceType", "InflateParams"})
    public final void showRequestsSheet(List<RequestModel> list) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_requests, null, false);
        // missingId tracks which lookup failed. It starts at the dismiss button and moves to the
        // recycler once the button is found, so the exception names the first view that is absent.
        int missingId = R.id.dismissButton;
        LinearLayout dismissButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dismissButton);
        if (dismissButton != null) {
            missingId = R.id.requestsRecycler;
            RecyclerView requestsRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.requestsRecycler);
            if (requestsRecycler != null) {
                bottomSheetDialog.setContentView((ConstraintLayout) view);
                // The list is a flex row of centred cards, like catalogRecycler; each
                // RequestsAdapter row gets the dialog so its actions can act on the sheet.
                dismissButton.setOnClickListener(new BottomSheetDismissClickListener(bottomSheetDialog, 1));
                FlexboxLayoutManager catalogLayoutManager = new FlexboxLayoutManager(activity);
                catalogLayoutManager.setFlexDirection(0);
                catalogLayoutManager.setJustifyContent(2);
                catalogLayoutManager.setAlignItems(2);
                requestsRecycler.setLayoutManager(catalogLayoutManager);
                requestsRecycler.setItemAnimator(new DefaultItemAnimator());
                requestsRecycler.setItemViewCacheSize(-1);
                requestsRecycler.setAdapter(new RequestsAdapter(list, bottomSheetDialog));
                bottomSheetDialog.show();
                // The dismiss listener is set after show(), and it gets the fragment so it can act
                // on this fragment when the sheet closes.
                bottomSheetDialog.setOnDismissListener(new FragmentUsersDismissListener(this, 2));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a required child view is absent. Example: if dismissButton exists but
        // requestsRecycler does not, the message names requestsRecycler.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("ResourceType")
    public final void showAddUserSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        BottomSheetUserAddDialogBinding bottomSheetBinding = BottomSheetUserAddDialogBinding.inflate(LayoutInflater.from(activity));
        bottomSheetDialog.setContentView(bottomSheetBinding.getRoot());
        bottomSheetBinding.buttonSubmit.setOnClickListener(new LocationsUsersActionClickListener(4 , this, bottomSheetBinding, bottomSheetDialog));
        bottomSheetBinding.buttonCancel.setOnClickListener(new BottomSheetDismissClickListener(bottomSheetDialog, 0));
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(new FragmentUsersDismissListener(this, 1));
    }

    /**
     * The field is invalid when its trimmed text fails MyUtils.emailRegex or is blank. It then
     * gets focus and a small-font error, and the method returns false so the caller stops.
     */
    public final boolean validateEmail(EditText editText) {
        if(!com.fasterxml.jackson.databind.AppHelpers.trimmedText(editText).matches(MyUtils.getInstance().emailRegex) || com.fasterxml.jackson.databind.AppHelpers.isBlank(editText)) {
            editText.requestFocus();
            editText.setError(Html.fromHtml("<small>"+ getString(R.string.email_invalid) + "</small>",Html.FROM_HTML_MODE_LEGACY));
            requestFocusDelayed(editText);
            return false;
        }
        return true;
    }

    /**
     * Despite the name, this does not request focus: it posts a ClearEditErrorTask for the field
     * on the main looper, to run 2000 ms later.
     */
    public static void requestFocusDelayed(@NonNull final EditText edit) {
        new android.os.Handler(Looper.getMainLooper())
                .postDelayed(new ClearEditErrorTask(edit, 1), 2000);
    }

    @Override
    public void onUserEdited(boolean status) {
        if(status) {
            String s = getString(R.string.user_added_successfully);
            // Duration 0 is Snackbar.LENGTH_LONG; every result callback in this class uses it.
            showSnackbar(activity.getColor(R.color.green_success), 0, s);
        }
        else {
            String s = getString(R.string.error_try_again);
            showSnackbar(activity.getColor(R.color.red_error), 0, s);
        }
        // Every result callback ends by setting isReady true, which reopens the buttons whatever
        // the outcome.
        isReady = true;
    }

    @Override
    public void onRequestSent(boolean status) {
        if(status) {
            String s = getString(R.string.location_saved);
            showSnackbar(activity.getColor(R.color.green_success), 0, s);
            // On success the users list is rebuilt through a DeferredCallRunnable posted to the UI
            // thread, since callbacks may arrive off the main thread.
            activity.runOnUiThread(new DeferredCallRunnable(this, 4));
        }
        else {
            String s = getString(R.string.error_try_again);
            showSnackbar(activity.getColor(R.color.red_error), 0, s);
        }
        isReady = true;
    }

    public final void refreshUsers() {
        // Public entry for the same UI-thread reload that the successful request and delete
        // callbacks schedule.
        activity.runOnUiThread(new DeferredCallRunnable(this, 4));
    }

    @Override
    public void onUserDeleted(boolean status) {
        if(status) {
            String s = getString(R.string.location_saved);
            showSnackbar(activity.getColor(R.color.green_success), 0, s);
            activity.runOnUiThread(new DeferredCallRunnable(this, 4));
        }
        else {
            String s = getString(R.string.error_try_again);
            showSnackbar(activity.getColor(R.color.red_error), 0, s);
        }
        isReady = true;
    }

    @Override
    public void onUserUpdated(boolean status) {
        if(status) {
            String s = getString(R.string.location_saved);
            showSnackbar(activity.getColor(R.color.green_success), 0, s);
        }
        else {
            String s = getString(R.string.error_try_again);
            showSnackbar(activity.getColor(R.color.red_error), 0, s);
        }
        isReady = true;
    }

    @SuppressLint("InflateParams")
    public final void showRoomDialog(String text, UserRoomModel userRoomModel) {
        // Only one room dialog exists at a time: a visible one is closed before its field is
        // replaced.
        if(roomDialog != null && roomDialog.isShowing())
            roomDialog.dismiss();
        roomDialog = new Dialog(activity);
        roomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable d = new ColorDrawable(ContextCompat.getColor(activity, R.color.black_text));
        // Alpha 200 of 255 makes the full-screen black_text backdrop about 78 percent opaque,
        // dimming the fragment behind the dialog.
        d.setAlpha(200);
        roomDialog.setContentView(R.layout.dialog_message_yes_no);
        if(roomDialog.getWindow() != null) {
            roomDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            roomDialog.getWindow().setBackgroundDrawable(d);
        }
        ((TextView)roomDialog.findViewById(R.id.dialogMessageText)).setText(text);
        ((Button)roomDialog.findViewById(R.id.noButton)).setOnClickListener(new ActionClickListener(this, 5));
        ((Button)roomDialog.findViewById(R.id.yesButton)).setOnClickListener(new MainPagesActionClickListener(4, this, userRoomModel));
        // The yes button receives the room model; this dismiss listener receives the fragment.
        roomDialog.setOnDismissListener(new FragmentUsersDismissListener(this, 0));
        // Buttons are reopened as the dialog is shown, rather than waiting for a result callback.
        isReady = true;
        roomDialog.show();
    }

    @Override
    public void onLocationLeft(boolean status) {
        if(status) {
            String s = getString(R.string.location_saved);
            showSnackbar(activity.getColor(R.color.green_success), 0, s);
        }
        else {
            String s = getString(R.string.error_try_again);
            showSnackbar(activity.getColor(R.color.red_error), 0, s);
        }
        isReady = true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == binding.buttonDismiss.getId()) {
            // Dismiss goes straight to MainActivity fragment 0 and does not check isReady.
            MyUtils.getInstance().animateView(v, 100, 1);
            mainActivity.changeFragment(0);
        }
        else if(v.getId() == binding.buttonAdd.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            if(isReady) {
                isReady = false;
                // The bounds check yields null when usersModel is missing or selectedPosition is
                // past the room list, for example index 2 of a two-room list.
                UserRoomModel userRoomModel = (usersModel != null && selectedPosition < usersModel.getRoom_list().size()) ? usersModel.getRoom_list().get(selectedPosition) : null;
                // Only the room admin may add users. A null room compares "" with the user's
                // email, so the admin-only snackbar is shown unless that email is itself "".
                if(Objects.equals(userRoomModel != null ? userRoomModel.getRoom_admin() : "", MyUtils.getInstance().getUserEmail())) {
                    // Locations listed in MyUtils.selectedLocations skip the user limit. Elsewhere
                    // the room must hold fewer than 4 users: with 3 the sheet opens, with 4 the
                    // limit snackbar appears.
                    if(MyUtils.getInstance().selectedLocations.contains(mainActivity.selectedLocationId))
                        showAddUserSheet();
                    else {
                        if(adapters[selectedPosition].getItemCount() < 4)
                            showAddUserSheet();
                        else {
                            // Each exit path that opens no sheet or dialog sets isReady back to
                            // true itself, so the buttons do not stay locked.
                            isReady = true;
                            String s = requireContext().getString(R.string.room_user_limit_reached);
                            showSnackbar(activity.getColor(R.color.red_error), 0, s);
                        }
                    }
                }
                else {
                    isReady = true;
                    String s = requireContext().getString(R.string.room_admin_only);
                    showSnackbar(activity.getColor(R.color.red_error), 0, s);
                }
            }
        }
        else if(v.getId() == binding.buttonEdit.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            if(isReady) {
                isReady = false;
                UserRoomModel userRoomModel = (usersModel != null && selectedPosition < usersModel.getRoom_list().size()) ? usersModel.getRoom_list().get(selectedPosition) : null;
                if(Objects.equals(userRoomModel != null ? userRoomModel.getRoom_admin() : "", MyUtils.getInstance().getUserEmail())) {
                    // Admins and other members get the same dialog with different titles;
                    // userRoomModel may be null here if the bounds check failed.
                    showRoomDialog(requireContext().getString(R.string.room_dialog_title_admin), userRoomModel);
                }
                else {
                    showRoomDialog(requireContext().getString(R.string.room_dialog_title_user), userRoomModel);
                }
            }
        }
        else if(v.getId() == binding.buttonRequests.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            if(isReady) {
                isReady = false;
                if(MyUtils.getInstance().callHistory != null && !MyUtils.getInstance().callHistory.isEmpty()) {
                    try {
                        // Keeps only the entries of MyUtils.callHistory that LocationUsersFilter
                        // mode 0 accepts; an empty result shows the no-requests snackbar instead
                        // of an empty sheet.
                        List<RequestModel> list = MyUtils.getInstance().callHistory.stream()
                                .filter(new LocationUsersFilter(this, 0))
                                .collect(Collectors.toList());
                        if (!list.isEmpty())
                            showRequestsSheet(list);
                        else {
                            isReady = true;
                            String s = requireContext().getString(R.string.no_requests);
                            showSnackbar(activity.getColor(R.color.red_error), 0, s);
                        }
                    }
                    catch(Exception e) {
                        // Any failure while filtering or building the sheet is logged, and isReady
                        // is reset so the buttons work again.
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                        isReady = true;
                    }
                }
                else {
                    isReady = true;
                    String s = requireContext().getString(R.string.no_requests);
                    showSnackbar(activity.getColor(R.color.red_error), 0, s);
                }
            }
        }
    }

    @SuppressLint("Range")
    public final void loadLocationInfo() {
        usersModel = MyUtils.getInstance().recentLocations.stream()
                .filter(new LocationUsersFilter(this, 1))
                .findAny()
                .orElse(null);
        if(usersModel != null) {
            // Set only when the location is found and its type is LOCATION_TYPE_VERT; it decides
            // whether the room catalog row is shown.
            boolean isVert = false;
            MyLocationModel location = MyUtils.getInstance().myLocations.stream()
                    .filter(new LocationUsersFilter(this, 2))
                    .findAny()
                    .orElse(null);
            if(location != null) {
                binding.locationName.setText(location.getLocation_name());
                DataBaseHelper dbHelper = DataBaseHelper.getInstance(activity);
                // Stays 0 when no row matches or the query fails, which falls to the default card
                // colour below.
                int flag = 0;
                String t = mainActivity.selectedLocationId;
                SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
                Cursor cursor = null;
                try {
                    String[] args = {"locationId", "locationName", "type", "item_position", "item_flag" };
                    String selection = "locationId=?";
                    // The id is encrypted before it is compared, so the locationId column is
                    // matched against the encrypted form of the id.
                    String[] selectionArgs = {AesEncryptDecrypt.encrypt(t)};
                    cursor = sqLiteDatabase.query("MyLocations", args, selection, selectionArgs, null, null, null, null);
                    if(cursor != null && cursor.moveToFirst())
                        flag = cursor.getInt(cursor.getColumnIndexOrThrow("item_flag"));
                }
                catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                finally {
                    // The cursor is closed in finally so it is released even when the query or
                    // column lookup throws.
                    if(cursor != null && !cursor.isClosed())
                        cursor.close();
                }
                // tint by the colour flag stored for this location
                Context context = dbHelper.context;
                int color;
                // Flags 1 to 15 each pick a fixed colour. Any other value, including the 0
                // fallback, uses the card colour of the current dark or light theme.
                switch (flag) {
                    case 1:
                        color = context.getColor(R.color.red_error);
                        break;
                    case 2:
                        color = context.getColor(R.color.flag_blue);
                        break;
                    case 3:
                        color = context.getColor(R.color.flag_deep_purple);
                        break;
                    case 4:
                        color = context.getColor(R.color.green_success);
                        break;
                    case 5:
                        color = context.getColor(R.color.flag_grey);
                        break;
                    case 6:
                        color = context.getColor(R.color.flag_deep_orange);
                        break;
                    case 7:
                        color = context.getColor(R.color.flag_violet);
                        break;
                    case 8:
                        color = context.getColor(R.color.flag_blue_dark);
                        break;
                    case 9:
                        color = context.getColor(R.color.flag_yellow);
                        break;
                    case 10:
                        color = context.getColor(R.color.flag_black);
                        break;
                    case 11:
                        color = context.getColor(R.color.flag_brown);
                        break;
                    case 12:
                        color = context.getColor(R.color.flag_cyan);
                        break;
                    case 13:
                        color = context.getColor(R.color.brand_blue);
                        break;
                    case 14:
                        color = context.getColor(R.color.flag_blue_grey);
                        break;
                    case 15:
                        color = context.getColor(R.color.flag_teal);
                        break;
                    default:
                        color = context.getColor(MyUtils.getInstance().darkMode ? R.color.card_dark : R.color.card_light);
                        break;
                }
                binding.backgroundText.setBackgroundTintList(ColorStateList.valueOf(color));
                isVert = Objects.equals(location.getLocation_type(), AppEnums.LOCATION_TYPE_VERT.name());
            }
            // With an empty room list no adapter is set and the admin controls keep their previous
            // visibility.
            if(!usersModel.getRoom_list().isEmpty()) {
                UserRoomModel userRoomModel = usersModel.getRoom_list().get(0);
                selectedPosition = 0;
                // Sized to the room count but only slot 0 is built here, for the first room, which
                // becomes the selected one.
                adapters = new UsersAdapter[usersModel.getRoom_list().size()];
                adapters[0] = new UsersAdapter(userRoomModel);
                // The add button, requests button and admin label are shown only when the first
                // room's admin is the signed-in user's email; otherwise they are GONE.
                binding.buttonAdd.setVisibility(usersModel.getRoom_list().get(selectedPosition).getRoom_admin().equals(MyUtils.getInstance().getUserEmail()) ? View.VISIBLE : View.GONE);
                binding.buttonRequests.setVisibility(usersModel.getRoom_list().get(selectedPosition).getRoom_admin().equals(MyUtils.getInstance().getUserEmail()) ? View.VISIBLE : View.GONE);
                binding.adminLabel.setVisibility(usersModel.getRoom_list().get(selectedPosition).getRoom_admin().equals(MyUtils.getInstance().getUserEmail()) ? View.VISIBLE : View.GONE);
                binding.usersRecycler.setAdapter(adapters[0]);
            }
            if(isVert) {
                CatalogAdapter catalogAdapter = new CatalogAdapter();
                binding.catalogRecycler.setAdapter(catalogAdapter);
            }
        }
    }

    /**
     * Lists the users of one room. It is bound to that room's model and reads its users list live
     * on each bind and count.
     */
    public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UserHolder> {
        /**
         * Both fields point to the enclosing fragment, giving click listeners created here a route
         * back to it.
         */
        public final FragmentUsers fragment = FragmentUsers.this, outer = fragment;
        public final UserRoomModel room;

        public UsersAdapter(UserRoomModel room) {
            this.room = room;
        }

        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            LocationUserItemBinding binding = LocationUserItemBinding.inflate(layoutInflater, parent, false);
            UserHolder userHolder = new UserHolder(binding.getRoot());
            userHolder.binding = binding;
            return userHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            UserDetailModel user = room.getUsers().get(position);
            holder.binding.setUser(user);
            // A row is clickable only for the room admin, and never on the admin's own row. Other
            // rows are drawn at 0.7 alpha.
            if(room.getRoom_admin().equals(MyUtils.getInstance().getUserEmail()) && !MyUtils.getInstance().getUserEmail().equals(user.getEmail())) {
                holder.binding.card.setAlpha(1f);
                holder.binding.card.setOnClickListener(new MainPagesActionClickListener(5, this, user));
            }
            else holder.binding.card.setAlpha(0.7f);
        }

        @Override
        public int getItemCount() {
            return room.getUsers().size();
        }

        /**
         * Returns false when any member's email equals newEmail exactly, using case-sensitive
         * String.equals; an empty room always returns true.
         */
        public final boolean canAddEmail(String newEmail) {
            for (UserDetailModel member : room.getUsers()) {
                if (member.getEmail().equals(newEmail)) {
                    return false;
                }
            }
            return true;
        }

        public static class UserHolder extends RecyclerView.ViewHolder {
            public LocationUserItemBinding binding;

            public UserHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One card per room of usersModel, titled with block and room number; the card at
     * selectedPosition is highlighted.
     */
    public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogHolder> {
        public final FragmentUsers fragment = FragmentUsers.this;

        @NonNull
        @Override
        public CatalogAdapter.CatalogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LocationCatalogItemBinding binding = LocationCatalogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            CatalogHolder catalogHolder = new CatalogHolder(binding.getRoot());
            catalogHolder.binding = binding;
            return catalogHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull CatalogAdapter.CatalogHolder holder, int position) {
            // Reads usersModel at bind time, so this adapter is only attached when
            // loadLocationInfo has found a non-null model.
            UserRoomModel item = usersModel.getRoom_list().get(position);
            holder.binding.titleText.setText(item.getBlock_num() + " " + item.getRoom_num() + " ");
            // Selected card: highlight background with white text. Others: theme card colour with
            // text contrasting the theme.
            if(selectedPosition == position) {
                holder.binding.cardContainer.setCardBackgroundColor(activity.getColor(R.color.selected_card_background));
                int color = activity.getColor(R.color.white_text);
                holder.binding.titleText.setTextColor(color);
            }
            else {
                holder.binding.cardContainer.setCardBackgroundColor(activity.getColor(MyUtils.getInstance().darkMode ? R.color.card_dark : R.color.card_light));
                int color = activity.getColor(MyUtils.getInstance().darkMode ? R.color.white_text : R.color.black_text);
                holder.binding.titleText.setTextColor(color);
            }
            // The listener gets the position, holder and room, so it can switch which room's users
            // are shown.
            holder.binding.cardContainer.setOnClickListener(new GalleryUsersItemClickListener(this, position, holder, item));
        }

        @Override
        public int getItemCount() {
            return usersModel.getRoom_list().size();
        }

        public static class CatalogHolder extends RecyclerView.ViewHolder {
            public LocationCatalogItemBinding binding;

            public CatalogHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Requires binding to exist, since the snackbar is anchored to binding.rootLayout; any
     * snackbar already shown is dismissed first.
     */
    public void showSnackbar(int color, int duration, String message) {
        if(snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = Snackbar.make(binding.rootLayout, message, duration);
        View view = snackbar.getView();
        view.setBackgroundColor(color);
        TextView messageLabel = view.findViewById(R.id.snackbar_text);
        messageLabel.setGravity(Gravity.CENTER);
        messageLabel.setTextColor(activity.getColor(R.color.white_text));
        messageLabel.setTextSize(14);
        // Centred white 14sp text with up to 5 lines, so longer messages wrap instead of being cut
        // to the default line count.
        messageLabel.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Rows for the filtered request list shown in the request bottom sheet, each with two action
     * cards.
     */
    public class RequestsAdapter extends RecyclerView.Adapter<RequestsAdapter.MyViewHolder> {
        public final FragmentUsers outer = FragmentUsers.this;
        public final List<RequestModel> requests;
        public final BottomSheetDialog dialog;
        /**
         * Set to true when the adapter is built; nothing in this class reads or changes it.
         */
        public boolean isActive;

        public RequestsAdapter(List<RequestModel> requests, BottomSheetDialog bottomSheetDialog) {
            this.requests = requests;
            this.isActive = true;
            this.dialog = bottomSheetDialog;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_item, parent, false);
            RequestItemBinding binding = RequestItemBinding.bind(view);
            MyViewHolder myViewHolder = new MyViewHolder(binding.getRoot());
            myViewHolder.binding = binding;
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RequestsAdapter.MyViewHolder holder, int position) {
            RequestModel requestItem = requests.get(position);
            // The row shows the requested email; each card's listener gets the request model, and
            // the first card also gets the holder.
            holder.binding.inputField.setText(requestItem.getRequested_mail());
            holder.binding.firstCard.setOnClickListener(new LocationsUsersActionClickListener(2, this, holder, requestItem));
            holder.binding.secondCard.setOnClickListener(new MainPagesActionClickListener(2, this, requestItem));
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public RequestItemBinding binding;

            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
