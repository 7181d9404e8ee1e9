/*
 * Drives the block-overview screen of the location creation flow. It lists the blocks of the
 * location held by the hosting ActivityCreateVertLocation as colored cards in a flex-wrapping
 * RecyclerView, and shows summary cards for the site doors and site guards. Card colors come from
 * getBlockStatus and getSiteStatus, so any edit to the shared location model shows after a rebind.
 * Taps are gated by isIdle and become delayed Handler messages 101 to 107, which blink a card, add
 * a block, open a delete menu or close dialogs. The save card validates blocks, then site doors,
 * then guards, and stops at the first fault to blink it and keep its detail for the warning
 * dialog; otherwise it fills in default names, sends the location and arms a five-minute timeout
 * that setLoading cancels.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.ResultViewUpdateTask;
import com.welvero.mobile.controllers.locations.diafonbox.SpecialCharacterFilter;
import com.welvero.mobile.databinding.BlocksAdapterItemBinding;
import com.welvero.mobile.databinding.FragmentVertBlocksBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

/**
 * Acts as its own Handler callback, blink-animation listener and click listener, and registers
 * itself as locationActivity.currentFragment from onCreateView until onDestroy or message 103
 * clears it.
 */
public class FragmentCreateVertBlocks extends Fragment implements Handler.Callback, Animation.AnimationListener, View.OnClickListener, ActivityCreateVertLocation.OnVertCreateListenerActivity {
    public BlocksAdapter blocksAdapter;
    public ActivityCreateVertLocation locationActivity;
    public FragmentVertBlocksBinding binding;
    /**
     * animPosition is the adapter index a 101 message blinks. warningType selects the warning
     * text: 1, 2 or 3, and -1 before any check has failed. newBlockNumber holds the number picked
     * for the last added block.
     */
    public int animPosition, warningType = -1, newBlockNumber;
    /**
     * checkDialog is the non-cancelable saving dialog; warningDialog explains the last validation
     * failure.
     */
    public Dialog checkDialog, warningDialog;
    public Animation blinkAnimation;
    public Activity activity;
    public Handler handler;
    public TextView dialogMessage;
    public CardView confirmCard, cancelCard;
    public PowerMenu powerMenu;
    /**
     * False while an add, warning or save is in progress, which blocks further taps on the cards;
     * the paths that start work set it back to true when they finish or when their dialog is
     * dismissed.
     */
    public boolean isIdle = true;
    /**
     * warningDetail names the failing door, guard or administrator, and dialogTitle names the
     * block or site list it belongs to; both are filled by the save-card validation and read by
     * the warning dialog.
     */
    public String warningDetail = "", dialogTitle;
    /**
     * Lets only one delete menu open at a time; holderPosition below is the adapter index of the
     * block that menu acts on, or -1 when none is selected.
     */
    public boolean isHolderAvailable = true;
    public int holderPosition = -1;
    public boolean isDarkTheme = false;
    public boolean hasBlockAlert = false;
    public final SpecialCharacterFilter characterFilter = new SpecialCharacterFilter(4);

    // 0: empty block, 1: block with invalid entries, 2: valid block
    public static int getBlockStatus(@NonNull DtoLocationBlockModel block) {
        // A block that has doors or rooms is invalid (1) when a door name is longer than 20
        // characters, or when a non-empty room administrator does not match MyUtils' email
        // pattern; empty names and empty administrators pass. Example: doors "Lobby" plus a
        // 25-character name give 1, while a single room with an empty administrator and no doors
        // gives 2.
        ArrayList<DtoLocationDeviceModel> blockDoors = block.getBlock_doors();
        ArrayList<DtoLocationRoomModel> blockRooms = block.getBlock_rooms();
        // Both lists must be non-null; an empty block returns 0 before any entry is checked.
        if (blockDoors.isEmpty() && blockRooms.isEmpty()) {
            return 0;
        }
        for (DtoLocationDeviceModel door: blockDoors) {
            // A door fails only on length, so a name of exactly 20 characters still passes; the
            // same limit is applied again in onClick and getSiteStatus.
            if (!"".equals(door.getName()) && door.getName().length() > 20) {
                return 1;
            }
        }
        for (DtoLocationRoomModel room: blockRooms) {
            // String.matches requires the whole administrator value to match the email pattern,
            // not just part of it.
            if (!"".equals(room.getAdministrator()) && !room.getAdministrator().matches(MyUtils.getInstance().emailPattern)) {
                return 1;
            }
        }

        return 2;
    }

