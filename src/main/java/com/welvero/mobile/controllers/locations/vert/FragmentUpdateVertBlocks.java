/*
 * Shows the blocks of the location being edited as a centered, wrapping grid of cards, plus two
 * cards that summarize the site doors and site guards. From here the user can add a block, check
 * every block, door and guard, and send the location. Each card is colored from a status code
 * returned by getBlockStatus or getListStatus. Clicks are gated by actionEnabled, and their later
 * steps run through a main-looper Handler using message codes 101 to 107, so a scroll or dialog
 * can settle before the next step. The location model belongs to the hosting
 * ActivityUpdateVertLocation and is read and changed in place, both by the click code and by the
 * adapter on every bind.
 */
package com.welvero.mobile.controllers.locations.vert;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.BlocksAdapterItemBinding;
import com.welvero.mobile.databinding.FragmentVertBlocksBinding;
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
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

/**
 * Acts as the activity's update listener, so the activity can call setLoading to end a send and
 * can call onRequestError; most of the other listener callbacks are left empty.
 */
public class FragmentUpdateVertBlocks extends Fragment implements Handler.Callback, Animation.AnimationListener, View.OnClickListener, ActivityUpdateVertLocation.OnVertUpdateListenerActivity {

    public final SpecialCharacterFilter requestGate = new SpecialCharacterFilter(6);
    public boolean nightMode = false;
    public ActivityUpdateVertLocation locationActivity;
    public FragmentVertBlocksBinding binding;
    public Activity activity;
    public Handler handler;
    public Animation blinkAnimation;
    /**
     * Gate for every card click. It is cleared while a delayed step or dialog is pending, and set
     * again by messages 103, 104, 106 and 107, or right away when validation finds a problem.
     */
    public boolean actionEnabled = true;
    /**
     * Lets message 105 build only one block popup; it is cleared as soon as the popup is built.
     */
    public boolean holderEnabled = true;
    public PowerMenu powerMenu;
    public Dialog messageDialog, loadingDialog;
    public TextView loadingText;
    public CardView primaryCard, secondaryCard;
    /**
     * pendingReason is 1 for a door or guard name over 20 characters, 2 for a room administrator
     * that fails the email pattern, and 3 for an empty block the activity does not know.
     * selectedPosition is the adapter position that message 105 decorates. blockIndex is the
     * position to blink, set to the block count for site doors and the block count plus one for
     * site guards.
     */
    public int newBlockNumber, pendingReason = -1, selectedPosition = -1, blockIndex;
    /**
     * pendingDetail is the item name placed in the problem dialog's title, and dialogMessage is
     * the dialog's body text; the last validation run sets both.
     */
    public String pendingDetail = "", dialogMessage, spareText = "";
    public BlocksAdapter adapter;
    public boolean hasFlaggedDoor = false;

    /**
     * Door checks run before room checks, and the first hit returns. An empty room administrator
     * is accepted, so only a non-empty value that fails the pattern counts. Example: a block with
     * one door named with 25 characters gives 1, and a block with only a door named "Entrance"
     * gives 2.
     */
    public static int getBlockStatus(DtoLocationBlockModel blockModel) {
        ArrayList<DtoLocationDeviceModel> blockDoors = blockModel.getBlock_doors();
        ArrayList<DtoLocationRoomModel> blockRooms = blockModel.getBlock_rooms();
        // A block with neither doors nor rooms is status 0, which the cards show with the plain
        // theme background.
        if (blockDoors.isEmpty() && blockRooms.isEmpty())
            return 0;
        else {
            for (DtoLocationDeviceModel door : blockDoors)
                if (!"".equals(door.getName()) && door.getName().length() > 20)
                    return 1;
            for (DtoLocationRoomModel room : blockRooms)
                if (!"".equals(room.getAdministrator()) && !room.getAdministrator().matches(MyUtils.getInstance().emailPattern))
                    return 1;
            return 2;
        }
    }

