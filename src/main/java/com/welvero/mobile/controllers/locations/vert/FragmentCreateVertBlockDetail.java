/*
 * Edits one block of a vertical location that is being created. The block has two tabs: door
 * devices and rooms, and each tab is its own RecyclerView adapter reading the block's lists
 * directly. The block comes from a deep copy of the host activity's location, so edits stay local
 * until a confirmed save writes the block back by block number and calls changeLocation. A new
 * door is added after the activity's QR scanner returns a MAC through onMacSelected; a new room
 * comes from a delayed message that picks the lowest free room number. A shared actionEnabled flag
 * blocks overlapping actions and is set back when each dialog closes or each add finishes.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

/**
 * Fragment whose host must be ActivityCreateVertLocation. It implements that activity's listener
 * interface, and the callbacks below either open a confirmation dialog or continue the add-door
 * flow.
 */
public class FragmentCreateVertBlockDetail extends Fragment implements View.OnClickListener, Handler.Callback, ActivityCreateVertLocation.OnVertCreateListenerActivity {

    /**
     * Host used for colors, resources and dialogs. It is set in onCreateView, with
     * Application.instance.currentActivity as a fallback.
     */
    public Activity activity;
    public ActivityCreateVertLocation locationActivity;
    public FragmentVertBlockDetailBinding binding;
    public boolean darkMode;
    public RoomsAdapter roomsAdapter;
    public DoorsAdapter doorsAdapter;
    /**
     * Working copy of the edited block. Both adapters read their items and counts straight from
     * its door and room lists, so every change to those lists must be followed by an adapter
     * notify call.
     */
    public DtoLocationBlockModel block;
    /**
     * Main-looper handler that dispatches to handleMessage: what 101 appends a door and what 102
     * appends a room.
     */
    public Handler handler;
    /**
     * Holds "Door" or "Room" and decides what the add card (cardOne) adds.
     */
    public String selectedTab = "Door";
    /**
     * Door number given to each new door; null or empty falls back to "1".
     */
    public String doorNum = "1";
    /**
     * MAC of the next door to add, set from an accepted scan result just before message 101 is
     * sent.
     */
    public String mac;
    /**
     * Type for the next new door; when null or empty, handleMessage uses the block-door type.
     */
    public String deviceType;
    public Dialog confirmDialog;
    public Dialog progressDialog;
    public Dialog deviceDialog;
    public MacControlModel macControl;
    /**
     * Guard against overlapping actions. Each handler that starts an action sets it false, and it
     * returns to true when the action ends: on dialog dismiss, after a message adds an item, or
     * when a limit is hit.
     */
    public boolean actionEnabled = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireActivity is cast to the host type, so attaching to any other activity class
        // throws ClassCastException here.
        locationActivity = (ActivityCreateVertLocation) requireActivity();
    }

    /**
     * Binds each door of block.getBlock_doors() to a row with an editable name. Gateway doors also
     * show their door number and open the door-number dialog when tapped.
     */
    public class DoorsAdapter extends RecyclerView.Adapter<DoorsAdapter.DoorHolder> {
        public final FragmentCreateVertBlockDetail fragment = FragmentCreateVertBlockDetail.this;

        public static class DoorHolder extends RecyclerView.ViewHolder {
            /**
             * Generated row binding, assigned in onCreateViewHolder right after the holder is
             * built and used by every bind.
             */
            public AdminLocationDeviceAdapterBinding binding;

            public DoorHolder(@NonNull View view) {
                super(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull DoorHolder doorHolder, final int pos) {
            // Items are read by position from the live list, so each bind depends on the list and
            // the adapter notifications staying in step.
            final DtoLocationDeviceModel doorItem = FragmentCreateVertBlockDetail.this.block.getBlock_doors().get(pos);
            doorHolder.binding.deleteIcon.setImageResource(R.drawable.ic_edit);
            // An empty stored name shows a default label built from the 1-based position; for
            // example, position 2 formats the string with 3. The model name stays empty.
            if ("".equals(doorItem.getName())) {
                doorHolder.binding.deviceNameInput.setText(String.format(FragmentCreateVertBlockDetail.this.activity.getResources().getString(R.string.admin_loc_device_name), Integer.valueOf(pos + 1)));
            } else {
                doorHolder.binding.deviceNameInput.setText(doorItem.getName());
            }
            // Red marks a stored name longer than 20 characters, the same limit the focus-loss
            // check enforces before saving.
            if (doorItem.getName().length() > 20) {
                doorHolder.binding.deviceNameInput.setTextColor(FragmentCreateVertBlockDetail.this.activity.getColor(R.color.red));
            } else if (FragmentCreateVertBlockDetail.this.darkMode) {
                doorHolder.binding.deviceNameInput.setTextColor(FragmentCreateVertBlockDetail.this.activity.getColor(R.color.text_color));
            } else {
                doorHolder.binding.deviceNameInput.setTextColor(FragmentCreateVertBlockDetail.this.activity.getColor(R.color.dark));
            }
            // Only gateway-type doors show the door number label and get the row click listener;
            // other rows hide the label.
            if (Objects.equals(doorItem.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
                doorHolder.binding.label.setVisibility(View.VISIBLE);
                doorHolder.binding.label.setText(doorItem.getDoor_num());
                // gateway doors open the door number dialog
                doorHolder.binding.contentLayout.setOnClickListener(view -> {
                    if (FragmentCreateVertBlockDetail.this.actionEnabled) {
                        FragmentCreateVertBlockDetail.this.actionEnabled = false;
                        FragmentCreateVertBlockDetail.this.showDeviceDialog(doorItem, pos);
                    }
                });
            } else {
                doorHolder.binding.label.setVisibility(View.GONE);
            }
            // Gaining focus switches the row to edit styling and a check icon. Losing focus
            // validates the text, then saves it or reverts it.
            doorHolder.binding.deviceNameInput.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    doorHolder.binding.deviceNameInput.setTextColor(FragmentCreateVertBlockDetail.this.activity.getColor(R.color.yellow));
                    doorHolder.binding.deviceNameInput.setHint(FragmentCreateVertBlockDetail.this.getString(R.string.location_name_hint));
                    doorHolder.binding.deviceNameInput.setBackgroundResource(R.drawable.edit_text_border);
                    doorHolder.binding.deleteIcon.setImageResource(R.drawable.ic_check);
                    return;
                }
                doorHolder.binding.deleteIcon.setImageResource(R.drawable.ic_edit);
                // Input is rejected when it is empty after trimming or longer than 20 characters.
                // The stored name is then restored, as text in dark mode or as a hint in light
                // mode, and the model is not changed.
                if (doorHolder.binding.deviceNameInput.getText() == null || doorHolder.binding.deviceNameInput.getText().toString().trim().isEmpty() || doorHolder.binding.deviceNameInput.getText().toString().trim().length() > 20) {
                    if (FragmentCreateVertBlockDetail.this.darkMode) {
                        doorHolder.binding.deviceNameInput.setText(doorItem.getName());
                    } else {
                        doorHolder.binding.deviceNameInput.setHint(doorItem.getName());
                    }
                } else {
                    doorHolder.binding.deviceNameInput.setText(doorHolder.binding.deviceNameInput.getText().toString());
                    // Writes the trimmed text into the model at the bound position; typed door
                    // names reach the model only here.
                    block.getBlock_doors().get(pos).setName(doorHolder.binding.deviceNameInput.getText().toString().trim());
                }
                doorHolder.binding.deviceNameInput.clearFocus();
                doorHolder.binding.deviceNameInput.setBackgroundResource(R.drawable.edit_text_border);
                // Rebinds the row on a later main-loop pass, after this focus callback returns, so
                // text color and icon are recomputed from the model.
                new Handler(Looper.getMainLooper()).postDelayed(() -> notifyItemChanged(pos), 50L);
            });
            // Returns true, consuming the editor action, only when the action id is 5; any other
            // id goes to default handling.
            doorHolder.binding.deviceNameInput.setOnEditorActionListener((textView, actionId, event) -> actionId == 5);
            // The icon toggles editing. With focus, it clears focus and hides the keyboard, which
            // fires the focus-loss save above; without focus, it starts editing.
            doorHolder.binding.editIcon.setOnClickListener(view -> {
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                if (doorHolder.binding.deviceNameInput.hasFocus()) {
                    hideKeyboardAndFocus();
                } else {
                    doorHolder.binding.deviceNameInput.requestFocus();
                }
            });
        }

        @Override
        @NonNull
        public DoorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder's binding is filled in before the holder is returned, so onBindViewHolder
            // can reach the row views through it.
            AdminLocationDeviceAdapterBinding adapterBinding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            DoorHolder holder = new DoorHolder(adapterBinding.getRoot());
            holder.binding = adapterBinding;
            return holder;
        }

        @Override
        public int getItemCount() {
            // Counts the live door list, so a reset that swaps in a new list is picked up on the
            // next notify.
            return FragmentCreateVertBlockDetail.this.block.getBlock_doors().size();
        }

        /**
         * Uses the same guarded path as the gateway row click: the dialog opens only when no other
         * action is running.
         */
        public void onDoorClick(View view, DtoLocationDeviceModel doorItem, int pos) {
            if (actionEnabled) {
                actionEnabled = false;
                showDeviceDialog(doorItem, pos);
            }
        }

        /**
         * Only positions that currently have a view holder are found. Positions without one return
         * null and are skipped.
         */
        public void hideKeyboardAndFocus() {
            for (int i = 0; i < getItemCount(); i++) {
                DoorHolder doorHolder = (DoorHolder) FragmentCreateVertBlockDetail.this.binding.listOne.findViewHolderForAdapterPosition(i);
                if (doorHolder != null) {
                    doorHolder.binding.deviceNameInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) locationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(doorHolder.binding.deviceNameInput.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    /**
     * Binds each room of block.getBlock_rooms() to a row with its room number label and an
     * editable administrator field, which must hold an email address to be saved.
     */
    public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.RoomHolder> {
        public final FragmentCreateVertBlockDetail fragment = FragmentCreateVertBlockDetail.this;

        public static class RoomHolder extends RecyclerView.ViewHolder {
            public AdminLocationRoomAdapterBinding binding;

            public RoomHolder(@NonNull View view) {
                super(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RoomHolder roomHolder, final int pos) {
            final DtoLocationRoomModel roomItem = block.getBlock_rooms().get(pos);
            // A room number that parses to 0 is replaced by its 1-based position before display.
            // For example, room "0" bound at position 4 becomes room 5, formatted by
            // padThreeDigits and written back into the model.
            roomItem.setRoom_no(MyUtils.getInstance().padThreeDigits(Integer.parseInt(roomItem.getRoom_no()) == 0 ? pos + 1 : Integer.parseInt(roomItem.getRoom_no())));
            roomHolder.binding.deleteIcon.setVisibility(View.GONE);
            roomHolder.binding.roomNameInput.setText(roomItem.getAdministrator());
            // Empty or email-shaped administrators get the normal theme color; any other stored
            // value is shown in red.
            if (("".equals(roomItem.getAdministrator()) || roomItem.getAdministrator().matches(MyUtils.getInstance().emailPattern)) && darkMode) {
                roomHolder.binding.roomNameInput.setTextColor(activity.getColor(R.color.text_color));
            } else if (("".equals(roomItem.getAdministrator()) || roomItem.getAdministrator().matches(MyUtils.getInstance().emailPattern)) && !darkMode) {
                roomHolder.binding.roomNameInput.setTextColor(activity.getColor(R.color.dark));
            } else {
                roomHolder.binding.roomNameInput.setTextColor(activity.getColor(R.color.red));
            }
            // The label parses the room number back to an int, so the formatted label does not
            // depend on how padThreeDigits formats it.
            String roomText = String.format(activity.getResources().getString(R.string.admin_loc_room_label_adapter), Integer.parseInt(roomItem.getRoom_no()));
            roomHolder.binding.label.setText(roomText);
            roomHolder.binding.roomNameInput.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    roomHolder.binding.roomNameInput.setTextColor(activity.getColor(R.color.yellow));
                    roomHolder.binding.roomNameInput.setHint(getString(R.string.location_name_hint));
                    roomHolder.binding.roomNameInput.setBackgroundResource(R.drawable.edit_text_border);
                    roomHolder.binding.deleteIcon.setImageResource(R.drawable.ic_delete);
                    roomHolder.binding.deleteIcon.setVisibility(View.VISIBLE);
                    return;
                } else {
                    roomHolder.binding.deleteIcon.setVisibility(View.GONE);
                    roomHolder.binding.deleteIcon.setImageResource(R.drawable.ic_check);
                    // The typed value is kept only when it is non-empty after trimming, at most 20
                    // characters, and matches emailPattern. A 25-character address is reverted
                    // even if it matches the pattern.
                    if (roomHolder.binding.roomNameInput.getText() == null || roomHolder.binding.roomNameInput.getText().toString().trim().isEmpty() || roomHolder.binding.roomNameInput.getText().toString().trim().length() > 20 || !roomHolder.binding.roomNameInput.getText().toString().trim().matches(MyUtils.getInstance().emailPattern)) {
                        if (darkMode) {
                            roomHolder.binding.roomNameInput.setText(roomItem.getAdministrator());
                        } else {
                            roomHolder.binding.roomNameInput.setHint(roomItem.getAdministrator());
                        }
                    } else {
                        roomHolder.binding.roomNameInput.setText(roomHolder.binding.roomNameInput.getText().toString().trim());
                        // Stores the trimmed address in the model at the bound position.
                        block.getBlock_rooms().get(pos).setAdministrator(roomHolder.binding.roomNameInput.getText().toString().trim());
                    }
                }
                // Reached only on focus loss, because the focus-gain branch returns early above.
                roomHolder.binding.roomNameInput.clearFocus();
                roomHolder.binding.roomNameInput.setBackgroundResource(R.drawable.edit_text_border);
                // Rebinds the row on a later main-loop pass, after this focus callback returns, so
                // colors come from the saved model value.
                new Handler(Looper.getMainLooper()).postDelayed(() -> notifyItemChanged(pos), 50L);
            });
            roomHolder.binding.roomNameInput.setOnEditorActionListener((textView, actionId, event) -> actionId == 5);
            roomHolder.binding.editIcon.setOnClickListener(new View.OnClickListener() { // room remove button on click
                @Override
                public void onClick(View view) {
                    view.startAnimation(MyUtils.getInstance().dimAnimation);
                    if (FragmentCreateVertBlockDetail.this.actionEnabled) {
                        FragmentCreateVertBlockDetail.this.actionEnabled = false;
                        // Uses the holder's current adapter position rather than the captured pos,
                        // which can be out of date after earlier inserts or removals.
                        int removedPos = roomHolder.getAdapterPosition();
                        block.getBlock_rooms().remove(removedPos);
                        // Re-sorting keeps the list in ascending numeric room order, which the
                        // room search and the add-room insert index rely on.
                        block.getBlock_rooms().sort(new Comparator<DtoLocationRoomModel>() {
                            @Override
                            public int compare(DtoLocationRoomModel room1, DtoLocationRoomModel room2) {
                                return Integer.compare(Integer.parseInt(room1.getRoom_no()), Integer.parseInt(room2.getRoom_no()));
                            }
                        });
                        notifyItemRemoved(removedPos);
                        // Rebinds rows from the removed index onward with a "Reordering" payload
                        // so their bound positions follow the shifted list. Actions are re-enabled
                        // at once because nothing here is asynchronous.
                        notifyItemRangeChanged(removedPos, block.getBlock_rooms().size(), "Reordering");
                        actionEnabled = true;
                    }
                }
            });
        }

        @Override
        @NonNull
        public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationRoomAdapterBinding adapterBinding = AdminLocationRoomAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            RoomHolder holder = new RoomHolder(adapterBinding.getRoot());
            holder.binding = adapterBinding;
            return holder;
        }

        @Override
        public int getItemCount() {
            // Counts the live room list, read through block each time.
            return FragmentCreateVertBlockDetail.this.block.getBlock_rooms().size();
        }

        /**
         * Clears the search view's focus first, then clears focus and the keyboard only for room
         * rows that currently have a holder.
         */
        public void hideKeyboardAndFocus() {
            binding.searchView.clearFocus();
            for (int i = 0; i < getItemCount(); i++) {
                RoomHolder roomHolder = (RoomHolder) binding.listTwo.findViewHolderForAdapterPosition(i);
                if (roomHolder != null) {
                    roomHolder.binding.roomNameInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) locationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(roomHolder.binding.roomNameInput.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds both lists and the search, takes the block from a copy of the activity's
        // location, and registers this fragment with the activity.
        binding = FragmentVertBlockDetailBinding.inflate(layoutInflater, container);
        View root = binding.rootLayout.getRootView();
        if (requireActivity() != null) {
            activity = requireActivity();
        } else {
            activity = Application.instance.currentActivity;
        }
        // The theme is read once here; tabs and rows are colored from this snapshot.
        darkMode = MyUtils.getInstance().isDarkTheme;
        binding.cardTwo.setOnClickListener(this);
        binding.cardThree.setOnClickListener(this);
        binding.cardOne.setOnClickListener(this);
        binding.cardFour.setOnClickListener(this);
        binding.listOne.setVisibility(View.VISIBLE);
        binding.listTwo.setVisibility(View.GONE);
        binding.headerText.setText(requireContext().getString(R.string.admin_loc_add_device));
        binding.searchView.clearFocus();
        binding.searchView.setVisibility(View.GONE);
        // Both lists get the same 5 dp item spacing.
        binding.listOne.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        binding.listTwo.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        // The initial styling marks the door tab as selected; onClick swaps the same two color
        // sets between the cards.
        binding.cardTwo.setCardBackgroundColor(activity.getColor(darkMode ? R.color.bg_color : R.color.card_main));
        binding.labelOne.setTextColor(activity.getColor(darkMode ? R.color.dark : R.color.text_color));
        binding.cardThree.setCardBackgroundColor(activity.getColor(!darkMode ? R.color.bg_color : R.color.card_main));
        binding.labelThree.setTextColor(activity.getColor(!darkMode ? R.color.dark : R.color.text_color));
        handler = new Handler(Looper.getMainLooper(), this);
        // Edits go to a deep copy, so nothing reaches the activity's location until the save
        // confirmation writes the block back. If copying returns null, the activity's own object
        // is used and edits apply to it directly.
        DtoLocationVertModel locationVertModel = MyUtils.getInstance().deepCopyVert(locationActivity.location);
        if (locationVertModel == null) {
            locationVertModel = locationActivity.location;
        }
        binding.labelTwo.setText(locationVertModel.getLocation_name());
        // get block
        block = (DtoLocationBlockModel) locationVertModel.getLocation_blocks().stream().filter(new VertBlockFragmentNumberPredicate(1, this)).findAny().orElse(null);
        // block num
        binding.labelFour.setText(String.format(activity.getResources().getString(R.string.admin_loc_block_num), Integer.parseInt(block.getBlock_num())));
        // Reset on each view creation so a recreated view starts on the door tab with actions
        // enabled.
        actionEnabled = true;
        selectedTab = "Door";

        // Doors Adapter
        doorsAdapter = new DoorsAdapter();
        binding.listOne.removeAllViews();
        binding.listOne.setItemAnimator(new FadeInUpAnimator());
        // The animator fields are tuned only when an animator is present; the room list gets the
        // same values below.
        if (binding.listOne.getItemAnimator() != null) {
            binding.listOne.getItemAnimator().c = 150;
            binding.listOne.getItemAnimator().d = 250L;
            binding.listOne.getItemAnimator().e = 250L;
            binding.listOne.getItemAnimator().f = 250L;
        }
        // One layout animation instance is shared by both lists.
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_fade_from_bottom_anim);
        binding.listOne.setHasFixedSize(false);
        binding.listOne.setNestedScrollingEnabled(false);
        binding.listOne.setLayoutAnimation(animationController);
        binding.listOne.setAdapter(doorsAdapter);

        // Rooms Adapter
        block.getBlock_rooms().sort(new Comparator<DtoLocationRoomModel>() {
            @Override
            public int compare(DtoLocationRoomModel room1, DtoLocationRoomModel room2) {
                return Integer.compare(Integer.parseInt(room1.getRoom_no()), Integer.parseInt(room2.getRoom_no()));
            }
        });
        // The rooms were sorted just above by numeric room number, so list positions follow room
        // order.
        roomsAdapter = new RoomsAdapter();
        binding.listTwo.removeAllViews();
        binding.listTwo.setItemAnimator(new FadeInUpAnimator());
        if (binding.listTwo.getItemAnimator() != null) {
            binding.listTwo.getItemAnimator().c = 150;
            binding.listTwo.getItemAnimator().d = 250L;
            binding.listTwo.getItemAnimator().e = 250L;
            binding.listTwo.getItemAnimator().f = 250L;
        }
        binding.listTwo.setHasFixedSize(false);
        binding.listTwo.setNestedScrollingEnabled(false);
        binding.listTwo.setLayoutAnimation(animationController);
        binding.listTwo.setAdapter(roomsAdapter);

        // scrolls the room list to a room found by number or administrator
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (query.isEmpty()) {
                    binding.listTwo.smoothScrollToPosition(0);
                } else {
                    boolean isNumeric;
                    isNumeric = MyUtils.getInstance().isNumeric(query);
                    if (isNumeric) {
                        int roomIndexByRoomNo = findRoomIndexByRoomNo(FragmentCreateVertBlockDetail.this, Integer.parseInt(query));
                        if (roomsAdapter != null && roomIndexByRoomNo != -1 && roomIndexByRoomNo < roomsAdapter.getItemCount()) {
                            binding.listTwo.smoothScrollToPosition(roomIndexByRoomNo);
                        }
                    } else {
                        int roomIndexByAdmin = findRoomIndexByAdministrator(FragmentCreateVertBlockDetail.this, query);
                        if (roomIndexByAdmin != -1) {
                            if (roomsAdapter != null && roomIndexByAdmin < roomsAdapter.getItemCount()) {
                                binding.listTwo.smoothScrollToPosition(roomIndexByAdmin);
                            }
                        } else {
                            binding.listTwo.smoothScrollToPosition(0);
                            MyUtils.getInstance().showWarningToast(requireContext().getString(R.string.location_search_admin_warning));
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.isEmpty()) {
                    binding.listTwo.smoothScrollToPosition(0);
                } else {
                    boolean isNumeric;
                    isNumeric = MyUtils.getInstance().isNumeric(newText);
                    if (isNumeric) {
                        int roomIndexByRoomNo = findRoomIndexByRoomNo(FragmentCreateVertBlockDetail.this, Integer.parseInt(newText));
                        if (roomsAdapter != null && roomIndexByRoomNo != -1 && roomIndexByRoomNo < roomsAdapter.getItemCount()) {
                            binding.listTwo.smoothScrollToPosition(roomIndexByRoomNo);
                        }
                    } else {
                        int roomIndexByAdmin = findRoomIndexByAdministrator(FragmentCreateVertBlockDetail.this, newText);
                        if (roomIndexByAdmin != -1) {
                            if (roomsAdapter != null && roomIndexByAdmin < roomsAdapter.getItemCount()) {
                                binding.listTwo.smoothScrollToPosition(roomIndexByAdmin);
                            }
                        }
                    }
                }
                return false;
            }
        });
        // Finds the SearchView's inner text field by the androidx search_src_text id to shrink its
        // text, and skips this if the field is absent.
        TextView searchEditText = binding.searchView.findViewById(R.id.search_src_text);
        if (searchEditText != null) {
            searchEditText.setTextSize(13.0f);
        }
        // Registers this fragment with the activity; onDestroy clears it again.
        locationActivity.currentFragment = this;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root, 0));
        return root;
    }

    /**
     * Scans all rooms and returns the index of the last room whose number parses to roomNo, or -1.
     * For example, rooms "001", "002", "005" with roomNo 5 give 2. The index comes from indexOf,
     * so it is the first element equal to that room.
     */
    public static int findRoomIndexByRoomNo(FragmentCreateVertBlockDetail fragment, int roomNo) {
        ArrayList<DtoLocationRoomModel> rooms = fragment.block.getBlock_rooms();
        int i = -1;
        for (DtoLocationRoomModel room : rooms) {
            if (Integer.parseInt(room.getRoom_no()) == roomNo) {
                i = rooms.indexOf(room);
            }
        }
        return i;
    }

    /**
     * Returns the index of the last room whose administrator, with each "#" turned into ".",
     * starts with adminName, or -1. An empty adminName would match every room, but both callers
     * handle the empty case before calling.
     */
    public static int findRoomIndexByAdministrator(FragmentCreateVertBlockDetail fragment, String adminName) {
        ArrayList<DtoLocationRoomModel> rooms = fragment.block.getBlock_rooms();
        int i = -1;
        for (DtoLocationRoomModel room : rooms) {
            if (room.getAdministrator().replace("#", ".").startsWith(adminName)) {
                i = rooms.indexOf(room);
            }
        }
        return i;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops pending add messages so handleMessage cannot append to the block after
        // destruction. It then unregisters the fragment, dismisses the snackbar and closes any
        // open dialog.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(101);
            handler.removeMessages(102);
        }
        locationActivity.currentFragment = null;
        // dismiss the current Snackbar if present
        locationActivity.dismissSnackbar();

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 101) {
            // A new door gets an empty name and password, the scanned mac, deviceType or the
            // block-door type, and doorNum or "1". It is appended at the end, so the insert is
            // notified at the last index.
            DtoLocationDeviceModel newDoor = new DtoLocationDeviceModel();
            newDoor.setName("");
            newDoor.setPassword("");
            newDoor.setMac(mac);
            newDoor.setType(deviceType == null || deviceType.isEmpty() ? AppEnums.DEVICE_TYPE_BLOCK_DOOR.name() : deviceType);
            newDoor.setDoor_num(doorNum == null || doorNum.isEmpty() ? "1" : doorNum);
            block.getBlock_doors().add(newDoor);
            activity.runOnUiThread(() -> {
                doorsAdapter.notifyItemInserted(block.getBlock_doors().size() - 1);
                actionEnabled = true;
            });
        } else if (msg.what == 102) {
            int roomNumber;
            DtoLocationRoomModel newRoom = new DtoLocationRoomModel();
            newRoom.setState(false);
            newRoom.setAdministrator("");
            ArrayList<DtoLocationRoomModel> rooms = block.getBlock_rooms();
            // lowest room number that is not taken yet
            int possibleRoomNumber = rooms.size() + 1;
            // Tries candidates 1 through size and keeps size+1 if all are taken. For example,
            // rooms 1, 2, 4 (size 3) yield 3, and rooms 1, 2, 3 yield 4. The inner loop rescans
            // every room for each candidate.
            for (int i = 1, j = rooms.size() + 1; i < j; i++) {
                boolean isCurrent = false;
                for (DtoLocationRoomModel room : block.getBlock_rooms()) {
                    if (Integer.parseInt(room.getRoom_no()) == i) {
                        isCurrent = true;
                    }
                }
                if (!isCurrent) {
                    possibleRoomNumber = i;
                    break;
                }
            }
            // Stored through padThreeDigits, the same formatting the room adapter applies when
            // binding.
            newRoom.setRoom_no(MyUtils.getInstance().padThreeDigits(possibleRoomNumber));
            block.getBlock_rooms().add(newRoom);
            block.getBlock_rooms().sort(new Comparator<DtoLocationRoomModel>() {
                @Override
                public int compare(DtoLocationRoomModel room1, DtoLocationRoomModel room2) {
                    return Integer.compare(Integer.parseInt(room1.getRoom_no()), Integer.parseInt(room2.getRoom_no()));
                }
            });
            // Every number below the chosen one is taken and the list is sorted, so with distinct
            // numbers the new room sits at index roomNumber - 1. That index is both notified and
            // scrolled to; for example, picking 3 inserts and scrolls at index 2.
            roomNumber = possibleRoomNumber;
            activity.runOnUiThread(() -> {
                roomsAdapter.notifyItemInserted(roomNumber - 1);
                binding.listTwo.smoothScrollToPosition(roomNumber - 1);
                actionEnabled = true;
            });
            return false;
        }
        return false;
    }

    @Override
    public void onRoomSelected(String gwMac, String doorMac, boolean hasError) {
        if (hasError) {
            locationActivity.runOnUiThread(() -> showProgressDialog());
        } else {
            macControl = new MacControlModel(gwMac, doorMac);
            locationActivity.showSnackbar(activity.getColor(R.color.error), getString(R.string.admin_loc_control_mac));
            actionEnabled = false;
            RetrofitRequests.controlMac(macControl);
        }
    }

    @Override
    public void onMacSelected(final MacControlModel mac) {
        locationActivity.runOnUiThread(() -> proceedToAddDeviceDialog(mac));
    }

    @Override
    public void onSaveRequested() {
        locationActivity.runOnUiThread(() -> showConfirmDialog(TaskType.SAVE));
    }

    @Override
    public void onBackRequested() {
        activity.runOnUiThread(() -> showConfirmDialog(TaskType.BACK));
    }

    @Override
    public void onReset() {
        locationActivity.runOnUiThread(() -> showConfirmDialog(TaskType.RESET));
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);

        locationActivity.dismissSnackbar();
        if (view.getId() == binding.cardTwo.getId()) {
            // Leaving the room tab drops its focus first, which commits or reverts any room edit
            // in progress.
            roomsAdapter.hideKeyboardAndFocus();
            binding.listOne.setVisibility(View.VISIBLE);
            binding.listTwo.setVisibility(View.GONE);
            binding.searchView.setVisibility(View.GONE);
            binding.headerText.setText(requireContext().getString(R.string.admin_loc_add_device));
            binding.cardTwo.setCardBackgroundColor(activity.getColor(darkMode ? R.color.bg_color : R.color.card_main));
            binding.labelOne.setTextColor(activity.getColor(darkMode ? R.color.dark : R.color.text_color));
            binding.cardThree.setCardBackgroundColor(activity.getColor(!darkMode ? R.color.bg_color : R.color.card_main));
            binding.labelThree.setTextColor(activity.getColor(!darkMode ? R.color.dark : R.color.text_color));
            selectedTab = "Door";
        } else if (view.getId() == binding.cardThree.getId()) {
            // Leaving the door tab drops door focus first, committing or reverting any name edit
            // in progress.
            doorsAdapter.hideKeyboardAndFocus();
            binding.listOne.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.VISIBLE);
            binding.searchView.setVisibility(View.VISIBLE);
            binding.headerText.setText(requireContext().getString(R.string.admin_loc_add_room));

            binding.cardThree.setCardBackgroundColor(activity.getColor(darkMode ? R.color.bg_color : R.color.card_main));
            binding.labelThree.setTextColor(activity.getColor(darkMode ? R.color.dark : R.color.text_color));
            binding.cardTwo.setCardBackgroundColor(activity.getColor(!darkMode ? R.color.bg_color : R.color.card_main));
            binding.labelOne.setTextColor(activity.getColor(!darkMode ? R.color.dark : R.color.text_color));
            selectedTab = "Room";
        } else if (view.getId() == binding.cardOne.getId()) {
            if (actionEnabled) {
                actionEnabled = false;
                if (Objects.equals(selectedTab, "Door")) {
                    // The count must be below 19, so a block holds at most 19 doors.
                    if (block.getBlock_doors().size() < 19) {
                        // Collects every non-empty door MAC already in use: doors of other blocks
                        // (compared by block number in the activity's location), this block's
                        // working copy, and the site doors. The list is handed over through
                        // pendingNotifications before the scanner opens.
                        ArrayList<String> macs = new ArrayList<>();
                        ArrayList<DtoLocationBlockModel> blocks = locationActivity.location.getLocation_blocks();
                        for (int i = 0; i < blocks.size(); i++) {
                            if (!Objects.equals(blocks.get(i).getBlock_num(), block.getBlock_num())) {
                                for (DtoLocationDeviceModel device : blocks.get(i).getBlock_doors()) {
                                    if (!device.getMac().isEmpty()) {
                                        macs.add(device.getMac());
                                    }
                                }
                            }
                        }
                        for (DtoLocationDeviceModel device : block.getBlock_doors()) {
                            if (!device.getMac().isEmpty()) {
                                macs.add(device.getMac());
                            }
                        }
                        for (DtoLocationDeviceModel device : locationActivity.location.getLocation_site_doors()) {
                            if (!device.getMac().isEmpty()) {
                                macs.add(device.getMac());
                            }
                        }
                        MyUtils.getInstance().isCallActive = false;
                        MyUtils.getInstance().pendingNotifications = macs;
                        locationActivity.openQrScanner(AppEnums.DEVICE_TYPE_BLOCK_DOOR.name());
                    } else {
                        // max doors limit reached
                        actionEnabled = true;
                    }
                } else if (Objects.equals(selectedTab, "Room")) {
                    // The count must be below 799, so a block holds at most 799 rooms.
                    if (block.getBlock_rooms().size() < 799) {
                        binding.listTwo.smoothScrollToPosition(roomsAdapter.getItemCount()); // scroll to bottom
                        // The room is added by message 102 after 250 ms; actionEnabled stays false
                        // until that message runs.
                        handler.sendEmptyMessageDelayed(102, 250L);
                    } else {
                        // max rooms limit reached
                        actionEnabled = true;
                    }
                } else {
                    actionEnabled = true;
                }
            }
        } else if (view.getId() == binding.cardFour.getId()) {
            if (actionEnabled) {
                actionEnabled = false;
                doorsAdapter.hideKeyboardAndFocus();
                roomsAdapter.hideKeyboardAndFocus();
                // Looks up a block in the activity's location with
                // VertBlockFragmentNumberPredicate and, if one is found, passes it to
                // BlockConsumer before showing fragment 2. actionEnabled is not set back here.
                locationActivity.location.getLocation_blocks().stream().filter(new VertBlockFragmentNumberPredicate(2, this)).findAny().ifPresent(new BlockConsumer(2, this));
                locationActivity.showFragment(2);
            }
        }
    }

    private void showConfirmDialog(TaskType taskType) {
        // Full-screen yes/no dialog whose text and yes action depend on taskType. It drops row
        // focus first so pending edits are committed or reverted before a save.
        doorsAdapter.hideKeyboardAndFocus();
        roomsAdapter.hideKeyboardAndFocus();
        confirmDialog = new Dialog(activity);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCanceledOnTouchOutside(false);
        Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.dark));
        // ColorDrawable alpha runs from 0 to 255, so 200 gives a mostly opaque dark backdrop.
        colorDrawable.setAlpha(200);

        confirmDialog.setContentView(R.layout.dialog_multi_button);
        if (confirmDialog.getWindow() != null) {
            confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            confirmDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }

        TextView warningText = confirmDialog.findViewById(R.id.warning_text);
        Button okButton = confirmDialog.findViewById(R.id.ok_button);
        Button cancelButton = confirmDialog.findViewById(R.id.cancel_button);

        if (taskType == TaskType.BACK) {
            warningText.setText(getString(R.string.admin_loc_block_detail_back_alert));
        } else if (taskType == TaskType.SAVE) {
            warningText.setText(getString(R.string.admin_loc_block_detail_save_alert));
        } else if (taskType == TaskType.RESET) {
            warningText.setText(getString(R.string.admin_loc_block_detail_reset_alert));
        }

        okButton.setText(getString(R.string.yes));
        cancelButton.setText(getString(R.string.no));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                if (taskType == TaskType.BACK) {
                    FragmentCreateVertBlockDetail.this.locationActivity.resetCreateVertLocation();
                } else if (taskType == TaskType.SAVE) {
                    // Marks the block done and replaces each block with the same block number in
                    // the activity's location by this working copy, then passes the location to
                    // changeLocation.
                    block.setState(true);
                    ArrayList<DtoLocationBlockModel> blocks = locationActivity.location.getLocation_blocks();
                    for (int i = 0; i < blocks.size(); i++) {
                        if (Objects.equals(blocks.get(i).getBlock_num(), block.getBlock_num())) {
                            blocks.set(i, block);
                        }
                    }
                    locationActivity.changeLocation(locationActivity.location);
                } else if (taskType == TaskType.RESET) {
                    // Empties both lists of the working copy only. The new list objects work with
                    // the adapters because they read through block each time.
                    block.setBlock_doors(new ArrayList<>());
                    block.setBlock_rooms(new ArrayList<>());
                    roomsAdapter.notifyDataSetChanged();
                    doorsAdapter.notifyDataSetChanged();
                }
                confirmDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                confirmDialog.dismiss();
            }
        });

        // Runs after either button's dismiss, so actionEnabled comes back whichever choice is
        // made.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionEnabled = true;
            }
        });

        confirmDialog.show();
    }

    private void proceedToAddDeviceDialog(MacControlModel result) {
        // State "1" accepts the scanned MAC and appends the door through message 101; any other
        // state shows the occupied-error dialog.
        if (result.getState().equals("1")) {
            mac = result.getMac();
            handler.sendEmptyMessage(101);
        } else {
            showProgressDialog();
        }
    }

    private void showProgressDialog() {
        // Actions are re-enabled at once because this dialog only informs and ends the pending
        // add.
        actionEnabled = true;
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.dark));
        colorDrawable.setAlpha(200);
        progressDialog.setContentView(R.layout.dialog_progress_bar);

        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }

        ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
        TextView progressValue = progressDialog.findViewById(R.id.progress_value);
        Button okButton = progressDialog.findViewById(R.id.ok_button);
        TextView progressText = progressDialog.findViewById(R.id.progress_text);
        TextView progressWarning = progressDialog.findViewById(R.id.progress_warning);
        // Reuses the progress layout as a message box: the bar and extra texts are hidden, and the
        // error text and a back button are shown.
        progressValue.setText(getString(R.string.admin_loc_room_occupied_error));
        progressValue.setTextColor(activity.getColor(R.color.yellow));
        progressText.setVisibility(View.GONE);
        progressWarning.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressValue.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(getString(R.string.back));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

    public void showDeviceDialog(final DtoLocationDeviceModel deviceItem, final int pos) {
        // An open device dialog is closed before a new one is built, so at most one exists at a
        // time; closing it re-enables actions.
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
        deviceDialog = new Dialog(activity);
        deviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deviceDialog.setCanceledOnTouchOutside(false);
        Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.dark));
        colorDrawable.setAlpha(200);
        deviceDialog.setContentView(R.layout.dialog_add_device);
        if (deviceDialog.getWindow() != null) {
            deviceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            deviceDialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
        final TextInputLayout deviceDoorInput = deviceDialog.findViewById(R.id.device_door_input);
        TextView deviceQrInput = deviceDialog.findViewById(R.id.device_qr_input);
        Button doorNumberConfirm = deviceDialog.findViewById(R.id.door_number_confirm);

        doorNumberConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Accepts input that is non-empty after trimming and parses to a nonzero number no
                // greater than 5. For example, "3" is saved, while "0" or "7" shows the error.
                if (deviceDoorInput.getEditText().getText() != null && !deviceDoorInput.getEditText().getText().toString().trim().isEmpty() && Integer.parseInt(deviceDoorInput.getEditText().getText().toString().trim()) != 0 && Integer.parseInt(deviceDoorInput.getEditText().getText().toString().trim()) <= 5) {
                    deviceItem.setDoor_num(deviceDoorInput.getEditText().getText().toString().trim());

                    // Updates the visible row's label directly instead of notifying the adapter;
                    // when the row has no holder, the new number appears at its next bind.
                    DoorsAdapter.DoorHolder holder = (DoorsAdapter.DoorHolder) binding.listOne.findViewHolderForAdapterPosition(pos);

                    if (holder != null) {
                        holder.binding.label.setText(deviceItem.getDoor_num());
                    }
                    deviceDialog.dismiss();
                } else {
                    deviceDoorInput.setError(getString(R.string.admin_loc_device_door_error));
                    if (deviceDoorInput.getEditText() != null) {
                        deviceDoorInput.getEditText().requestFocus();
                    }
                    // The error clears after 1.5 s, and clearLayoutErrorDelayed also sets
                    // actionEnabled true while the dialog stays open.
                    clearLayoutErrorDelayed(deviceDoorInput);
                }
            }
        });
        deviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                FragmentCreateVertBlockDetail.this.actionEnabled = true;
            }
        });
        deviceDialog.show();
    }

    public void clearLayoutErrorDelayed(final TextInputLayout layout) {
        // A separate main-looper handler, distinct from the fragment's message handler, clears the
        // layout error 1500 ms later.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setError(null);
            }
        }, 1500L);
        actionEnabled = true;
    }

}
