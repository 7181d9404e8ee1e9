/*
 * Shows one block of a vertical location as two tabbed lists, doors and rooms, and lets the user
 * add, rename and remove them before returning to the block overview. onCreateView takes the block
 * from a deep copy of the host activity's location when one can be made, and both adapters read
 * and change that same block list in place. Adding runs in steps: a tap on cardOne opens the QR
 * scanner or queues handler message 102; the handler then appends the new model and posts a UI
 * task. The host activity calls back through the listener methods. The clickable flag blocks a
 * second tap while an action is still running.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.AdminLocationDeviceAdapterBinding;
import com.welvero.mobile.databinding.AdminLocationRoomAdapterBinding;
import com.welvero.mobile.databinding.FragmentVertBlockDetailBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

/**
 * Acts as its own click listener and handler callback, and receives the update callbacks declared
 * by the host activity's listener interface.
 */
public class FragmentUpdateVertBlockDetail extends Fragment implements View.OnClickListener, Handler.Callback, ActivityUpdateVertLocation.OnVertUpdateListenerActivity {
    public FragmentVertBlockDetailBinding binding;
    public Activity hostActivity;
    public boolean darkMode;
    public DoorsAdapter doorsAdapter;
    public RoomsAdapter roomsAdapter;
    /**
     * Either "Door" or "Room". The add button on cardOne reads it to decide which list grows.
     */
    public String selectedTab = "Door";
    /**
     * Set false when an action starts, so repeated taps are ignored, and set true again when that
     * action cannot go ahead or its flow ends.
     */
    public boolean clickable = true;
    public Dialog firstDialog;
    public Dialog roomDialog;
    public Dialog doorDialog;
    public ActivityUpdateVertLocation activity;
    public Handler handler;
    /**
     * Shared by both adapters: their item counts and bound rows come straight from this block's
     * door and room lists.
     */
    public DtoLocationBlockModel block;
    /**
     * Read only by handler message 101, together with the next two fields, when it builds the new
     * door. A null or empty value falls back to a default there.
     */
    public String pendingMac;
    public String pendingDeviceType;
    public String defaultDoorNum = "1";
    /**
     * Kept from the last onRoomSelected call that was not cancelled.
     */
    public MacControlModel macControl;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type, so this fragment only works inside ActivityUpdateVertLocation.
        activity = (ActivityUpdateVertLocation) requireActivity();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVertBlockDetailBinding.inflate(inflater, container);
        View root = binding.getRoot().getRootView();
        if (requireActivity() != null) {
            hostActivity = requireActivity();
        } else {
            hostActivity = Application.instance.currentActivity;
        }
        // Read once here and used by both the tab highlight colours and the row text colours.
        darkMode = MyUtils.getInstance().isDarkTheme;
        binding.cardTwo.setOnClickListener(this);
        binding.cardThree.setOnClickListener(this);
        binding.cardOne.setOnClickListener(this);
        binding.cardFour.setOnClickListener(this);
        // The door tab is the starting state, so the door list is shown and the room list and
        // search box are hidden.
        binding.listOne.setVisibility(View.VISIBLE);
        binding.listTwo.setVisibility(View.GONE);
        binding.listOne.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        binding.listTwo.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        binding.headerText.setText(requireContext().getString(R.string.str_doors));
        binding.searchView.clearFocus();
        binding.searchView.setVisibility(View.GONE);
        // The selected tab card and label get one colour pair. The other tab gets the same pair
        // reversed, so the two tabs swap colours in dark and light theme.
        binding.cardTwo.setCardBackgroundColor(hostActivity.getColor(darkMode ? R.color.ss_blue_light : R.color.ss_blue_dark));
        binding.labelOne.setTextColor(hostActivity.getColor(darkMode ? R.color.ss_bg : R.color.label_color));
        binding.cardThree.setCardBackgroundColor(hostActivity.getColor(!darkMode ? R.color.ss_blue_light : R.color.ss_blue_dark));
        binding.labelThree.setTextColor(hostActivity.getColor(!darkMode ? R.color.ss_bg : R.color.label_color));
        // Bound to the main looper with this fragment as callback, so delayed messages 101 and 102
        // run handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        // Edits then go to a copy of the location. If deepCopyVert returns null, the activity's
        // own location object is edited directly.
        DtoLocationVertModel location = MyUtils.getInstance().deepCopyVert(activity.location);
        if (location == null) {
            location = activity.location;
        }
        binding.labelTwo.setText(location.getLocation_name());
        // The first block the predicate accepts is used. block is dereferenced on the next line,
        // so one block must match.
        block = location.getLocation_blocks().stream().filter(new UpdateBlockDetailNumberPredicate(this, 2)).findAny().orElse(null);
        binding.labelFour.setText(String.format(hostActivity.getResources().getString(R.string.str_block_no), Integer.parseInt(block.getBlock_num())));
        clickable = true;
        selectedTab = "Door";
        doorsAdapter = new DoorsAdapter();
        binding.listOne.removeAllViews();
        FadeInUpAnimator animator = new FadeInUpAnimator();
        binding.listOne.setItemAnimator(animator);
        if (binding.listOne.getItemAnimator() != null) {
            // The four timing values are set the same way on both lists.
            binding.listOne.getItemAnimator().c = 150;
            binding.listOne.getItemAnimator().d = 250;
            binding.listOne.getItemAnimator().e = 250;
            binding.listOne.getItemAnimator().f = 250;
        }
        // One layout animation controller is shared by the door list and the room list.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_from_bottom);
        binding.listOne.setHasFixedSize(false);
        binding.listOne.setNestedScrollingEnabled(false);
        binding.listOne.setLayoutAnimation(controller);
        binding.listOne.setAdapter(doorsAdapter);
        // Rooms are sorted by their room-number string before the adapter binds them. String order
        // matches numeric order only while every number has the same padded width, for example
        // "009" before "010".
        block.getBlock_rooms().sort(Comparator.comparing(DtoLocationRoomModel::getRoom_no));
        roomsAdapter = new RoomsAdapter();
        binding.listTwo.removeAllViews();
        binding.listTwo.setItemAnimator(new FadeInUpAnimator());
        if (binding.listTwo.getItemAnimator() != null) {
            binding.listTwo.getItemAnimator().c = 150;
            binding.listTwo.getItemAnimator().d = 250;
            binding.listTwo.getItemAnimator().e = 250;
            binding.listTwo.getItemAnimator().f = 250;
        }
        binding.listTwo.setHasFixedSize(false);
        binding.listTwo.setNestedScrollingEnabled(false);
        binding.listTwo.setLayoutAnimation(controller);
        binding.listTwo.setAdapter(roomsAdapter);
        // Typing in the search box is handled by RoomSearchQueryTextListener. The two static find
        // methods below look up a room index by number or by administrator prefix.
        binding.searchView.setOnQueryTextListener(new RoomSearchQueryTextListener(this));
        SearchView.SearchAutoComplete searchAutoComplete = binding.searchView.findViewById(R.id.search_src_text);
        if (searchAutoComplete != null) {
            searchAutoComplete.setTextSize(13f);
        }
        // Registers this fragment with the activity. onDestroy clears it again.
        activity.currentFragment = this;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root, 3));
        return root;
    }

    @Override
    public void onPause() {
        called = true;
    }

    @Override
    public void onResume() {
        called = true;
    }

    /**
     * onDestroy removes any pending 101 or 102 messages, so no queued add runs against this
     * fragment after it is destroyed. Open dialogs are dismissed so their windows do not outlive
     * the fragment.
     */
    @Override
    public void onDestroy() {
        called = true;
        if (handler != null) {
            handler.removeMessages(101);
            handler.removeMessages(102);
        }
        activity.currentFragment = null;
        activity.dismissSnackbar();
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        }
        if (roomDialog != null && roomDialog.isShowing()) {
            roomDialog.dismiss();
        }
        if (doorDialog != null && doorDialog.isShowing()) {
            doorDialog.dismiss();
        }
    }

    /**
     * Builds a full-screen dialog with no title that cannot be cancelled and shows the given text.
     * The width and height of -1 are MATCH_PARENT, and the ss_bg backdrop has alpha 200 of 255, so
     * the screen behind stays partly visible. The caller must show and dismiss the dialog.
     */
    public static Dialog createMessageDialog(FragmentUpdateVertBlockDetail detail, String message) {
        Dialog newDialog = new Dialog(detail.hostActivity);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setCanceledOnTouchOutside(false);
        newDialog.setCancelable(false);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(detail.hostActivity, R.color.ss_bg));
        colorDrawable.setAlpha(200);
        newDialog.setContentView(R.layout.message_dialog);
        if (newDialog.getWindow() != null) {
            newDialog.getWindow().setLayout(-1, -1);
            newDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
        TextView messageText = newDialog.findViewById(R.id.messageId);
        messageText.setText(message);
        return newDialog;
    }

    @Override
    public void onReset() {
        // Each activity callback hands its work to UpdateVertBlockDetailRunnable on the UI thread,
        // with a different number, so views are touched on the main thread whatever thread calls
        // in.
        activity.runOnUiThread(new UpdateVertBlockDetailRunnable(this, 3));
    }

    @Override
    public void onResendRequested() {

    }

    @Override
    public void setLoading(boolean value) {

    }

    @SuppressLint("SetTextI18n")
    public void showDoorDialog(DtoLocationDeviceModel doorDevice, int index) {
        if (doorDialog != null && doorDialog.isShowing()) {
            doorDialog.dismiss();
        }
        doorDialog = new Dialog(hostActivity);
        doorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        doorDialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.ss_bg));
        colorDrawable.setAlpha(200);
        doorDialog.setContentView(R.layout.door_number_dialog);
        if (doorDialog.getWindow() != null) {
            doorDialog.getWindow().setLayout(-1, -1);
            doorDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
        TextInputLayout macLayout = doorDialog.findViewById(R.id.macLayout);
        TextView dcTitle = doorDialog.findViewById(R.id.dcTitle);
        ((Button) doorDialog.findViewById(R.id.next)).setOnClickListener(new DoorNumberClickListener(this, dcTitle, macLayout, doorDevice, index, 1));
        doorDialog.setOnDismissListener(new ResetFlagDismissListener(this, 5));
        doorDialog.show();
    }

    /**
     * Posts ClearErrorTask for the layout after 1500 ms on a new main-looper handler. clickable is
     * set true at once, so the user can retry before the error text is cleared.
     */
    public void resetLayoutErrorDelayed(TextInputLayout layout) {
        Handler newHandler = new Handler(Looper.getMainLooper());
        newHandler.postDelayed(new ClearErrorTask(layout, 5), 1500);
        clickable = true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onMacSelected(MacControlModel macControl) {
        activity.runOnUiThread(new DoorControlResultTask(this, macControl, 3));
    }

    @Override
    public void onRoomSelected(String selectedMac, String admin, boolean cancelled) {
        if (cancelled) {
            this.activity.runOnUiThread(new UpdateVertBlockDetailRunnable(this, 2));
        } else {
            // On a real selection the MAC and admin value are kept in macControl and a snackbar is
            // shown. clickable stays false after the controlMac request is sent, so taps are
            // ignored until something sets it true again.
            macControl = new MacControlModel(selectedMac, admin);
            String message = getString(R.string.str_control_fw2);
            activity.showSnackbar(hostActivity.getColor(R.color.ss_blue_darkest), message);
            clickable = false;
            RetrofitRequests.controlMac(macControl);
        }
    }

    @Override
    public void onSaveRequested() {
        activity.runOnUiThread(new UpdateVertBlockDetailRunnable(this, 1));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBackRequested() {
        hostActivity.runOnUiThread(new UpdateVertBlockDetailRunnable(this, 4));
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 101:
                // Message 101 appends a door with an empty name and password. Its type falls back
                // to DEVICE_TYPE_BLOCK_DOOR and its door number falls back to "1" when the pending
                // values are null or empty. The list refresh then runs on the UI thread.
                DtoLocationDeviceModel doorDevice = new DtoLocationDeviceModel();
                doorDevice.setName("");
                doorDevice.setPassword("");
                doorDevice.setMac(pendingMac);
                doorDevice.setType((pendingDeviceType == null || pendingDeviceType.isEmpty()) ? AppEnums.DEVICE_TYPE_BLOCK_DOOR.name() : pendingDeviceType);
                doorDevice.setDoor_num((defaultDoorNum == null || defaultDoorNum.isEmpty()) ? "1" : defaultDoorNum);
                block.getBlock_doors().add(doorDevice);
                hostActivity.runOnUiThread(new UpdateVertBlockDetailRunnable(this, 0));
                break;
            // Message 102 appends an empty room with state false and no administrator. It takes
            // the lowest free room number starting at 1, or size + 1 when numbers 1 to size are
            // all used.
            case 102:
                DtoLocationRoomModel dtoAccessRoomModel = new DtoLocationRoomModel();
                dtoAccessRoomModel.setState(false);
                dtoAccessRoomModel.setAdministrator("");
                ArrayList<DtoLocationRoomModel> accessRoomList = block.getBlock_rooms();
                // lowest room number not yet in use, or the next one after the list
                int position = accessRoomList.size() + 1;
                // Example: rooms 001, 002 and 004 give size 3. The loop tests 1, 2 and 3, finds 3
                // missing and uses position 3. Rooms 001, 002 and 003 give no gap, so position
                // stays 4.
                for (int i = 1; i < accessRoomList.size() + 1; i++) {
                    final int roomNo = i;
                    boolean exists = block.getBlock_rooms().stream().anyMatch(room -> Integer.parseInt(room.getRoom_no()) == roomNo);
                    if (!exists) {
                        position = i;
                        break;
                    }
                }
                // The number is stored padded, and the list is sorted again so the new room sits
                // in number order. DeferredItemInsertTask is given the computed room number as
                // position.
                dtoAccessRoomModel.setRoom_no(MyUtils.getInstance().padThreeDigits(position));
                block.getBlock_rooms().add(dtoAccessRoomModel);
                block.getBlock_rooms().sort(Comparator.comparing(DtoLocationRoomModel::getRoom_no));
                hostActivity.runOnUiThread(new DeferredItemInsertTask(position, 1, this));
                return false;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        // Every tap dims the tapped view and closes any open snackbar before the matching card's
        // branch runs.
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        activity.dismissSnackbar();
        if (view.getId() == binding.cardTwo.getId()) {
            // Switching tabs first clears focus and hides the keyboard in the list being hidden,
            // so no edit stays in progress on a row that cannot be seen.
            roomsAdapter.clearFocusAndHideKeyboard();
            binding.listOne.setVisibility(View.VISIBLE);
            binding.listTwo.setVisibility(View.GONE);
            binding.searchView.setVisibility(View.GONE);
            binding.headerText.setText(requireContext().getString(R.string.str_doors));
            binding.cardTwo.setCardBackgroundColor(hostActivity.getColor(darkMode ? R.color.ss_blue_light : R.color.ss_blue_dark));
            binding.labelOne.setTextColor(hostActivity.getColor(darkMode ? R.color.ss_bg : R.color.label_color));
            binding.cardThree.setCardBackgroundColor(hostActivity.getColor(!darkMode ? R.color.ss_blue_light : R.color.ss_blue_dark));
            binding.labelThree.setTextColor(hostActivity.getColor(!darkMode ? R.color.ss_bg : R.color.label_color));
            selectedTab = "Door";
        } else if (view.getId() == binding.cardThree.getId()) {
            doorsAdapter.clearFocusAndHideKeyboard();
            binding.listOne.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.VISIBLE);
            binding.searchView.setVisibility(View.VISIBLE);
            binding.headerText.setText(requireContext().getString(R.string.str_rooms));
            binding.cardThree.setCardBackgroundColor(hostActivity.getColor(darkMode ? R.color.ss_blue_light : R.color.ss_blue_dark));
            binding.labelThree.setTextColor(hostActivity.getColor(darkMode ? R.color.ss_bg : R.color.label_color));
            binding.cardTwo.setCardBackgroundColor(hostActivity.getColor(!darkMode ? R.color.ss_blue_light : R.color.ss_blue_dark));
            binding.labelOne.setTextColor(hostActivity.getColor(!darkMode ? R.color.ss_bg : R.color.label_color));
            selectedTab = "Room";
        } else if (view.getId() == binding.cardOne.getId()) {
            if (clickable) {
                clickable = false;
                if (Objects.equals(selectedTab, "Door")) {
                    // A door is only added while the block has fewer than 19. At the limit,
                    // clickable is reset so the button does not stay locked.
                    if (block.getBlock_doors().size() < 19) {
                        // Collects every non-empty door MAC in use. Other blocks are read from the
                        // activity's location. This block is read from the fragment's own block,
                        // so doors added here but not yet saved are included. Site doors are added
                        // last. The list is stored in MyUtils before the scanner opens.
                        ArrayList<String> activeMacs = new ArrayList<>();
                        ArrayList<DtoLocationBlockModel> locationBlocks = activity.location.getLocation_blocks();
                        for (int i = 0; i < locationBlocks.size(); i++) {
                            if (!Objects.equals(locationBlocks.get(i).getBlock_num(), block.getBlock_num())) {
                                for (DtoLocationDeviceModel device : locationBlocks.get(i).getBlock_doors()) {
                                    // Doors with an empty MAC are skipped in all three loops.
                                    if (!device.getMac().isEmpty()) activeMacs.add(device.getMac());
                                }
                            }
                        }
                        for (DtoLocationDeviceModel device : block.getBlock_doors()) {
                            if (!device.getMac().isEmpty()) activeMacs.add(device.getMac());
                        }
                        for (DtoLocationDeviceModel device : activity.location.getLocation_site_doors()) {
                            if (!device.getMac().isEmpty()) activeMacs.add(device.getMac());
                        }
                        MyUtils.getInstance().isCallActive = false;
                        MyUtils.getInstance().pendingNotifications = activeMacs;
                        activity.openQrScanner(AppEnums.DEVICE_TYPE_BLOCK_DOOR.name());
                    } else {
                        clickable = true;
                    }
                } else if (Objects.equals(selectedTab, "Room")) {
                    // A room is only added while the block has fewer than 799. The list first
                    // scrolls to its end, and the add runs 250 ms later through message 102.
                    if (block.getBlock_rooms().size() < 799) {
                        binding.listTwo.smoothScrollToPosition(roomsAdapter.getItemCount());
                        handler.sendEmptyMessageDelayed(102, 250);
                    } else {
                        clickable = true;
                    }
                } else {
                    // The tab is neither "Door" nor "Room", so there is nothing to add and
                    // clickable is restored.
                    clickable = true;
                }
            }
        } else if (view.getId() == binding.cardFour.getId()) {
            if (clickable) {
                clickable = false;
                // Focus is cleared in both lists before the block data is handed on. The activity
                // then switches to fragment 1. clickable stays false, so later taps are ignored.
                doorsAdapter.clearFocusAndHideKeyboard();
                roomsAdapter.clearFocusAndHideKeyboard();
                activity.location.getLocation_blocks().stream().filter(new UpdateBlockDetailNumberPredicate(this, 0)).findAny().ifPresent(new BlockDataConsumer(this, 1));
                activity.showFragment(1);
            }
        }
    }

    /**
     * Returns the index of the last room whose parsed number equals query, or -1 if none match.
     * The loop does not stop early, and indexOf gives the first position holding that room object.
     */
    public static int findRoomIndexByNumber(FragmentUpdateVertBlockDetail fragmentUpdateVertBlockDetailToDeleteBlockOrLocation, int query) {
        int position = -1;
        ArrayList<DtoLocationRoomModel> rooms = fragmentUpdateVertBlockDetailToDeleteBlockOrLocation.block.getBlock_rooms();
        for (DtoLocationRoomModel roomItem : rooms) {
            if (Integer.parseInt(roomItem.getRoom_no()) == query) {
                position = rooms.indexOf(roomItem);
            }
        }
        return position;
    }

    /**
     * '#' in each administrator is replaced by '.' before the prefix test. Like the number lookup,
     * it returns the index of the last match or -1.
     */
    public static int findRoomIndexByAdministrator(FragmentUpdateVertBlockDetail fragmentUpdateVertBlockDetailToDeleteBlockOrLocation, String query) {
        int position = -1;
        ArrayList<DtoLocationRoomModel> rooms = fragmentUpdateVertBlockDetailToDeleteBlockOrLocation.block.getBlock_rooms();
        for (DtoLocationRoomModel roomItem : rooms) {
            if (roomItem.getAdministrator().replace("#", ".").startsWith(query)) {
                position = rooms.indexOf(roomItem);
            }
        }
        return position;
    }

    /**
     * Bound to listOne. Each row is one door of the current block, read by position, so rows must
     * be re-notified whenever the door list changes.
     */
    public class DoorsAdapter extends RecyclerView.Adapter<DoorsAdapter.DoorHolder> {
        /**
         * Both fields refer to the enclosing fragment instance.
         */
        public final FragmentUpdateVertBlockDetail fragment = FragmentUpdateVertBlockDetail.this, detail = fragment;

        public static class DoorHolder extends RecyclerView.ViewHolder {

            public AdminLocationDeviceAdapterBinding binding;

            public DoorHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public DoorsAdapter.DoorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The binding is kept on the holder after construction, so onBindViewHolder can reach
            // the row views without calling findViewById.
            AdminLocationDeviceAdapterBinding binding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            DoorsAdapter.DoorHolder holder = new DoorsAdapter.DoorHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull DoorHolder holder, int index) {
            DtoLocationDeviceModel door = block.getBlock_doors().get(index);
            holder.binding.deleteIcon.setImageResource(R.drawable.ic_baseline_garage_24);
            // A door with no name shows a numbered hint built from its position plus one. A
            // position change therefore needs a rebind to keep the numbers right.
            if ("".equals(door.getName())) {
                holder.binding.deviceNameInput.setText(String.format(hostActivity.getResources().getString(R.string.str_device_hint), (index + 1)));
            } else {
                holder.binding.deviceNameInput.setText(door.getName());
            }
            // A name longer than 20 characters is shown in red. Other names use the theme label
            // colour.
            if (door.getName().length() > 20) {
                holder.binding.deviceNameInput.setTextColor(hostActivity.getColor(R.color.ss_red));
            } else if (darkMode) {
                holder.binding.deviceNameInput.setTextColor(hostActivity.getColor(R.color.label_color));
            } else {
                holder.binding.deviceNameInput.setTextColor(hostActivity.getColor(R.color.ss_bg));
            }
            // Only gateway doors show their door number and get a row click listener. Block doors
            // hide the label and get no row listener.
            if (Objects.equals(door.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                holder.binding.label.setVisibility(View.VISIBLE);
                holder.binding.label.setText(door.getDoor_num());
                LocationItemClickListener listener = new LocationItemClickListener(this, door, index, 2);
                holder.binding.contentLayout.setOnClickListener(listener);
            } else {
                holder.binding.label.setVisibility(View.GONE);
            }
            // The row position and model are captured in the listeners when the row is bound,
            // which is why removeDoor rebinds every row afterwards.
            holder.binding.deviceNameInput.setOnFocusChangeListener(new VertFocusChangeListener(this, index, holder, door, 4));
            VertEditorActionListener listener = new VertEditorActionListener(this, 4);
            holder.binding.deviceNameInput.setOnEditorActionListener(listener);
            VertClickHandler clickHandler = new VertClickHandler(this, holder, door, 4);
            holder.binding.editIcon.setOnClickListener(clickHandler);
        }

        /**
         * Opens the door-number dialog for a row. clickable is set false first, so a fast second
         * tap cannot open another dialog.
         */
        public void onDoorClick(View view, DtoLocationDeviceModel door, int index) {
            if (clickable) {
                clickable = false;
                showDoorDialog(door, index);
            }
        }

        /**
         * Only rows that currently have a view holder are found. Rows scrolled off screen return
         * null and are skipped.
         */
        public void clearFocusAndHideKeyboard() {
            for (int i = 0; i < getItemCount(); i++) {
                DoorHolder holder = (DoorHolder) binding.listOne.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.binding.deviceNameInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(holder.binding.deviceNameInput.getWindowToken(), 0);
                    }
                }
            }
        }

        public void removeDoor(DtoLocationDeviceModel doorToRemove) {
            AtomicInteger index = new AtomicInteger();
            // anyMatch stops at the first door the predicate accepts, and the counter value taken
            // from peek then, minus one, is used as that door's index. If no door matches, the
            // result is -1 and nothing is removed.
            int position = block.getBlock_doors().stream().peek(new CounterConsumer(index, 5)).anyMatch(new DeviceMacPredicate(doorToRemove, 11)) ? index.get() - 1 : -1;
            if (position != -1) {
                // removeIf can remove more than one door if several match. The notify calls below
                // only report the one position found above.
                boolean removed = block.getBlock_doors().removeIf(new DeviceMacPredicate(doorToRemove, 12));
                if (removed) {
                    notifyItemRemoved(position);
                    // Rebinding the whole range refreshes the positions captured in the listeners
                    // and the numbered name hints of the rows below the removed one.
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        }

        @Override
        public int getItemCount() {
            return block.getBlock_doors().size();
        }
    }

    /**
     * Bound to listTwo. Each row is one room of the current block, read by position from the
     * sorted room list.
     */
    public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.RoomHolder> {
        public final FragmentUpdateVertBlockDetail fragment = FragmentUpdateVertBlockDetail.this, detail = fragment;

        public static class RoomHolder extends RecyclerView.ViewHolder {

            public AdminLocationRoomAdapterBinding binding;

            public RoomHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public RoomsAdapter.RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationRoomAdapterBinding binding = AdminLocationRoomAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            RoomsAdapter.RoomHolder holder = new RoomsAdapter.RoomHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RoomHolder holder, int i) {
            DtoLocationRoomModel accessRoom = block.getBlock_rooms().get(i);
            // A room number of 0 is replaced by its position plus one, and the padded number is
            // written back into the model while the row is bound. Room_no must hold a parsable
            // integer, or parseInt throws.
            int room_no = Integer.parseInt(accessRoom.getRoom_no()) == 0 ? i + 1 : Integer.parseInt(accessRoom.getRoom_no());
            accessRoom.setRoom_no(MyUtils.getInstance().padThreeDigits(room_no));
            // The status icon is shown only for a room that has an administrator and that
            // activity.hasRoom confirms for this block, number and administrator. The icon then
            // shows whether the room's state is on or off.
            if (!accessRoom.getAdministrator().isEmpty()) {
                boolean exits = activity.hasRoom(block.getBlock_num(), accessRoom.getRoom_no(), accessRoom.getAdministrator());
                if (exits) {
                    holder.binding.deleteIcon.setVisibility(View.VISIBLE);
                    if (accessRoom.isState()) {
                        holder.binding.deleteIcon.setImageResource(R.drawable.ic_baseline_assure_on_24);
                        holder.binding.deleteIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.qr_status_color), PorterDuff.Mode.SRC_IN);
                    } else {
                        holder.binding.deleteIcon.setImageResource(R.drawable.ic_baseline_lock_open_24);
                        holder.binding.deleteIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.ss_red_dark), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    holder.binding.deleteIcon.setVisibility(View.GONE);
                }
            } else {
                holder.binding.deleteIcon.setVisibility(View.GONE);
            }
            // Every row's icon gets the action listener, even when the icon is hidden.
            holder.binding.deleteIcon.setOnClickListener(new ActionClickListener(0, this, accessRoom));
            holder.binding.roomNameInput.setText(accessRoom.getAdministrator());
            if ("".equals(accessRoom.getAdministrator())) {
                if (darkMode) {
                    holder.binding.roomNameInput.setTextColor(hostActivity.getColor(R.color.label_color));
                } else {
                    holder.binding.roomNameInput.setTextColor(hostActivity.getColor(R.color.ss_bg));
                }
            } else {
                // A non-empty administrator that fails the email pattern is shown in red. An empty
                // or valid one uses the theme colour.
                if (!accessRoom.getAdministrator().matches(MyUtils.getInstance().emailPattern)) {
                    holder.binding.roomNameInput.setTextColor(hostActivity.getColor(R.color.ss_red));
                } else {
                    if (darkMode) {
                        holder.binding.roomNameInput.setTextColor(hostActivity.getColor(R.color.label_color));
                    } else {
                        holder.binding.roomNameInput.setTextColor(hostActivity.getColor(R.color.ss_bg));
                    }
                }
            }
            // The label shows the room number parsed back from the padded string, so the value
            // written a few lines above is what the user sees.
            holder.binding.label.setText(String.format(hostActivity.getResources().getString(R.string.str_room_number), Integer.parseInt(accessRoom.getRoom_no())));
            holder.binding.roomNameInput.setOnFocusChangeListener(new VertFocusChangeListener(this, i, holder, accessRoom, 5));
            holder.binding.roomNameInput.setOnEditorActionListener(new VertEditorActionListener(this, 5));
            VertClickHandler clickHandler = new VertClickHandler(this, holder, accessRoom, 6);
            holder.binding.editIcon.setOnClickListener(clickHandler);
        }

        public void clearFocusAndHideKeyboard() {
            // The search box loses focus too, not only the row inputs, because search belongs to
            // the room tab.
            binding.searchView.clearFocus();
            for (int i = 0; i < getItemCount(); i++) {
                RoomHolder holder = (RoomHolder) binding.listTwo.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.binding.roomNameInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(holder.binding.roomNameInput.getWindowToken(), 0);
                    }
                }
            }

        }

        public void removeRoom(DtoLocationRoomModel roomToRemove) {
            AtomicInteger index = new AtomicInteger();
            // Finds the room's index the same way as removeDoor, using the room-number predicate.
            // Matching rooms are then removed and every row is rebound so the captured positions
            // stay correct.
            int position = block.getBlock_rooms().stream().peek(new CounterConsumer(index, 6)).anyMatch(new RoomNoPredicate(roomToRemove, 3)) ? index.get() - 1 : -1;
            if (position != -1) {
                boolean removed = block.getBlock_rooms().removeIf(new RoomNoPredicate(roomToRemove, 4));
                if (removed) {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        }

        @Override
        public int getItemCount() {
            return block.getBlock_rooms().size();
        }
    }
}