    /**
     * Same codes as getBlockStatus, but for a flat device list: 0 when the list is empty, 1 when
     * any non-empty name is longer than 20 characters, 2 otherwise.
     */
    public static int getListStatus(ArrayList<DtoLocationDeviceModel> list) {
        if (list.isEmpty())
            return 0;
        else {
            for (DtoLocationDeviceModel d : list)
                if (!"".equals(d.getName()) && d.getName().length() > 20)
                    return 1;
            return 2;
        }
    }

    /**
     * Posts a ClearErrorTask for the input on the main looper 1.5 seconds later; because the
     * Handler is bound to the main looper, the task runs on the UI thread whichever thread calls
     * this.
     */
    public static void clearErrorDelayed(TextInputLayout input) {
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new ClearErrorTask(input, 6), 1500);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast ties this fragment to ActivityUpdateVertLocation; any other host activity
        // throws ClassCastException here, on attach.
        locationActivity = (ActivityUpdateVertLocation) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVertBlocksBinding.inflate(inflater, container);
        View rootView = binding.rootLayout.getRootView();
        if (requireActivity() != null) activity = requireActivity();
        else activity = Application.instance.currentActivity;
        // The header shows the name of the location being edited.
        binding.labelOne.setText(locationActivity.location.getLocation_name());
        nightMode = MyUtils.getInstance().isDarkTheme;
        // Passing this fragment as the callback sends every delayed message code into
        // handleMessage on the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
        binding.imageOne.setVisibility(View.GONE);
        blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.blinking_anim);
        // With this listener, onAnimationEnd runs after every blink, whether it was started on a
        // block card or on a site card.
        blinkAnimation.setAnimationListener(this);
        // The activity keeps this reference until onDestroy or message 103 clears it.
        locationActivity.currentFragment = this;
        actionEnabled = true;
        binding.recyclerView.removeAllViews();
        FlexboxLayoutManager m = new FlexboxLayoutManager(activity);
        // In the Flexbox constants, 0 is row direction and 2 is center for both justify-content
        // and align-items, so the block cards wrap in rows and are centered.
        m.setFlexDirection(0);
        m.setJustifyContent(2);
        m.setAlignItems(2);
        binding.recyclerView.setLayoutManager(m);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setNestedScrollingEnabled(false);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down);
        binding.recyclerView.setLayoutAnimation(controller);
        binding.recyclerView.setItemAnimator(new FadeInLeftAnimator());
        if (binding.recyclerView.getItemAnimator() != null) {
            binding.recyclerView.getItemAnimator().c = 150;
            binding.recyclerView.getItemAnimator().d = 250;
            binding.recyclerView.getItemAnimator().e = 250;
            binding.recyclerView.getItemAnimator().f = 250;
        }
        adapter = new BlocksAdapter();
        // The blocks are sorted before the adapter is attached, so adapter positions equal list
        // indices; the validation loop and blockIndex rely on this.
        locationActivity.location.getLocation_blocks().sort(new androidx.core.provider.ListOrder(13));
        binding.recyclerView.setAdapter(adapter);

        // Site-door card: statuses 1 and 2 get a status color with white text. Status 0 (no site
        // doors) falls back to the theme background, and in light mode the text and icon switch to
        // dark blue so they stay visible on white.
        int doorsStatus = getListStatus(locationActivity.location.getLocation_site_doors());
        binding.labelThree.setText(String.format(activity.getResources().getString(R.string.devices_in_block), locationActivity.location.getLocation_site_doors().size()));
        binding.labelFive.setTextColor(activity.getColor(R.color.white));
        binding.labelThree.setTextColor(activity.getColor(R.color.white));
        binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        if (doorsStatus == 1)
            binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.sendingCard));
        else if (doorsStatus == 2)
            binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.red_card));
        else {
            if (nightMode)
                binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.card_bg_color_dark));
            else {
                binding.cardThree.setCardBackgroundColor(activity.getColor(R.color.white));
                binding.labelFive.setTextColor(activity.getColor(R.color.dark_blue));
                binding.labelThree.setTextColor(activity.getColor(R.color.dark_blue));
                binding.imageThree.setColorFilter(ContextCompat.getColor(activity, R.color.dark_blue), PorterDuff.Mode.SRC_IN);
            }
        }
        // Same coloring for the site-guard card; labelTwo and imageTwo belong to this card.
        int guardsStatus = getListStatus(locationActivity.location.getLocation_site_guards());
        binding.labelFour.setText(String.format(activity.getResources().getString(R.string.site_guards), locationActivity.location.getLocation_site_guards().size()));
        binding.labelTwo.setTextColor(activity.getColor(R.color.white));
        binding.labelFour.setTextColor(activity.getColor(R.color.white));
        binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
        if (guardsStatus == 1)
            binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.sendingCard));
        else if (guardsStatus == 2)
            binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.red_card));
        else {
            if (nightMode)
                binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.card_bg_color_dark));
            else {
                binding.cardFour.setCardBackgroundColor(activity.getColor(R.color.white));
                binding.labelFour.setTextColor(activity.getColor(R.color.dark_blue));
                binding.labelTwo.setTextColor(activity.getColor(R.color.dark_blue));
                binding.imageTwo.setColorFilter(ContextCompat.getColor(activity, R.color.dark_blue), PorterDuff.Mode.SRC_IN);
            }
        }
        // The container is hidden as soon as any block holds a door accepted by
        // IndoorDeviceFilter(5); the first match stops the scan.
        for (DtoLocationBlockModel b : locationActivity.location.getLocation_blocks())
            if (b.getBlock_doors().stream().anyMatch(new IndoorDeviceFilter(5))) {
                binding.container.setVisibility(View.GONE);
                break;
            }
        // All five clickable views share onClick, which tells them apart by view id.
        binding.cardThree.setOnClickListener(this);
        binding.cardFour.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.cardOne.setOnClickListener(this);
        return rootView;
    }

    /**
     * Cancels the loading dialog and drops all seven message codes, so no delayed step touches a
     * destroyed view. It also clears the activity's reference and dismisses any open block popup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) loadingDialog.cancel();
        if (handler != null) handler.removeMessages(106);
        if (handler != null) handler.removeMessages(101);
        if (handler != null) handler.removeMessages(102);
        if (handler != null) handler.removeMessages(103);
        if (handler != null) handler.removeMessages(105);
        if (handler != null) handler.removeMessages(104);
        if (handler != null) handler.removeMessages(107);
        locationActivity.currentFragment = null;
        if (powerMenu != null) powerMenu.dismiss();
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
    public void onAnimationStart(Animation animation) {}

    /**
     * Runs after every blink, including those started directly on the site cards, and posts
     * BlocksRunnable mode 2 on the UI thread.
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.runOnUiThread(new BlocksRunnable(this, 2));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onClick(View view) {
        // The dim animation plays on every click, even when the gate ignores it.
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        if (view.getId() == binding.cardOne.getId()) {
            // A block is added only while fewer than 98 exist, so the list tops out at 98. The
            // list scrolls to its end first, and the block is created 250 ms later in message 104.
            if (actionEnabled && locationActivity.location.getLocation_blocks().size() < 98) {
                actionEnabled = false;
                binding.recyclerView.smoothScrollToPosition(adapter.getItemCount());
                handler.sendEmptyMessageDelayed(104, 250);
            }
        } else if (view.getId() == binding.imageOne.getId()) {
            if (actionEnabled) {
                actionEnabled = false;
                messageDialog = new Dialog(activity);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                messageDialog.setCanceledOnTouchOutside(true);
                messageDialog.setCancelable(true);
                ColorDrawable back = new ColorDrawable(ContextCompat.getColor(activity, R.color.cam_background));
                messageDialog.setContentView(R.layout.second_device_layout);
                if (messageDialog.getWindow() != null) {
                    messageDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    messageDialog.getWindow().setBackgroundDrawable(back);
                }
                TextView title = messageDialog.findViewById(R.id.title);
                String t = "";
                // The title depends on pendingReason; with the initial -1, or any other value, the
                // title stays empty.
                switch (pendingReason) {
                    case 1:
                        t = String.format(activity.getResources().getString(R.string.pending_door_name), pendingDetail);
                        break;
                    case 2:
                        t = String.format(activity.getResources().getString(R.string.pending_room_administrator), pendingDetail);
                        break;
                    case 3:
                        t = activity.getResources().getString(R.string.missing_block);
                        break;
                }
                title.setText(t);
                TextView text = messageDialog.findViewById(R.id.text);
                text.setText(dialogMessage);
                messageDialog.show();
                messageDialog.setOnDismissListener(new UpdateVertBlocksDismissListener(this, 1));
                // The dialog closes itself after 3 seconds through message 107, which also sets
                // the click gate again.
                handler.sendEmptyMessageDelayed(107, 3000);
            }
        } else if (view.getId() == binding.cardTwo.getId()) {
            if (actionEnabled) {
                actionEnabled = false;
                binding.imageOne.setVisibility(View.GONE);
                boolean issueFound = false;
                int j = 0;
                outer:
                for (DtoLocationBlockModel b : locationActivity.location.getLocation_blocks()) {
                    // j grows only after a block passes, so when the loop breaks, blockIndex is
                    // the adapter position of the failing block.
                    blockIndex = j;
                    // The message is rebuilt for every block before it is checked, so at a break
                    // it names the failing block. block_num must parse as an integer, or parseInt
                    // throws.
                    dialogMessage = String.format(activity.getString(R.string.block_setup_incomplete), String.format(activity.getResources().getString(R.string.message_block), Integer.parseInt(b.getBlock_num())));
                    ArrayList<DtoLocationDeviceModel> doorsList = b.getBlock_doors();
                    ArrayList<DtoLocationRoomModel> roomsList = b.getBlock_rooms();
                    // Blocks with status 1 or 2 are scanned again to find the offending item; a
                    // status-2 block finds none and the loop moves on.
                    if (getBlockStatus(b) != 0) {
                        int i = 0;
                        for (DtoLocationDeviceModel d : doorsList) {
                            i++;
                            // pendingDetail is overwritten for each door, so when a hit breaks the
                            // loop it holds that door's own non-empty name.
                            pendingDetail = d.getName().isEmpty() ? String.format(activity.getResources().getString(R.string.door_name_automatic), i) : d.getName();
                            if (!"".equals(d.getName()) && d.getName().length() > 20) {
                                pendingReason = 1;
                                binding.recyclerView.smoothScrollToPosition(blockIndex);
                                // Waiting 250 ms lets the smooth scroll lay out the card, so
                                // findViewHolderForAdapterPosition in message 101 can find it and
                                // make it blink.
                                handler.sendEmptyMessageDelayed(101, 250);
                                issueFound = true;
                                break outer;
                            }
                        }
                        for (DtoLocationRoomModel r : roomsList) {
                            pendingDetail = r.getAdministrator();
                            if (!"".equals(r.getAdministrator()) && !r.getAdministrator().matches(MyUtils.getInstance().emailPattern)) {
                                pendingReason = 2;
                                binding.recyclerView.smoothScrollToPosition(blockIndex);
                                handler.sendEmptyMessageDelayed(101, 250);
                                issueFound = true;
                                break outer;
                            }
                        }
                    }
                    // Block has no doors nor rooms
                    else if (!locationActivity.hasBlock(b.getBlock_num())) {
                        pendingReason = 3;
                        binding.recyclerView.smoothScrollToPosition(blockIndex);
                        handler.sendEmptyMessageDelayed(101, 250);
                        issueFound = true;
                        break;
                    }
                    j++;
                }
                // No block has issues, check site doors and guards
                if (!issueFound) {
                    int i = 0;
                    for (DtoLocationDeviceModel d : locationActivity.location.getLocation_site_doors()) {
                        dialogMessage = activity.getResources().getString(R.string.site_doors_problem);
                        i++;
                        pendingDetail = d.getName().isEmpty() ? String.format(activity.getResources().getString(R.string.door_name_automatic), i) : d.getName();
                        if (!"".equals(d.getName()) && d.getName().length() > 20) {
                            // Site-door problems blink cardThree directly instead of going through
                            // message 101, because that card is outside the adapter.
                            blockIndex = locationActivity.location.getLocation_blocks().size();
                            binding.cardThree.startAnimation(blinkAnimation);
                            pendingReason = 1;
                            issueFound = true;
                            break;
                        }
                    }
                    // Guards are checked only when every site door passed; the guard card blinks
                    // in the same way.
                    if (!issueFound) {
                        i = 0;
                        for (DtoLocationDeviceModel g : locationActivity.location.getLocation_site_guards()) {
                            dialogMessage = activity.getResources().getString(R.string.site_guards_problem);
                            i++;
                            pendingDetail = g.getName().isEmpty() ? String.format(activity.getResources().getString(R.string.guard_name_auto), i) : g.getName();
                            if (!"".equals(g.getName()) && g.getName().length() > 20) {
                                blockIndex = locationActivity.location.getLocation_blocks().size() + 1;
                                binding.cardFour.startAnimation(blinkAnimation);
                                pendingReason = 1;
                                issueFound = true;
                                break;
                            }
                        }
                    }
                }
                // Everything passed: flag blocks that hold doors accepted by
                // IndoorDeviceFilter(6), show the sending dialog, and send.
                if (!issueFound) {
                    for (DtoLocationBlockModel b : locationActivity.location.getLocation_blocks())
                        if (b.getBlock_doors().stream().anyMatch(new IndoorDeviceFilter(6))) {
                            hasFlaggedDoor = true;
                            break;
                        }
                    // A dialog that is already showing is reused, so repeated sends do not stack
                    // dialogs.
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        loadingDialog = new Dialog(activity);
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        Drawable back = new ColorDrawable(ContextCompat.getColor(activity, R.color.dark_blue));
                        // An alpha of 200 out of 255 leaves the dark blue backdrop partly
                        // see-through.
                        back.setAlpha(200);
                        loadingDialog.setContentView(R.layout.send_data_dialog);
                        if (loadingDialog.getWindow() != null) {
                            loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            loadingDialog.getWindow().setBackgroundDrawable(back);
                        }
                        loadingText = loadingDialog.findViewById(R.id.text);
                        primaryCard = loadingDialog.findViewById(R.id.primaryCard);
                        secondaryCard = loadingDialog.findViewById(R.id.buttonsCard);
                        // Both button cards stay hidden while data is being sent.
                        primaryCard.setVisibility(View.GONE);
                        secondaryCard.setVisibility(View.GONE);
                        loadingText.setText(requireContext().getString(R.string.message_sending_data));
                        loadingText.setTextColor(activity.getColor(R.color.sendingCard));
                        primaryCard.setOnClickListener(new UpdateVertBlocksClickListener(this, 0));
                        secondaryCard.setOnClickListener(new UpdateVertBlocksClickListener(this, 1));
                        loadingDialog.setOnDismissListener(new UpdateVertBlocksDismissListener(this, 0));
                        loadingDialog.show();
                    }
                    // The activity's busy flag stops a second send from starting while one is in
                    // progress; it is not reset in this class.
                    if (!locationActivity.busy) {
                        locationActivity.busy = true;
                        // Empty names are filled in place before sending, numbered by 1-based
                        // index within their own list. Block doors restart at 1 in each block, so
                        // doors ["A", "", ""] become "A", auto 2 and auto 3.
                        for (DtoLocationBlockModel b : locationActivity.location.getLocation_blocks())
                            for (int x = 0; x < b.getBlock_doors().size(); x++)
                                if (b.getBlock_doors().get(x).getName().isEmpty())
                                    b.getBlock_doors().get(x).setName(String.format(locationActivity.getResources().getString(R.string.door_name_automatic), x + 1));
                        for (int y = 0; y < locationActivity.location.getLocation_site_doors().size(); y++)
                            if (locationActivity.location.getLocation_site_doors().get(y).getName().isEmpty())
                                locationActivity.location.getLocation_site_doors().get(y).setName(String.format(locationActivity.getResources().getString(R.string.door_name_site_auto), y + 1));
                        for (int z = 0; z < locationActivity.location.getLocation_site_guards().size(); z++)
                            if (locationActivity.location.getLocation_site_guards().get(z).getName().isEmpty())
                                locationActivity.location.getLocation_site_guards().get(z).setName(String.format(locationActivity.getResources().getString(R.string.guard_name_auto), z + 1));

                        // Sends the whole location model, including the names filled in above.
                        RetrofitRequests.sendVertLocation(locationActivity.location);
                    }
                    // A 5-minute timeout (300000 ms). setLoading removes it when the activity
                    // reports back; otherwise message 102 runs.
                    handler.sendEmptyMessageDelayed(102, 300000);
                } else actionEnabled = true;
            }
        } else if (view.getId() == binding.cardFour.getId()) {
            // The site cards ask the activity to show fragment 4 for guards and fragment 3 for
            // doors.
            if (actionEnabled)
                locationActivity.showFragment(4);
        } else if (view.getId() == binding.cardThree.getId()) {
            if (actionEnabled)
                locationActivity.showFragment(3);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 101:
                // The holder is null if the scrolled-to card is not laid out yet; in that case
                // nothing blinks.
                BlocksAdapter.BlocksHolder b = (BlocksAdapter.BlocksHolder) binding.recyclerView.findViewHolderForAdapterPosition(blockIndex);
                if (b != null)
                    b.binding.cardView.startAnimation(blinkAnimation);
                break;
            case 102:
                // Send timeout: posts BlocksRunnable mode 1, then closes the dialog and enables
                // clicks 2.5 seconds later through message 106.
                activity.runOnUiThread(new BlocksRunnable(this, 1));
                handler.sendEmptyMessageDelayed(106, 2500);
                break;
            case 103:
                // Closes the dialog, clears the activity's fragment reference and finishes the
                // activity.
                if (loadingDialog != null)
                    loadingDialog.cancel();
                actionEnabled = true;
                locationActivity.currentFragment = null;
                locationActivity.finish();
                break;
            case 104:
                // The new block gets the smallest number missing from 1 up to the block count, or
                // count plus one if none is missing. Example: blocks 01, 02, 04 give 3, and blocks
                // 01, 02, 03 run the loop through i = 3 and keep 4.
                DtoLocationBlockModel b2 = new DtoLocationBlockModel();
                newBlockNumber = locationActivity.location.getLocation_blocks().size() + 1;
                int i = 0;
                outer:
                while (i < locationActivity.location.getLocation_blocks().size()) {
                    i++;
                    for (DtoLocationBlockModel bm : locationActivity.location.getLocation_blocks()) {
                        if (Integer.parseInt(bm.getBlock_num()) == i)
                            continue outer;
                    }
                    newBlockNumber = i;
                    break;
                }
                // The new block starts with empty door and room lists, so its card shows status 0
                // until something is added.
                b2.setBlock_num(MyUtils.getInstance().padTwoDigits(newBlockNumber));
                b2.setBlock_doors(new ArrayList<>());
                b2.setBlock_rooms(new ArrayList<>());
                locationActivity.location.getLocation_blocks().add(b2);
                // The list is sorted again so the new block takes its ordered position before
                // BlocksRunnable mode 0 is posted.
                locationActivity.location.getLocation_blocks().sort(new androidx.core.provider.ListOrder(14));
                activity.runOnUiThread(new BlocksRunnable(this, 0));
                actionEnabled = true;
                break;
            case 105:
                // Builds the popup for the block at selectedPosition at most once while
                // holderEnabled is set; if that holder is not laid out, nothing happens.
                if (holderEnabled) {
                    holderEnabled = false;
                    BlocksAdapter.BlocksHolder h = (BlocksAdapter.BlocksHolder) binding.recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (h != null) {
                        h.itemView.setEnabled(false);
                        BlocksAdapterItemBinding b3 = h.binding;
                        // The selected card is turned red with white text and icon to mark it
                        // while the popup is open.
                        b3.cardView.setCardBackgroundColor(activity.getColor(R.color.red_text_color));
                        b3.secondTextView.setTextColor(activity.getColor(R.color.white));
                        b3.firstTextView.setTextColor(activity.getColor(R.color.white));
                        b3.thirdTextView.setTextColor(activity.getColor(R.color.white));
                        b3.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
                        binding.imageOne.setVisibility(View.GONE);
                        PowerMenuItem p = new PowerMenuItem(getString(R.string.string_unlink), R.drawable.node_edit_icon);
                        PowerMenu.Builder b4 = new PowerMenu.Builder(activity);
                        b4.addItem(p);
                        b4.menuAnimation = MenuAnimation.SHOWUP_TOP_LEFT;
                        b4.menuRadius = 10;
                        b4.menuShadow = 10;
                        b4.padding = 24;
                        b4.textSize = 13;
                        // The menu is dark blue in the light theme and white in the dark theme,
                        // and the text color follows the same theme flag.
                        b4.menuColor = ContextCompat.getColor(activity, (!MyUtils.getInstance().isDarkTheme) ? R.color.dark_blue : R.color.white);
                        b4.textGravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        b4.textTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
                        b4.selectedTextColor = Color.WHITE;
                        b4.circularEffect = CircularEffect.BODY;
                        b4.textColor = activity.getColor((MyUtils.getInstance().isDarkTheme) ? R.color.card_action_color_dark : R.color.card_action_color);
                        // Menu clicks are handled by a VertLocationDispatcher bound to the
                        // adapter, which owns removeBlock.
                        b4.menuItemClickListener = new VertLocationDispatcher(this.adapter, 1);
                        powerMenu = b4.build();
                        PowerMenu finalP = powerMenu;
                        powerMenu.showPopup(h.itemView, new androidx.core.content.res.UiTask(14, finalP, h.itemView));
                        // The dismiss listener gets both the adapter and the decorated holder.
                        powerMenu.onDismissedListener = new BlockDismissListener(this.adapter, h, 1);
                    }

                }
                break;
            case 106:
                // Ends the wait begun by message 102; the dialog may already be closed.
                if (loadingDialog != null)
                    loadingDialog.cancel();
                actionEnabled = true;
                break;
            case 107:
                if (messageDialog != null) messageDialog.cancel();
                actionEnabled = true;
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; a plain Handler, as built
        // here, does nothing there.
        return false;
    }

    public void onRequestError() {
        // Posting through runOnUiThread lets a network callback reach the views from any thread.
        activity.runOnUiThread(new BlocksRunnable(this, 3));
    }

    @Override
    public void setLoading(boolean loading) {
        // Removing message 102 first keeps the 5-minute timeout from firing after the activity has
        // already reported loading state.
        handler.removeMessages(102);
        activity.runOnUiThread(new ResultViewUpdateTask(this, loading, 4));
    }

    /**
     * These callbacks are empty; this fragment ignores those activity events.
     */
    public void onMacControl(MacControlModel model) {}

    public void onBlocksChanged() {}

    public void onDoorsChanged() {}

    public void onMessage(String title, String message, boolean error) {}

    public void onGuardsChanged() {}

    @Override
    public void onBackRequested() {}

    @Override
    public void onMacSelected(MacControlModel model) {}

    @Override
    public void onSaveRequested() {}

    @Override
    public void onRoomSelected(String roomNo, String adminName, boolean isSiteDoor) {}

    @Override
    public void onResendRequested() {}

    @Override
    public void onReset() {}

    /**
     * Reads the activity's block list live on every call, with no copy of its own, so every change
     * to that list needs a matching notify call before the next layout.
     */
    public class BlocksAdapter extends RecyclerView.Adapter<BlocksAdapter.BlocksHolder> {
        /**
         * Both fields refer to the enclosing fragment instance.
         */
        public final FragmentUpdateVertBlocks fragment = FragmentUpdateVertBlocks.this, owner = fragment;

        @NonNull
        @Override
        public BlocksHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BlocksAdapterItemBinding b = BlocksAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            // The binding is kept on the holder so handleMessage can restyle a found holder
            // without searching its views.
            BlocksHolder h = new BlocksHolder(b.rootLayout);
            h.binding = b;
            return h;
        }

        @Override
        public void onBindViewHolder(@NonNull BlocksHolder holder, final int position) {
            BlocksHolder h = (BlocksHolder) holder;
            // block_num must parse as an integer for the card title.
            DtoLocationBlockModel blockModel = locationActivity.location.getLocation_blocks().get(position);
            int status = getBlockStatus(blockModel);
            h.binding.secondTextView.setText(String.format(activity.getResources().getString(R.string.message_block), Integer.parseInt(blockModel.getBlock_num())));
            h.binding.firstTextView.setText(String.format(activity.getResources().getString(R.string.devices_in_block), blockModel.getBlock_doors().size()));
            h.binding.thirdTextView.setText(String.format(activity.getResources().getString(R.string.rooms_in_block), blockModel.getBlock_rooms().size()));
            h.binding.secondTextView.setTextColor(activity.getColor(R.color.white));
            h.binding.firstTextView.setTextColor(activity.getColor(R.color.white));
            h.binding.thirdTextView.setTextColor(activity.getColor(R.color.white));
            h.binding.imageView.setImageResource(R.drawable.ic_more);
            h.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            // The card colors follow the same status rules as the site cards, including the dark
            // blue text for status 0 in the light theme.
            if (status == 1)
                h.binding.cardView.setCardBackgroundColor(activity.getColor(R.color.sendingCard));
            else if (status == 2)
                h.binding.cardView.setCardBackgroundColor(activity.getColor(R.color.red_card));
            else {
                if (nightMode) h.binding.cardView.setCardBackgroundColor(activity.getColor(R.color.card_bg_color_dark));
                else {
                    h.binding.cardView.setCardBackgroundColor(activity.getColor(R.color.white));
                    h.binding.secondTextView.setTextColor(activity.getColor(R.color.dark_blue));
                    h.binding.firstTextView.setTextColor(activity.getColor(R.color.dark_blue));
                    h.binding.thirdTextView.setTextColor(activity.getColor(R.color.dark_blue));
                    h.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.dark_blue), PorterDuff.Mode.SRC_IN);
                }
            }
            // The touch listener captures this bind's position, so any change to the list order
            // has to rebind the items to keep those positions correct.
            h.itemView.setOnTouchListener(new BlockTouchListener(this, position, h, 1));
        }

        @Override
        public int getItemCount() {
            return locationActivity.location.getLocation_blocks().size();
        }

        /**
         * The index is taken as the counter minus one, read after anyMatch stops at the first
         * block that BlockNumPredicate mode 2 accepts. If no block matches, the index stays -1 and
         * nothing is removed.
         */
        public void removeBlock(DtoLocationBlockModel b) {
            int index = -1;
            AtomicInteger i = new AtomicInteger();
            boolean anyMatch = locationActivity.location.getLocation_blocks().stream().peek(new CounterConsumer(i, 7))
                    .anyMatch(new BlockNumPredicate(b, 2));
            if (anyMatch) index = i.get() - 1;
            // Notifies only when removeIf actually removed something.
            if (index != -1 && locationActivity.location.getLocation_blocks().removeIf(new BlockNumPredicate(b, 3))) {
                notifyItemRemoved(index);
                // Every remaining item is rebound so the positions captured by its touch listener
                // match the shortened list.
                notifyItemRangeChanged(0, getItemCount());
            }
        }

        /**
         * Holds only the item binding, which onCreateViewHolder sets right after construction.
         */
        public static class BlocksHolder extends RecyclerView.ViewHolder {

            public BlocksAdapterItemBinding binding;

            public BlocksHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