    /**
     * Applies the door-name rule of getBlockStatus to a flat site list of doors or guards: 0 for
     * an empty list, 1 if any name exceeds 20 characters, 2 otherwise.
     */
    public static int getSiteStatus(@NonNull ArrayList<DtoLocationDeviceModel> siteDevices) {
        if (siteDevices.isEmpty()) {
            return 0;
        }
        for (DtoLocationDeviceModel door: siteDevices) {
            if (!"".equals(door.getName()) && door.getName().length() > 20) {
                return 1;
            }
        }

        return 2;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means this fragment works only inside ActivityCreateVertLocation; every later
        // step reads the shared location and flags through this reference.
        locationActivity = ((ActivityCreateVertLocation) requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVertBlocksBinding.inflate(inflater, container);

        View view = binding.getRoot().getRootView();

        if (requireActivity() != null) {
            activity = requireActivity();
        } else {
            activity = Application.app.activity;
        }

        isDarkTheme = MyUtils.getInstance().isDarkTheme;

        // Messages are handled on the main thread through handleMessage, so the delayed steps can
        // touch views directly.
        handler = new Handler(Looper.getMainLooper(), this);

        binding.labelOne.setText(locationActivity.location.getLocation_name());
        binding.imageOne.setVisibility(View.GONE);
        blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.blinking_anim);
        // Registering the listener makes each finished blink call onAnimationEnd.
        blinkAnimation.setAnimationListener(this);

        locationActivity.currentFragment = this;
        isIdle = true;

        binding.recyclerView.removeAllViews();

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(2);
        layoutManager.setAlignItems(2);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down);

        binding.recyclerView.setLayoutAnimation(controller);
        // Inserted and removed block cards fade in from the left through this animator.
        binding.recyclerView.setItemAnimator(new FadeInLeftAnimator());
        if (binding.recyclerView.getItemAnimator() != null) {
            binding.recyclerView.getItemAnimator().c = 150;
            binding.recyclerView.getItemAnimator().d = 250;
            binding.recyclerView.getItemAnimator().e = 250;
            binding.recyclerView.getItemAnimator().f = 250;
        }

        // Blocks are sorted by the string returned from getBlock_num, so their order follows the
        // text that formatBlockNumber produced, not the parsed value; adapter positions used
        // elsewhere index into this sorted list.
        if (locationActivity.location.getLocation_blocks() != null && locationActivity.location.getLocation_blocks().size() > 1) {
            locationActivity.location.getLocation_blocks().sort(Comparator.comparing(DtoLocationBlockModel::getBlock_num));
        }

        // The adapter keeps no copy of the blocks; it reads locationActivity.location's list on
        // each bind, so any change to that list needs a matching notify call.
        blocksAdapter = new BlocksAdapter();
        binding.recyclerView.setAdapter(blocksAdapter);

        // cardThree summarises the site doors and cardFour the site guards; each gets a count
        // label and a color from getSiteStatus.
        int doorsStatus = getSiteStatus(locationActivity.location.getLocation_site_doors());

