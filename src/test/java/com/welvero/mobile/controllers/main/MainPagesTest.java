package com.welvero.mobile.controllers.main;

import static com.welvero.mobile.controllers.main.SignedInMain.MAIL;
import static com.welvero.mobile.controllers.main.SignedInMain.await;
import static com.welvero.mobile.controllers.main.SignedInMain.click;
import static com.welvero.mobile.TestKit.e;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.LinphoneService;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.ChatMessage;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// The main screen's jobs, from the start: signed in against the cloud stand-in, MainActivity as the app opens it.
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    CloudServer cloud;
    MainActivity main;

    @Before
    public void signIn() throws Exception {
        cloud = SignedInMain.cloud();
        main = SignedInMain.signIn();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void locationsPageListsLocations() throws Exception {
        FragmentLocations page = MyUtils.getInstance().locationsFragment;
        assertEquals(2, page.binding.pager.getChildCount());
    }

    @Test
    public void renamesALocationAfterAnEmptyName() throws Exception {
        FragmentLocations page = MyUtils.getInstance().locationsFragment;
        android.view.ViewGroup card = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) page.binding.pager.getChildAt(0)).getChildAt(1)).getChildAt(0);
        click(card.getChildAt(2));
        page.powerMenu.listener.onItemClick(1, null);
        shadowOf(Looper.getMainLooper()).idle();
        page.namesAdapter.locationModel.setLocation_name("");
        click(page.alarmDialog.findViewById(com.welvero.mobile.R.id.cardTop));
        assertEquals(0, page.errorLocationPosition);
        page.namesAdapter.locationModel.setLocation_name("Summer house");
        click(page.alarmDialog.findViewById(com.welvero.mobile.R.id.cardTop));
        // the cloud holds the new name as it sends it, and the page (the cloud's push reloads it) and the database show it
        await(() -> cloud.locations.get("L1").get("location_name").getAsString().equals(e("Summer house")));
        await(() -> MyUtils.getInstance().locationsFragment.locations.stream().anyMatch(l -> l.getLocation_name().equals("Summer house")));
        java.util.List<com.welvero.mobile.models.mylocations.MyLocationModel> kept = com.welvero.mobile.utils.DataBaseHelper.getInstance(main).loadLocations();
        assertTrue(kept.stream().anyMatch(l -> l.getLocation_name().equals("Summer house")));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the location page of the given id, with its menu opened
    static FragmentLocations openMenu(String id) {
        FragmentLocations page = MyUtils.getInstance().locationsFragment;
        int index = 0;
        while (!page.locations.get(index).getLocation_id().equals(id)) index++;
        android.view.ViewGroup card = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) page.binding.pager.getChildAt(index)).getChildAt(1)).getChildAt(0);
        click(card.getChildAt(2));
        return page;
    }

    FragmentUsers openUsers(String id) throws Exception {
        await(() -> MyUtils.getInstance().recentLocations.stream().anyMatch(u -> u.getLocation_id().equals(id) && u.getRoom_list().get(0).getUsers().size() == 2));
        openMenu(id).powerMenu.listener.onItemClick(2, null);
        idle();
        FragmentUsers users = (FragmentUsers) main.pages[3];
        await(() -> users.usersModel != null);
        return users;
    }

    static com.welvero.mobile.databinding.LocationUserItemBinding row(FragmentUsers users, int position) {
        return ((FragmentUsers.UsersAdapter.UserHolder) users.binding.usersRecycler.findViewHolderForAdapterPosition(position)).binding;
    }

    static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchesLocation() throws Exception {
        FragmentLocations page = MyUtils.getInstance().locationsFragment;
        page.binding.pager.setCurrentItem(1);
        assertEquals(1, MyUtils.getInstance().retryCount);
        // the pages are built again (new locations arrived): the chosen location stays in front
        main.updateLocations(true);
        idle();
        assertEquals(1, MyUtils.getInstance().retryCount);
        page.binding.pager.setCurrentItem(0);
        assertEquals(0, MyUtils.getInstance().retryCount);
    }

    @Test
    public void renamesADeviceAfterAnEmptyName() throws Exception {
        FragmentLocations page = openMenu("L1");
        page.powerMenu.listener.onItemClick(1, null);
        idle();
        java.util.List<?> devices = page.namesAdapter.locationModel.getDevice_list();
        assertEquals(2, devices.size());
        ((com.welvero.mobile.models.mylocations.DeviceNameModel) devices.get(1)).setDevice_name("");
        click(page.alarmDialog.findViewById(com.welvero.mobile.R.id.cardTop));
        assertEquals(2, page.errorLocationPosition);
        ((com.welvero.mobile.models.mylocations.DeviceNameModel) devices.get(1)).setDevice_name("Back garden");
        click(page.alarmDialog.findViewById(com.welvero.mobile.R.id.cardTop));
        await(() -> cloud.locations.get("L1").get("location_devices").toString().contains(e("Back garden")));
        assertTrue(cloud.locations.get("L1").get("location_devices").toString().contains(e("Gate")));
        await(() -> MyUtils.getInstance().locationsFragment.locations.stream().anyMatch(l -> l.getDevice_list().stream().anyMatch(d -> d.getName().equals("Back garden"))));
    }

    // Door passwords go out as SIP messages, one door after the other: a door answers with its result, one that
    // does not answer times out
    @Test
    public void sendsADoorPasswordAfterASequence() throws Exception {
        // the host runs the SIP service the app starts
        Robolectric.buildService(LinphoneService.class).create().startCommand(0, 1);
        Core sip = LinphoneManager.getCore();
        FragmentLocations page = openMenu("L2");
        page.powerMenu.listener.onItemClick(3, null);
        idle();
        android.widget.EditText password = page.scenarioDialog.findViewById(com.welvero.mobile.R.id.passwordInput);
        password.setText("1234");
        click(page.scenarioDialog.findViewById(com.welvero.mobile.R.id.cardTop));
        assertTrue(password.getError() != null);
        assertEquals(-1, page.doorPassIndex);
        password.setText("4826");
        int sent = sip.sentMessages.size();
        click(page.scenarioDialog.findViewById(com.welvero.mobile.R.id.cardTop));
        assertEquals(2, page.doorPassModels.size());
        assertEquals(0, page.doorPassIndex);
        ChatMessage asked = sip.sentMessages.get(sent);
        String[] message = asked.getUtf8Text().split("&&", 2);
        assertEquals(AppEnums.DOOR_PASS_SET_FROM_MOBILE.name(), message[0]);
        JsonObject door = JsonParser.parseString(message[1]).getAsJsonObject();
        assertEquals("4826", door.get("password").getAsString());
        door.addProperty("result", 1);
        sip.receiveMessage(asked.getChatRoom(), AppEnums.DOOR_PASS_RESULT_FROM_DOOR.name() + "&&" + door);
        idle();
        assertEquals(1, page.doorPassIndex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, page.doorPassResultLayout.getVisibility());
        assertEquals(2, page.doorPassResultList.getChildCount());
        assertEquals(main.getString(com.welvero.mobile.R.string.door_pass_sent_format, "Door"), rowText(page, 0));
        assertEquals(main.getString(com.welvero.mobile.R.string.door_pass_no_answer_format, "Back door"), rowText(page, 1));
    }

    static String rowText(FragmentLocations page, int position) {
        return ((FragmentLocations.DoorPassResultAdapter.ViewHolder) page.doorPassResultList.findViewHolderForAdapterPosition(position)).binding.textView.getText().toString();
    }

    @Test
    public void leavesALocationAfterSayingNo() throws Exception {
        FragmentUsers users = openUsers("L1");
        click(users.binding.buttonEdit);
        click(users.roomDialog.findViewById(com.welvero.mobile.R.id.noButton));
        assertTrue(cloud.locations.containsKey("L1"));
        click(users.binding.buttonEdit);
        click(users.roomDialog.findViewById(com.welvero.mobile.R.id.yesButton));
        // only the user leaves: the location keeps its other user, and the page (the cloud's push reloads it) drops it
        await(() -> cloud.store.get("getRoomUsers:" + MAIL).size() == 1);
        assertEquals("bob@example.org", cloud.store.get("getRoomUsers:" + MAIL).get(0).get("email").getAsString());
        assertTrue(cloud.locations.containsKey("L1") && cloud.locations.containsKey("L2"));
        await(() -> MyUtils.getInstance().locationsFragment != null && MyUtils.getInstance().locationsFragment.locations.size() == 1);
        assertEquals("L2", MyUtils.getInstance().locationsFragment.locations.get(0).getLocation_id());
    }

    @Test
    public void listsAddsEditsAndRemovesUsers() throws Exception {
        FragmentUsers users = openUsers("L1");
        assertEquals(2, users.adapters[0].getItemCount());
        assertEquals("Ada X (you)", row(users, 0).nameText.getText().toString());
        assertEquals("Bob X (user)", row(users, 1).nameText.getText().toString());
        // the office's room has the same number, and none of the home's users
        assertTrue(MyUtils.getInstance().recentLocations.stream().filter(u -> u.getLocation_id().equals("L2")).allMatch(u -> u.getRoom_list().get(0).getUsers().isEmpty()));
        click(users.binding.buttonAdd);
        android.app.Dialog sheet = dialog();
        android.widget.EditText mail = sheet.findViewById(com.welvero.mobile.R.id.nameInput);
        mail.setText("bob@example.org");
        click(sheet.findViewById(com.welvero.mobile.R.id.buttonSubmit));
        assertTrue(mail.getError() != null);
        assertTrue(!cloud.store.containsKey("editRoomUser"));
        mail.setText("carol@example.org");
        click(sheet.findViewById(com.welvero.mobile.R.id.buttonSubmit));
        await(() -> MyUtils.getInstance().callHistory != null && MyUtils.getInstance().callHistory.stream().anyMatch(r -> r.getRequested_mail().equals("carol@example.org")));
        await(() -> users.isReady);
        View bob = row(users, 1).card;
        click(bob);
        click(dialog().findViewById(com.welvero.mobile.R.id.removeCard));
        await(() -> cloud.store.get("getRoomUsers:" + MAIL).size() == 1);
        await(() -> users.adapters[0].getItemCount() == 1);
    }

    @Test
    public void makesAUserTheRoomAdmin() throws Exception {
        FragmentUsers users = openUsers("L1");
        click(row(users, 1).card);
        click(dialog().findViewById(com.welvero.mobile.R.id.blockCard));
        await(() -> cloud.locations.get("L1").getAsJsonArray("location_rooms").get(0).getAsJsonObject().get("room_admin").getAsString().equals(e("bob@example.org")));
        // the cloud's push brings the main screen back to its locations; opened again, the room is Bob's to manage
        await(() -> MyUtils.getInstance().locationsFragment != null);
        FragmentUsers again = openUsers("L1");
        assertEquals("bob@example.org", again.adapters[0].room.getRoom_admin());
        assertEquals("Bob X (administrator)", row(again, 1).nameText.getText().toString());
        for (int i = 0; i < 2; i++) {
            assertEquals(0.7f, row(again, i).card.getAlpha(), 0.01f);
        }
    }

    @Test
    public void resendsAndWithdrawsInvitations() throws Exception {
        FragmentUsers users = openUsers("L1");
        click(users.binding.buttonRequests);
        assertTrue(users.isReady);
        for (String mail : new String[]{"carol@example.org", "dave@example.org"}) {
            await(() -> users.isReady);
            click(users.binding.buttonAdd);
            android.app.Dialog sheet = dialog();
            ((android.widget.EditText) sheet.findViewById(com.welvero.mobile.R.id.nameInput)).setText(mail);
            click(sheet.findViewById(com.welvero.mobile.R.id.buttonSubmit));
            await(() -> MyUtils.getInstance().callHistory.stream().anyMatch(r -> r.getRequested_mail().equals(mail)));
        }
        await(() -> users.isReady);
        click(users.binding.buttonRequests);
        android.app.Dialog sheet = dialog();
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(com.welvero.mobile.R.id.requestsRecycler);
        assertEquals(2, list.getChildCount());
        FragmentUsers.RequestsAdapter.MyViewHolder first = (FragmentUsers.RequestsAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0);
        FragmentUsers.RequestsAdapter.MyViewHolder second = (FragmentUsers.RequestsAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(1);
        String withdrawn = second.binding.inputField.getText().toString();
        first.binding.inputField.setText("not a mail");
        click(first.binding.firstCard);
        assertTrue(first.binding.inputField.getError() != null);
        // after a refused mail the sheet still takes taps
        click(second.binding.secondCard);
        await(() -> cloud.store.get("getRequestList:" + MAIL).size() == 1);
        assertTrue(cloud.store.get("getRequestList:" + MAIL).stream().noneMatch(r -> r.toString().contains(withdrawn)));
        await(() -> MyUtils.getInstance().callHistory.size() == 1);
    }

    @Test
    public void listsCallsWithImagesAndDeletesSelected() throws Exception {
        // the calls fetch that sign-in starts ends first, so that its empty answer can't replace the test's calls
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
        // the Gate called a minute before the Garden door
        for (String id : new String[]{"c1", "c2"}) {
            JsonObject call = TestKit.incomingCall(id, id.equals("c1") ? "sip:L10@127.0.0.1" : "sip:L12@127.0.0.1", "sip:100@127.0.0.1",
                    System.currentTimeMillis() - (id.equals("c1") ? 60000 : 0));
            call.addProperty("path", "images/" + id);
            cloud.calls.computeIfAbsent(MAIL, k -> new java.util.ArrayList<>()).add(call);
            cloud.images.put("images/" + id, ("jpeg of " + id).getBytes());
        }
        main.showPausedState();
        await(() -> MyUtils.getInstance().cachedDevices.size() == 2);
        await(() -> new java.io.File(MyUtils.getInstance().getCallImagesPath(), "c1.jpeg").exists() && new java.io.File(MyUtils.getInstance().getCallImagesPath(), "c2.jpeg").exists());
        click(main.binding.callsTab);
        FragmentCalls calls = MyUtils.getInstance().callsFragment;
        assertEquals(2, calls.binding.callsList.getChildCount());
        FragmentCalls.CallsAdapter.MyViewHolder first = (FragmentCalls.CallsAdapter.MyViewHolder) calls.binding.callsList.findViewHolderForAdapterPosition(0);
        // the newest call is on top
        assertTrue(first.binding.deviceText.getText().toString().contains("Garden"));
        String chosen = calls.callList.get(0).getCall_id();
        first.binding.cardView.performLongClick();
        idle();
        click(calls.selectBarBinding.subtitleView);
        click(calls.confirmDialog.findViewById(com.welvero.mobile.R.id.noButton));
        assertEquals(2, cloud.calls.get(MAIL).size());
        click(calls.selectBarBinding.subtitleView);
        click(calls.confirmDialog.findViewById(com.welvero.mobile.R.id.yesButton));
        await(() -> cloud.calls.get(MAIL).size() == 1 && MyUtils.getInstance().cachedDevices.size() == 1);
        assertTrue(!cloud.calls.get(MAIL).get(0).toString().contains(chosen));
        await(() -> !new java.io.File(MyUtils.getInstance().getCallImagesPath(), chosen + ".jpeg").exists());
    }

    // two images of the Gate in the gallery's folder, and the gallery page open
    private java.io.File galleryWithTwoImages() throws Exception {
        java.io.File folder = new java.io.File(MyUtils.getInstance().getGalleryPath());
        folder.mkdirs();
        for (String name : new String[]{"L1_Gate%20240101120000.jpeg", "L1_Gate%20240102120000.jpeg"}) {
            java.nio.file.Files.write(new java.io.File(folder, name).toPath(), new byte[]{1});
        }
        click(main.binding.galleryTab);
        return folder;
    }

    @Test
    public void deletesAGalleryImageFromItsMenu() throws Exception {
        java.io.File folder = galleryWithTwoImages();
        FragmentGallery gallery = (FragmentGallery) main.pages[2];
        FragmentGallery.GalleryRVAdapter.MyViewHolder first = (FragmentGallery.GalleryRVAdapter.MyViewHolder) gallery.binding.galleryList.findViewHolderForAdapterPosition(0);
        click(first.binding.actionView);
        gallery.powerMenu.listView.performItemClick(null, 0, 0);
        idle();
        assertEquals(1, folder.list().length);
        assertEquals(1, gallery.binding.galleryList.getChildCount());
    }

    @Test
    public void listsGalleryImagesAndDeletesOne() throws Exception {
        java.io.File folder = galleryWithTwoImages();
        FragmentGallery gallery = (FragmentGallery) main.pages[2];
        assertEquals(2, gallery.items.size());
        FragmentGallery.GalleryRVAdapter.MyViewHolder first = (FragmentGallery.GalleryRVAdapter.MyViewHolder) gallery.binding.galleryList.findViewHolderForAdapterPosition(0);
        String chosen = gallery.items.get(0).getPath();
        first.binding.itemLayout.performLongClick();
        idle();
        click(gallery.selectSnackbarBinding.subtitleView);
        click(gallery.selectDialog.findViewById(com.welvero.mobile.R.id.button_cancel));
        assertEquals(2, folder.list().length);
        click(gallery.selectSnackbarBinding.subtitleView);
        click(gallery.selectDialog.findViewById(com.welvero.mobile.R.id.button_ok));
        assertEquals(1, folder.list().length);
        assertTrue(!new java.io.File(chosen).exists());
        assertEquals(1, gallery.items.size());
    }

    @Test
    public void notificationsAcceptARequestAndReportAGoneOne() throws Exception {
        click(main.binding.header.notificationButton);
        ActivityNotifications screen = Robolectric.buildActivity(ActivityNotifications.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> screen.items.stream().filter(i -> i.getType() == 2).count() == 2);
        // the second requester withdrew meanwhile
        cloud.store.get("getPendingRequests:" + MAIL).removeIf(r -> r.toString().contains("\"12\""));
        int eve = 0;
        while (screen.items.get(eve).getType() != 2 || !screen.items.get(eve).getPendingRequestModel().getRequest_id().equals("12")) eve++;
        click(((ActivityNotifications.NotificationsAdapter.Holder) screen.list.findViewHolderForAdapterPosition(eve)).request.rejectButton);
        await(() -> screen.snackbar != null && screen.snackbar.getView().findViewById(com.welvero.mobile.R.id.snackbar_text) != null
                && ((android.widget.TextView) screen.snackbar.getView().findViewById(com.welvero.mobile.R.id.snackbar_text)).getText().toString().equals(screen.getString(com.welvero.mobile.R.string.request_not_found)));
        await(() -> screen.items.stream().filter(i -> i.getType() == 2).count() == 1);
        int dan = 0;
        while (screen.items.get(dan).getType() != 2) dan++;
        click(((ActivityNotifications.NotificationsAdapter.Holder) screen.list.findViewHolderForAdapterPosition(dan)).request.acceptButton);
        await(() -> screen.items.stream().noneMatch(i -> i.getType() == 2));
        // the cloud keeps the answer, and Dan is the room's admin he asked to be
        await(() -> cloud.store.get("getPendingRequests:" + MAIL).get(0).toString().contains("REQUEST_STATE_ACCEPT"));
        assertEquals(e("dan@example.org"), cloud.locations.get("L1").getAsJsonArray("location_rooms").get(0).getAsJsonObject().get("room_admin").getAsString());
    }
}