        binding.labelThree.setText(String.format(activity.getResources().getString(R.string.label_door_count_format), locationActivity.location.getLocation_site_doors().size()));
        // Text and icon start white because statuses 1 and 2 use colored cards; only the
        // light-theme empty case below switches them to black.
        binding.labelFive.setTextColor(activity.getColor(R.color.white_text));
        binding.labelThree.setTextColor(activity.getColor(R.color.white_text));
        binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.white_text), PorterDuff.Mode.SRC_IN);

        if (doorsStatus == 1) {
            binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.brand_blue));
        } else if (doorsStatus == 2) {
            binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.green_success));
        } else {
            // An empty list in dark theme keeps white text on the dark card.
            if (isDarkTheme) {
                binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.card_dark));
            } else {
                binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.white_text));
                binding.labelFive.setTextColor(activity.getColor(R.color.black_text));
                binding.labelThree.setTextColor(activity.getColor(R.color.black_text));
                binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.black_text), PorterDuff.Mode.SRC_IN);
            }
        }

        int guardsStatus = getSiteStatus(locationActivity.location.getLocation_site_guards());

        binding.labelFour.setText(String.format(activity.getResources().getString(R.string.label_guard_count_format), locationActivity.location.getLocation_site_guards().size()));
        binding.labelTwo.setTextColor(activity.getColor(R.color.white_text));
        binding.labelFour.setTextColor(activity.getColor(R.color.white_text));
        binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.white_text), PorterDuff.Mode.SRC_IN);

        if (guardsStatus == 1) {
            binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.brand_blue));
        } else if (guardsStatus == 2) {
            binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.green_success));
        } else {
            if (isDarkTheme) {
                binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.card_dark));
            } else {
                binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.white_text));
                binding.labelFour.setTextColor(activity.getColor(R.color.black_text));
                binding.labelTwo.setTextColor(activity.getColor(R.color.black_text));
                binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.black_text), PorterDuff.Mode.SRC_IN);
            }
        }

        // cardOne adds a block, cardTwo saves, imageOne opens the last warning, and cardThree and
        // cardFour open the site door and guard screens.
        binding.cardThree.setOnClickListener(this);
        binding.cardFour.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.cardOne.setOnClickListener(this);

        // For a gateway-door location the container is hidden.
        if (Objects.equals(locationActivity.passValue, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())) {
            binding.container.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        called = true;

        // Tearing down the dialog, the pending messages and the menu stops delayed steps and
        // callbacks from touching this fragment's views after it is gone.
        if (checkDialog != null) {
            checkDialog.cancel();
        }

        if (handler != null) {
            // Every message code that handleMessage knows, 101 through 107, is removed.
            handler.removeMessages(106);
            handler.removeMessages(101);
            handler.removeMessages(102);
            handler.removeMessages(103);
            handler.removeMessages(105);
            handler.removeMessages(104);
            handler.removeMessages(107);
        }

        if (powerMenu != null) {
            powerMenu.dismiss();
        }

        locationActivity.currentFragment = null;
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
    public void setLoading(boolean loading) {
        // Any pending 102 timeout is dropped first, so a result that arrives in time does not also
        // trigger the timeout path.
        handler.removeMessages(102);
        activity.runOnUiThread(new ResultViewUpdateTask(this, loading, 3));
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 101) {
            // Sent 250 ms after a smooth scroll so the row has a chance to be laid out; if the row
            // is still off screen the lookup returns null and nothing blinks.
            BlocksAdapter.BlocksHolder blocksHolder = ((BlocksAdapter.BlocksHolder) binding.recyclerView.findViewHolderForAdapterPosition(animPosition));
            if (blocksHolder != null) {
                blocksHolder.binding.cardBlock.startAnimation(blinkAnimation);
            }
        } else if (message.what == 102) {
            // no result arrived for the save request
            activity.runOnUiThread(new BlocksUpdateRunnable(this, 1));
            // After the timeout update, message 106 closes the saving dialog 2.5 seconds later and
            // restores isIdle.
            handler.sendEmptyMessageDelayed(106, 2500);
        } else if (message.what == 103) {
            // 103 closes the saving dialog and finishes the activity, clearing currentFragment
            // first so the activity no longer points at this fragment.
            if (checkDialog != null) {
                checkDialog.cancel();
            }
            isIdle = true;
            locationActivity.currentFragment = null;
            locationActivity.finish();
        } else if (message.what == 104) {
            // 104 creates a new empty block for the add card and places it in sorted order.
            DtoLocationBlockModel location = new DtoLocationBlockModel();
            // lowest block number not in use, otherwise the one after the last
            newBlockNumber = locationActivity.location.getLocation_blocks().size() + 1;
            // Each pass checks whether number i is taken by any block; the first free i wins,
            // otherwise the default of size + 1 stays. Example: blocks 1, 2 and 4 give size 3; i =
            // 1 and 2 are found, i = 3 is not, so newBlockNumber is 3. With blocks 1, 2 and 3
            // every i is found and the loop ends with 4. Every block number must parse as an
            // integer.
            int i = 0;
            outer:
            while (i < locationActivity.location.getLocation_blocks().size()) {
                i++;
                for (DtoLocationBlockModel model: locationActivity.location.getLocation_blocks()) {
                    if (Integer.parseInt(model.getBlock_num()) == i) {
                        continue outer;
                    }
                }
                newBlockNumber = i;
                break;
            }
            location.setBlock_num(MyUtils.getInstance().formatBlockNumber(newBlockNumber));
            location.setBlock_doors(new ArrayList<>());
            location.setBlock_rooms(new ArrayList<>());
            // After adding, the list is sorted again and the new block's index is looked up, since
            // its insert position depends on where its number falls.
            locationActivity.location.getLocation_blocks().add(location);
            locationActivity.location.getLocation_blocks().sort(Comparator.comparing(DtoLocationBlockModel::getBlock_num));
            int insertedPosition = locationActivity.location.getLocation_blocks().indexOf(location);
            activity.runOnUiThread(() -> {
                blocksAdapter.notifyItemInserted(insertedPosition);
            });
            // isIdle returns here because the add card set it false before scheduling 104.
            isIdle = true;
        } else if (message.what == 105) {
            // pressed block: highlight it and offer deletion
            if (isHolderAvailable) {
                // Cleared at once so a second 105 while the menu is open is ignored; the menu's
                // dismiss listener sets it back.
                isHolderAvailable = false;
                // holderPosition must already hold the pressed block's index when 105 arrives.
                BlocksAdapter.BlocksHolder blocksHolder = ((BlocksAdapter.BlocksHolder) binding.recyclerView.findViewHolderForAdapterPosition(holderPosition));
                if (blocksHolder != null) {
                    // The row is disabled and painted red with white text to mark it as selected
                    // for deletion while the menu is open.
                    blocksHolder.itemView.setEnabled(false);
                    blocksHolder.binding.cardBlock.setCardBackgroundColor(activity.getColor(R.color.red_error));
                    blocksHolder.binding.labelBlock.setTextColor(activity.getColor(R.color.white_text));
                    blocksHolder.binding.labelDoors.setTextColor(activity.getColor(R.color.white_text));
                    blocksHolder.binding.labelRooms.setTextColor(activity.getColor(R.color.white_text));
                    blocksHolder.binding.imageEdit.setColorFilter(ContextCompat.getColor(activity, R.color.white_text), PorterDuff.Mode.SRC_IN);

                    binding.imageOne.setVisibility(View.GONE);

                    PowerMenuItem item = new PowerMenuItem(getString(R.string.menu_delete), R.drawable.ic_menu_delete);
                    PowerMenu.Builder builder = new PowerMenu.Builder(activity);
                    builder.addItem(item);
                    builder.menuRadius = 10;
                    builder.menuShadow = 10;
                    builder.menuAnimation = MenuAnimation.SHOWUP_TOP_LEFT;
                    builder.padding = 24;
                    builder.textSize = 13;
                    builder.textGravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    builder.textTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
                    builder.selectedTextColor = Color.WHITE;
                    builder.circularEffect = CircularEffect.BODY;
                    builder.menuItemClickListener = (view, position) -> {
                        // The delete item removes whichever block is at holderPosition in the
                        // shared list; dismissing afterwards runs the listener that rebinds that
                        // index and resets the selection.
                        blocksAdapter.removeBlock(locationActivity.location.getLocation_blocks().get(holderPosition));
                        powerMenu.dismiss();
                    };
                    // Menu and text colors are chosen by theme, read from MyUtils at this moment
                    // rather than from the isDarkTheme field.
                    builder.menuColor = ContextCompat.getColor(activity, MyUtils.getInstance().isDarkTheme ? R.color.white_text : R.color.black_text);
                    builder.textColor = activity.getColor(MyUtils.getInstance().isDarkTheme ? R.color.menu_background_dark : R.color.menu_background_light);
                    powerMenu = builder.build();
                    powerMenu.showPopup(blocksHolder.itemView, blocksHolder.itemView::getBottom);
                    // Rebinding the row repaints it with its status colors, and resetting
                    // holderPosition and isHolderAvailable lets the next press open a menu.
                    powerMenu.onDismissedListener = () -> {
                        blocksAdapter.notifyItemChanged(holderPosition);
                        holderPosition = -1;
                        isHolderAvailable = true;
                    };
                }
            }
        } else if (message.what == 106) {
            // 106 and 107 close the saving and warning dialogs when their timers run out and make
            // the screen idle again.
            if (checkDialog != null) {
                checkDialog.cancel();
            }
            isIdle = true;
        } else if (message.what == 107) {
            if (warningDialog != null) {
                warningDialog.cancel();
            }
            isIdle = true;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler built with a callback.
        return false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each completed blink, on a block card or on cardThree or cardFour, ends in this update
        // step with code 2.
        activity.runOnUiThread(new BlocksUpdateRunnable(this, 2));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The activity-listener callbacks below have no work on this screen.
     */
    @Override
    public void onMacSelected(MacControlModel macDevice) {
    }

    @Override
    public void onRoomSelected(String roomCode, String roomName, boolean toggle) {
    }

    @Override
    public void onSaveRequested() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onBackRequested() {

    }

    public static void delayInputLayoutReset(TextInputLayout inputLayout) {
        // A new main-thread handler is made per call, so the helper text of the given layout is
        // hidden 1.5 seconds later without needing a fragment instance.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> inputLayout.setHelperTextEnabled(false), 1500);
    }

    @Override
    public void onClick(@NonNull View view) {
        // Every tapped view gets the shared dim animation before its action is chosen.
        view.startAnimation(MyUtils.getInstance().dimAnimation);

        if (view.getId() == binding.cardOne.getId()) {
            // New blocks are allowed only while idle and while fewer than 98 exist, so the list
            // tops out at 98 blocks; the list scrolls to its end and 104 adds the block 250 ms
            // later.
            if (isIdle && locationActivity.location.getLocation_blocks().size() < 98) {
                isIdle = false;
                binding.recyclerView.smoothScrollToPosition(blocksAdapter.getItemCount());
                handler.sendEmptyMessageDelayed(104, 250);
            }
        } else if (view.getId() == binding.imageOne.getId()) {
            if (isIdle) {
                isIdle = false;
                // The warning dialog is rebuilt on each tap from warningType, warningDetail and
                // dialogTitle left by the last failed validation.
                warningDialog = new Dialog(activity);
                warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                warningDialog.setCanceledOnTouchOutside(true);
                warningDialog.setCancelable(true);
                Drawable d = new ColorDrawable(ContextCompat.getColor(activity, R.color.dialog_background_dim));
                warningDialog.setContentView(R.layout.dialog_blocks_warning);
                if (warningDialog.getWindow() != null) {
                    warningDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    warningDialog.getWindow().setBackgroundDrawable(d);
                }

                TextView dialogMessage = warningDialog.findViewById(R.id.dialog_message);
                String message = "";
                // Type 1 is a door or guard name over 20 characters, 2 an administrator that is
                // not an email, 3 an empty block; any other value leaves the message empty.
                switch (warningType) {
                    case 1:
                        message = String.format(activity.getResources().getString(R.string.block_warning_devices_missing), warningDetail);
                        break;

                    case 2:
                        message = String.format(activity.getResources().getString(R.string.block_warning_devices_unconfirmed), warningDetail);
                        break;

                    case 3:
                        message = activity.getResources().getString(R.string.block_warning_empty);
                        break;
                }
                dialogMessage.setText(message);

                TextView dialogTitle = warningDialog.findViewById(R.id.dialog_title);
                dialogTitle.setText(this.dialogTitle);

                warningDialog.show();
                // Both closing routes return to idle: dismissing the dialog, or message 107 three
                // seconds after it opens.
                warningDialog.setOnDismissListener(dialog -> isIdle = true);
                handler.sendEmptyMessageDelayed(107, 3000);
            }
        } else if (view.getId() == binding.cardTwo.getId()) {
            if (isIdle) {
                isIdle = false;
                // Validates blocks, then site doors, then site guards, and stops at the first
                // failure; only when everything passes is the location saved.
                binding.imageOne.setVisibility(View.GONE);
                int position = 0;
                for (DtoLocationBlockModel block : locationActivity.location.getLocation_blocks()) {
                    // animPosition and dialogTitle are set before the checks so a failure in this
                    // block blinks its card and titles the warning with its number.
                    animPosition = position;
                    dialogTitle = String.format(activity.getString(R.string.block_warning_title_format), String.format(activity.getResources().getString(R.string.label_block_number_format), Integer.parseInt(block.getBlock_num())));
                    // An empty block fails with type 3 before its entries are checked.
                    if (getBlockStatus(block) == 0) {
                        warningType = 3;
                        binding.recyclerView.smoothScrollToPosition(position);
                        handler.sendEmptyMessageDelayed(101, 250);
                        isIdle = true;
                        return;
                    }
                    int doorNumber = 0;
                    for (DtoLocationDeviceModel door: block.getBlock_doors()) {
                        // doorNumber counts from 1 within this block so an unnamed door can be
                        // described by its default name in the warning.
                        doorNumber++;
                        if (door.getName().isEmpty()) {
                            warningDetail = String.format(activity.getResources().getString(R.string.door_default_name_format), doorNumber);
                        } else {
                            warningDetail = door.getName();
                        }
                        // On a failure isIdle goes back to true at once, while the card blink
                        // follows 250 ms later through message 101.
                        if (!"".equals(door.getName()) && door.getName().length() > 20) {
                            binding.recyclerView.smoothScrollToPosition(position);
                            handler.sendEmptyMessageDelayed(101, 250);
                            warningType = 1;
                            isIdle = true;
                            return;
                        }
                    }
                    ArrayList<DtoLocationRoomModel> blockRooms = block.getBlock_rooms();
                    for (DtoLocationRoomModel room: blockRooms) {
                        warningDetail = room.getAdministrator();
                        if (!"".equals(room.getAdministrator()) && !room.getAdministrator().matches(MyUtils.getInstance().emailPattern)) {
                            warningType = 2;
                            binding.recyclerView.smoothScrollToPosition(position);
                            handler.sendEmptyMessageDelayed(101, 250);
                            isIdle = true;
                            return;
                        }
                    }
                    // position tracks the adapter index of the block, which matches its index in
                    // the sorted list.
                    position++;
                }
                // Site doors are checked after all blocks; a failure blinks cardThree directly
                // since it is not a RecyclerView row.
                int doorNumber = 0;
                for (DtoLocationDeviceModel door: locationActivity.location.getLocation_site_doors()) {
                    dialogTitle = activity.getResources().getString(R.string.site_doors_warning_title);
                    doorNumber++;
                    if (door.getName().isEmpty()) {
                        warningDetail = String.format(activity.getResources().getString(R.string.door_default_name_format), doorNumber);
                    } else {
                        warningDetail = door.getName();
                    }
                    if (!"".equals(door.getName()) && door.getName().length() > 20) {
                        // animPosition is set one past the last block index for site doors and two
                        // past it for guards, values no block row has.
                        animPosition = locationActivity.location.getLocation_blocks().size();
                        binding.cardThree.startAnimation(blinkAnimation);
                        warningType = 1;
                        isIdle = true;
                        return;
                    }
                }
                int guardNumber = 0;
                for (DtoLocationDeviceModel door: locationActivity.location.getLocation_site_guards()) {
                    dialogTitle = activity.getResources().getString(R.string.site_guards_warning_title);
                    guardNumber++;
                    if (door.getName().isEmpty()) {
                        warningDetail = String.format(activity.getResources().getString(R.string.guard_default_name_format), guardNumber);
                    } else {
                        warningDetail = door.getName();
                    }
                    if (!"".equals(door.getName()) && door.getName().length() > 20) {
                        animPosition = locationActivity.location.getLocation_blocks().size() + 1;
                        binding.cardFour.startAnimation(blinkAnimation);
                        warningType = 1;
                        isIdle = true;
                        return;
                    }
                }
                // When the site has no doors and no guards, at least one block must hold a door;
                // blocks with only rooms do not count, and the save stops with a snackbar.
                if (locationActivity.location.getLocation_site_doors().isEmpty() && locationActivity.location.getLocation_site_guards().isEmpty()) {
                    boolean hasBlockDevices = false;
                    for (DtoLocationBlockModel block: locationActivity.location.getLocation_blocks()) {
                        if (!block.getBlock_doors().isEmpty()) {
                            hasBlockDevices = true;
                            break;
                        }
                    }
                    if (!hasBlockDevices) {
                        isIdle = true;
                        locationActivity.showSnackbar(activity.getColor(R.color.red_error), getString(R.string.blocks_no_devices));
                        return;
                    }
                }
                boolean hasAlert = locationActivity.location.getLocation_blocks().stream().anyMatch(block -> block.getBlock_doors().stream().anyMatch(e -> e.getName().length() > 20));
                if (hasAlert) {
                    hasBlockAlert = true;
                }
                // A saving dialog already on screen is reused; otherwise a new non-cancelable one
                // is built with its buttons hidden, showing only the saving text.
                if (checkDialog == null || !checkDialog.isShowing()) {
                    checkDialog = new Dialog(activity);
                    checkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    checkDialog.setCanceledOnTouchOutside(false);
                    checkDialog.setCancelable(false);
                    Drawable d = new ColorDrawable(ContextCompat.getColor(activity, R.color.black_text));
                    d.setAlpha(200);
                    checkDialog.setContentView(R.layout.dialog_blocks_check);

                    if (checkDialog.getWindow() != null) {
                        checkDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        checkDialog.getWindow().setBackgroundDrawable(d);
                    }

                    dialogMessage = checkDialog.findViewById(R.id.dialog_title);
                    confirmCard = checkDialog.findViewById(R.id.checkdlg_yes);
                    cancelCard = checkDialog.findViewById(R.id.checkdlg_no);

                    confirmCard.setVisibility(View.GONE);
                    cancelCard.setVisibility(View.GONE);
                    dialogMessage.setText(requireContext().getString(R.string.blocks_saving));
                    dialogMessage.setTextColor(activity.getColor(R.color.brand_blue));
                    confirmCard.setOnClickListener(view1 -> {
                        view1.startAnimation(MyUtils.getInstance().dimAnimation);
                    });
                    cancelCard.setOnClickListener(view1 -> {
                        view1.startAnimation(MyUtils.getInstance().dimAnimation);
                    });

                    // Dismissing the dialog, through 103, 106 or onDestroy, makes the screen idle
                    // again.
                    checkDialog.setOnDismissListener(dialog -> isIdle = true);
                    checkDialog.show();
                }
                // A request goes out only while the activity's dialogShowing flag is clear, and
                // the flag is set before sending, so a tap while it is set sends nothing and only
                // arms another timeout.
                if (!locationActivity.dialogShowing) {
                    locationActivity.dialogShowing = true;

                    // Unnamed doors get default names numbered by their 1-based index in their own
                    // list, so numbering restarts in each block; for doors "", "Gate", "" the
                    // first and third get the format filled with 1 and 3.
                    for (DtoLocationBlockModel block: locationActivity.location.getLocation_blocks()) {
                        for (int i = 0; i < block.getBlock_doors().size(); i++) {
                            if (block.getBlock_doors().get(i).getName().isEmpty()) {
                                block.getBlock_doors().get(i).setName(String.format(locationActivity.getResources().getString(R.string.door_default_name_format), i + 1));
                            }
                        }
                    }

                    for (int i = 0; i < locationActivity.location.getLocation_site_doors().size(); i++) {
                        if (locationActivity.location.getLocation_site_doors().get(i).getName().isEmpty()) {
                            locationActivity.location.getLocation_site_doors().get(i).setName(String.format(locationActivity.getResources().getString(R.string.site_door_default_name_format), i + 1));
                        }
                    }

                    for (int i = 0; i < locationActivity.location.getLocation_site_guards().size(); i++) {
                        if (locationActivity.location.getLocation_site_guards().get(i).getName().isEmpty()) {
                            locationActivity.location.getLocation_site_guards().get(i).setName(String.format(locationActivity.getResources().getString(R.string.guard_default_name_format), i + 1));
                        }
                    }

                    // The whole location, with default names now filled in, is sent through
                    // RetrofitRequests.
                    RetrofitRequests.fetchVertLocation(locationActivity.location);
                }
                // 102 fires after 300000 ms, five minutes, unless setLoading removes it first.
                handler.sendEmptyMessageDelayed(102, 300000);
            }
        } else if (view.getId() == binding.cardFour.getId()) {

            if (isIdle) {
                // The guard and door screens open only while idle, through the activity's
                // showFragment with indexes 5 and 4.
                locationActivity.showFragment(5);
            }
        } else if (view.getId() == binding.cardThree.getId()) {
            if (isIdle) {
                locationActivity.showFragment(4);
            }
        }
    }

    public class BlocksAdapter extends RecyclerView.Adapter<BlocksAdapter.BlocksHolder> {
        /**
         * Both fields point at the enclosing fragment.
         */
        public final FragmentCreateVertBlocks fragment = FragmentCreateVertBlocks.this, owner = fragment;
        @NonNull
        @Override
        public BlocksAdapter.BlocksHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // The item binding is kept on the holder so handleMessage and onBindViewHolder can
            // reach the card and labels without looking views up again.
            BlocksAdapterItemBinding adapterItemBinding = BlocksAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            BlocksAdapter.BlocksHolder holder = new BlocksAdapter.BlocksHolder(adapterItemBinding.getRoot());
            holder.binding = adapterItemBinding;
            return holder;
        }

        @SuppressLint ("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull BlocksHolder blocksHolder, int position) {
            // Each bind reads the block straight from the shared list at this position and
            // recolors the card from getBlockStatus, so a rebind reflects any edit made to the
            // block.
            int status = getBlockStatus(locationActivity.location.getLocation_blocks().get(position));

            blocksHolder.binding.labelBlock.setText(String.format(activity.getResources().getString(R.string.label_block_number_format), Integer.parseInt(locationActivity.location.getLocation_blocks().get(position).getBlock_num())));
            blocksHolder.binding.labelDoors.setText(String.format(activity.getResources().getString(R.string.label_door_count_format), locationActivity.location.getLocation_blocks().get(position).getBlock_doors().size()));

            String roomLabel = String.format(activity.getResources().getString(R.string.label_room_count_format), locationActivity.location.getLocation_blocks().get(position).getBlock_rooms().size());
            blocksHolder.binding.labelRooms.setText(roomLabel);

            // Colors are reset on every bind because recycled holders keep the colors of the block
            // they showed before, including the red of a delete selection.
            blocksHolder.binding.labelBlock.setTextColor(activity.getColor(R.color.white_text));
            blocksHolder.binding.labelDoors.setTextColor(activity.getColor(R.color.white_text));
            blocksHolder.binding.labelRooms.setTextColor(activity.getColor(R.color.white_text));
            blocksHolder.binding.imageEdit.setImageResource(R.drawable.ic_block_edit);
            blocksHolder.binding.imageEdit.setColorFilter(ContextCompat.getColor(activity, R.color.white_text), PorterDuff.Mode.SRC_IN);

            if (status == 1) {
                blocksHolder.binding.cardBlock.setCardBackgroundColor(activity.getColor(R.color.brand_blue));
            } else if (status == 2) {
                blocksHolder.binding.cardBlock.setCardBackgroundColor(activity.getColor(R.color.green_success));
            } else {
                if (isDarkTheme) {
                    blocksHolder.binding.cardBlock.setCardBackgroundColor(activity.getColor(R.color.card_dark));
                } else {
                    blocksHolder.binding.cardBlock.setCardBackgroundColor(activity.getColor(R.color.white_text));
                    blocksHolder.binding.labelBlock.setTextColor(activity.getColor(R.color.black_text));
                    blocksHolder.binding.labelDoors.setTextColor(activity.getColor(R.color.black_text));
                    blocksHolder.binding.labelRooms.setTextColor(activity.getColor(R.color.black_text));
                    blocksHolder.binding.imageEdit.setColorFilter(ContextCompat.getColor(activity, R.color.black_text), PorterDuff.Mode.SRC_IN);
                }
            }

            // The touch listener captures the position at bind time, which is why removeBlock
            // rebinds the whole range after a removal.
            blocksHolder.itemView.setOnTouchListener(new BlockTouchListener(this, position, blocksHolder, 0));
        }

        @Override
        public int getItemCount() {
            // The item count is the shared list's size, so list and adapter stay in step only
            // through the notify calls after each change.
            return locationActivity.location.getLocation_blocks().size();
        }

        public void removeBlock(DtoLocationBlockModel block) {
            // The position is found by counting the elements peek sees until anyMatch finds the
            // same block number; anyMatch stops at the first match, so the count is index + 1.
            // Example: with three blocks, removing the second gives a count of 2 and position 1.
            int position = -1;
            AtomicInteger counter = new AtomicInteger();
            if (locationActivity.location.getLocation_blocks().stream().peek(activeModel -> counter.incrementAndGet())
                    .anyMatch(activeModel -> activeModel.getBlock_num().contentEquals(block.getBlock_num()))) {
                position = counter.get() - 1;
            }
            // removeIf drops every block with that number; the range notify rebinds all rows so
            // each touch listener gets its new position.
            if (position != -1 && locationActivity.location.getLocation_blocks().removeIf(activeModel -> activeModel.getBlock_num().contentEquals(block.getBlock_num()))) {
                notifyItemRemoved(position);
                notifyItemRangeChanged(0, getItemCount());
            }
        }

        public static class BlocksHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder right after construction.
             */
            public BlocksAdapterItemBinding binding;

            public BlocksHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
