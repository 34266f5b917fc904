/*
 * Drives the signed-in dashboard under Robolectric against the in-process server's store and
 * checks what the store's data makes it show. The areas covered are the tile counters, the
 * drawer's screens and log out, the two-step Back, the account-manager card and its contact
 * buttons, and the notification bell and list. It also covers pushes handed to the messaging
 * service and the pre-bid countdown row. Each test first changes the store under its lock, then
 * signs in and waits for the screen to load, because the app reads the store through the server on
 * other threads. The helpers at the end read laid-out list rows by the text of a child view, post
 * pushes, and read back posted notifications.
 */
package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.selnemex.kumarjewels.Activity.BidActivity;
import com.selnemex.kumarjewels.Activity.EditProfileActivity;
import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.SpalshScreenActivity;
import com.selnemex.kumarjewels.Activity.TermsAndConditionPreBidActivity;
import com.selnemex.kumarjewels.Fragment.ChangePasswordFragment;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.DiamondSearchFragment;
import com.selnemex.kumarjewels.Fragment.HomeFragment;
import com.selnemex.kumarjewels.Fragment.MyOfferFragment;
import com.selnemex.kumarjewels.Fragment.MyPurchaseFragment;
import com.selnemex.kumarjewels.Fragment.Notification_Fragment;
import com.selnemex.kumarjewels.Fragment.SavedSearchFragment;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.ExitStrategy;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Notification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.Store;

/** The dashboard, the drawer, the account manager card, notifications, pushes and the pre-bid countdown. */
public class HomeTest extends AppTest {

    /** The tiles count what the store holds for the user; pre-bid opens the terms, the basket its list. */
    @Test
    public void dashboardTilesShowCountsAndOpenTheirScreens() {
        // The store is also read by the server answering the app, so every change or read of it
        // here holds the store's lock. One entry in user 101's cart is what makes the basket tile
        // read 1 below.
        synchronized (server.store()) {
            server.store().user("101").cart.put("1", Store.today());
        }
        NavigationActivity home = signIn();
        RecyclerView tiles = tiles(home);
        // The counters come from user 101's data in the store: 18 single stones, 4 new arrivals, 5
        // pre-bid stones, the 1 basket entry added above and 2 offers. The bid tile shows an empty
        // counter rather than 0.
        assertEquals("18", text(row(tiles, home.getString(R.string.Single_Stone_Search)), R.id.txtCounter));
        assertEquals("4", text(row(tiles, home.getString(R.string.New_Arrival)), R.id.txtCounter));
        assertEquals("5", text(row(tiles, home.getString(R.string.KPBS)), R.id.txtCounter));
        assertEquals("1", text(row(tiles, home.getString(R.string.My_Basket)), R.id.txtCounter));
        assertEquals("2", text(row(tiles, home.getString(R.string.My_Offer)), R.id.txtCounter));
        assertEquals("", text(row(tiles, home.getString(R.string.My_Bid)), R.id.txtCounter));

        // The pre-bid tile starts the terms activity tagged PRE_BID and leaves the dashboard
        // fragment in the frame. The basket tile swaps the frame for a result list tagged
        // MY_BASKET.
        click(tiles, home.getString(R.string.KPBS), R.id.loutDashboardRaw);
        TermsAndConditionPreBidActivity terms = next(home, TermsAndConditionPreBidActivity.class);
        assertEquals(Enum_Kumar.NavigationType.PRE_BID, terms.getIntent().getSerializableExtra("NavigationType"));
        assertTrue(frame(home) instanceof HomeFragment);

        click(tiles, home.getString(R.string.My_Basket), R.id.loutDashboardRaw);
        waitUntil("the basket", () -> frame(home) instanceof DiamondResultFragment);
        assertEquals(Enum_Kumar.NavigationType.MY_BASKET, frame(home).getArguments().getSerializable("NavigationType"));
        settle();
    }

    /** The drawer lists the screens GoToFragment opens (the sales come from their tiles), edit profile and log out. */
    @Test
    public void drawerOpensEveryScreenEditProfileAndLogOut() {
        NavigationActivity home = signIn();
        // A LinkedHashMap keeps insertion order, and that order is the drawer's row order. So its
        // keys, followed by the Logout row, must equal the titles read from the laid-out drawer
        // list.
        Map<String, Class<? extends Fragment>> screens = new LinkedHashMap<>();
        screens.put(home.getString(R.string.Dashboard), HomeFragment.class);
        screens.put(home.getString(R.string.Single_Stone_Search), DiamondSearchFragment.class);
        screens.put(home.getString(R.string.New_Arrival), DiamondResultFragment.class);
        screens.put(home.getString(R.string.My_Bid), DiamondResultFragment.class);
        screens.put(home.getString(R.string.My_Basket), DiamondResultFragment.class);
        screens.put(home.getString(R.string.My_Watchlist), DiamondResultFragment.class);
        screens.put(home.getString(R.string.My_Offer), MyOfferFragment.class);
        screens.put(home.getString(R.string.My_Purchase), MyPurchaseFragment.class);
        screens.put(home.getString(R.string.Revised_Price), DiamondResultFragment.class);
        screens.put(home.getString(R.string.My_Demand), SavedSearchFragment.class);
        screens.put(home.getString(R.string.Recent_Search), SavedSearchFragment.class);
        screens.put(home.getString(R.string.notification), Notification_Fragment.class);
        screens.put(home.getString(R.string.change_password), ChangePasswordFragment.class);
        // Laying the drawer out gives every row a child view, which both the title read and the
        // clicks below need.
        RecyclerView rows = layout(home.findViewById(R.id.listNavigation));
        List<String> titles = new ArrayList<>(screens.keySet());
        titles.add("Logout");
        assertEquals(titles, texts(rows, R.id.txtTitle));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Each pass reopens the drawer without animation, since a tap closes it. It also compares
        // against the fragment shown before the tap: Dashboard comes first and a HomeFragment is
        // already shown, so only a new instance satisfies the wait.
        for (Map.Entry<String, Class<? extends Fragment>> screen : screens.entrySet()) {
            drawer.openDrawer(GravityCompat.START, false);
            Fragment before = frame(home);
            click(rows, screen.getKey(), R.id.loutNavRaw);
            waitUntil(screen.getKey(), () -> frame(home) != before && screen.getValue().isInstance(frame(home)));
            settle();
        }

        // The profile header starts the edit-profile activity itself instead of swapping the
        // frame.
        home.findViewById(R.id.loutNavProfile).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(rows, "Logout", R.id.loutNavRaw);
        // Logout first asks for confirmation, and only the positive button signs out. The main
        // looper is idled so the click's posted work has run before the started intent is read.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.Msg_Que_Logout), text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must clear the task so Back cannot return to the signed-in screens, and
        // the dashboard itself must finish.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }

    /** Back closes an open drawer first; a NAV_BACK screen closes; the dashboard wants a second Back to exit. */
    @Test
    public void backClosesTheDrawerThenAsksTwiceOnTheDashboard() {
        // Reset before sign-in, because the exit below is expected to treat the dashboard's next
        // Back as the first of two presses.
        ExitStrategy.shutDown();
        NavigationActivity home = signIn();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // With the drawer open, Back only closes it and the activity keeps running.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // The bell's list opens in a second NavigationActivity marked NAV_BACK, where a single
        // Back finishes it.
        NavigationActivity notifications = notifications(home);
        notifications.onBackPressed();
        assertTrue(notifications.isFinishing());

        // On the dashboard the first Back only toasts and the second one finishes.
        home.onBackPressed();
        assertEquals("Press back again to exit", lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The manager's name and photo; call (after the permission: the manager's number), e-mail, WhatsApp, Skype, WeChat. */
    @Test
    public void accountManagerCardShowsTheManagerAndReachesThem() {
        NavigationActivity home = signIn();
        View card = frame(home).getView();
        // The card fills from the account-manager data loaded after sign-in, so the test waits for
        // the name. It then waits for the photo to be decoded into a bitmap 120 pixels wide.
        waitUntil("the account manager", () -> "Anita Sharma".equals(text(card, R.id.txtKam)));
        ImageView photo = card.findViewById(R.id.imgProfile);
        waitUntil("the photo", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 120);

        // The call button asks for CALL_PHONE under request code 10002 before dialling. The
        // started-activity queue is then cleared so the next read returns what the permission
        // result starts.
        card.findViewById(R.id.loutCall).performClick();
        assertEquals(10002, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeding the granted result back under the same request code makes the activity dial the
        // manager's stored number with ACTION_CALL.
        home.onRequestPermissionsResult(10002, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919820055501", call.getDataString());

        // The e-mail button and the two chat buttons start their intents at once. E-mail carries
        // the address in EXTRA_EMAIL; the chat buttons carry a link or a store page built from the
        // manager's details.
        card.findViewById(R.id.loutEmail).performClick();
        assertEquals("anita.sharma@example.com", shadowOf(home).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        card.findViewById(R.id.loutWhatsapp).performClick();
        assertEquals("http://api.whatsapp.com/send?phone=+919820055501&text=Hello", shadowOf(home).getNextStartedActivity().getDataString());
        card.findViewById(R.id.loutWechat).performClick();
        assertEquals("market://details?id=anita_kam", shadowOf(home).getNextStartedActivity().getDataString());

        // This button first checks the package manager for the chat app's package. While the
        // package is absent it only toasts; once the package is known it starts that package's
        // Main activity, with the manager's chat name as the data.
        card.findViewById(R.id.loutSkype).performClick();
        assertEquals(home.getString(R.string.Msg_Na_Skype), lastToast());
        PackageInfo skype = new PackageInfo();
        skype.packageName = "com.skype.raider";
        shadowOf(home.getPackageManager()).installPackage(skype);
        card.findViewById(R.id.loutSkype).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("com.skype.raider.Main", chat.getComponent().getClassName());
        assertEquals("anita.sharma.kam", chat.getDataString());
    }

    /** A manager without a number, e-mail or Skype name, then no manager at all (as when the call fails): each button says so, and nothing is asked or started. */
    @Test
    public void missingContactDetailsAreToasted() {
        // Blank fields count as missing: blanking the first manager's mobile, e-mail and chat name
        // makes each of the three buttons toast its own message.
        synchronized (server.store()) {
            Store.Manager manager = server.store().managers.get(0);
            manager.MOBILE = "";
            manager.EMAIL = "";
            manager.SKYPE = "";
        }
        NavigationActivity home = signIn();
        View card = frame(home).getView();
        waitUntil("the account manager", () -> "Anita Sharma".equals(text(card, R.id.txtKam)));
        // Each pair holds a button id and the string the tap must toast.
        int[][] buttons = {{R.id.loutCall, R.string.Msg_Na_MobileNo}, {R.id.loutEmail, R.string.Msg_Na_Email}, {R.id.loutSkype, R.string.Msg_Na_SkypeID}};
        for (int[] button : buttons) {
            card.findViewById(button[0]).performClick();
            assertEquals(home.getString(button[1]), lastToast());
        }
        // None of the three taps may ask for a permission or start an activity.
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertNull(shadowOf(home).getNextStartedActivity());

        synchronized (server.store()) {
            // Manager id 9 matches no manager in the store, so the card has no manager at all. The
            // dashboard is reopened from the drawer so the card reloads, and the wait demands a
            // new view, not the old card.
            server.store().user("101").managerId = "9";
        }
        click(home.findViewById(R.id.listNavigation), home.getString(R.string.Dashboard), R.id.loutNavRaw);
        waitUntil("the dashboard again", () -> frame(home).getView() != card && frame(home).getView() != null);
        settle();
        // With no manager, the same three taps must give the same three toasts as blank fields do.
        for (int[] button : buttons) {
            frame(home).getView().findViewById(button[0]).performClick();
            assertEquals(home.getString(button[1]), lastToast());
        }
    }

    /** The bell counts the unread; the list shows every notification, newest first; a tap opens its stones and marks it read. */
    @Test
    public void bellCountsUnreadAndATappedNotificationOpensItsScreen() {
        NavigationActivity home = signIn();
        TextView badge = bar(home).findViewById(R.id.txtNotificationCounter);
        // The badge shows only once the unread count has loaded; two of the store's three
        // notifications are unread.
        waitUntil("the badge", () -> badge.isShown() && "2".equals(badge.getText().toString()));

        NavigationActivity list = notifications(home);
        // Rows come newest first, and the subtitle counts every notification, read or not.
        assertEquals(Arrays.asList("New arrivals", "Prices revised", "Order confirmed"), texts(notificationList(list), R.id.txtTitle));
        assertEquals("Total : 3", text(bar(list), R.id.txtActionBarSubTitle));
        assertEquals("02/03/2025   10:15 AM", text(notificationList(list).getChildAt(0), R.id.txtDuration));

        // Tapping the newest row finishes the list and opens a new NavigationActivity. That screen
        // loads the stones stored with the notification, and the server marks the notification
        // read.
        notificationList(list).getChildAt(0).findViewById(R.id.loutResult).performClick();
        NavigationActivity results = next(list, NavigationActivity.class);
        assertTrue(list.isFinishing());
        waitUntil("the stones", () -> stoneNos(results).equals(Arrays.asList("D1011", "D1012", "D1013", "D1014")));
        synchronized (server.store()) {
            assertTrue(notification("901").read);
        }
    }

    /** A push refreshes the open dashboard's badge and posts a notification whose tap leads through the start to its stones. */
    @Test
    public void pushRefreshesTheBadgeAndItsTapLeadsToItsScreen() throws Exception {
        NavigationActivity home = signIn();
        TextView badge = bar(home).findViewById(R.id.txtNotificationCounter);
        waitUntil("the badge", () -> "2".equals(badge.getText().toString()));
        // The notification is stored before the push because the push's own stone list is empty.
        // The badge reload and the tap's stones both come from the store.
        addNotification("905", "RESULTPAGE", "D1001,D1002");
        push("905", "RESULTPAGE", "Two stones for you");
        // The push, handled on its own thread, makes the open dashboard reload its badge: the 2
        // unread plus the new one make 3.
        waitUntil("the new count", () -> "3".equals(badge.getText().toString()));
        // A newer push does not change where the older notification's tap leads.
        push("907", "MYPURCHASE", "Your order is on its way");

        // The service posts each notification under its numeric id, so 905 is read back by that
        // number.
        Notification posted = posted(905);
        assertEquals("Two stones for you", posted.extras.getString(Notification.EXTRA_TITLE));
        // The tap leads to the splash screen, not straight to the stones. After three seconds of
        // main-looper time the splash moves to login, and signing in there hands on to a routing
        // NavigationActivity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SpalshScreenActivity.class.getName(), tap.getComponent().getClassName());

        SpalshScreenActivity splash = Robolectric.buildActivity(SpalshScreenActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        NavigationActivity routed = login(next(splash, LoginActivity.class), "demo", "demo123");
        // The routing screen finishes at once and starts another NavigationActivity that loads the
        // notification's stones and marks it read.
        assertTrue(routed.isFinishing());
        NavigationActivity results = next(routed, NavigationActivity.class);
        waitUntil("the stones", () -> stoneNos(results).equals(Arrays.asList("D1001", "D1002")));
        synchronized (server.store()) {
            assertTrue(notification("905").read);
        }
    }

    /** A push with no screen to open still shows; a push on the messaging thread reloads an open notification list. */
    @Test
    public void plainPushShowsAndAPushOnTheMessagingThreadReloadsTheList() throws Exception {
        NavigationActivity list = notifications(signIn());
        // An empty ScreenType still posts a notification whose tap goes to the splash screen, and
        // it leaves GlobalClass.isNotification false.
        push("906", "", "Office closed on Friday");
        Notification plain = posted(906);
        assertEquals("Office closed on Friday", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SpalshScreenActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse(GlobalClass.isNotification);
        settle();

        // Stored before the push, so the reload the push starts finds four rows with the new one
        // on top.
        addNotification("905", "MYPURCHASE", "");
        push("905", "MYPURCHASE", "Your order is on its way");
        waitUntil("the new row", () -> notificationList(list).getChildCount() == 4);
        assertEquals("Your order is on its way", texts(notificationList(list), R.id.txtTitle).get(0));
        assertNotNull(posted(905));
        // Each posted notification's tap intent carries the ScreenType of its own message.
        assertEquals("MYPURCHASE", shadowOf(posted(905).contentIntent).getSavedIntent().getStringExtra("ScreenType"));
        // The older notification's tap keeps its own message's values.
        assertEquals("", shadowOf(posted(906).contentIntent).getSavedIntent().getStringExtra("ScreenType"));
    }

    /** A push that comes while the list is still loading: each notification shows once. */
    @Test
    public void pushDuringTheFirstLoadListsEachNotificationOnce() throws Exception {
        NavigationActivity home = signIn();
        bar(home).findViewById(R.id.imgNotification).performClick();
        NavigationActivity list;
        // The push is sent while this thread still holds the store's lock, right after the list
        // opens, so it arrives while the list's first load is under way.
        synchronized (server.store()) {
            list = next(home, NavigationActivity.class);
            push("906", "", "Office closed on Friday");
        }
        waitUntil("the notifications", () -> frame(list).getView() != null && notificationList(list).getAdapter() != null);
        settle();
        // Notification 906 was never added to the store, so the list must hold exactly the store's
        // three. Any reload the push starts must not add rows on top of those from the first load.
        assertEquals(3, notificationList(list).getAdapter().getCount());
    }

    /** The round and the time left show on the dashboard, the pre-bid results and the bid screen. */
    @Test
    public void preBidCountdownShowsOnHomeResultsAndTheBidScreen() {
        NavigationActivity home = signIn();
        assertCountdown(frame(home).getView());

        NavigationActivity results = results(home, R.string.KPBS);
        assertCountdown(frame(results).getView());

        ListView stones = layout(frame(results).getView().findViewById(R.id.listResult));
        stones.getChildAt(0).findViewById(R.id.loutResult).performClick();
        // Row 0 is selected and the footer's Enter BID item opens the bid activity, whose window
        // must show the same countdown row.
        click(frame(results).getView().findViewById(R.id.listFooter), R.id.txtFooterMenuTxt, results.getString(R.string.Enter_BID), R.id.loutFooterMenuRaw);
        BidActivity bid = next(results, BidActivity.class);
        assertCountdown(bid.getWindow().getDecorView());
    }

    /** A round that closes while shown counts down to zero and hides the row; the closed round (all zero) keeps it hidden. */
    @Test
    public void countdownRowHidesWhenTheRoundCloses() {
        NavigationActivity home = signIn();
        // The first dashboard load is let finish before the round is changed, so the change is
        // only seen by the reload below.
        tiles(home);
        settle();
        synchronized (server.store()) {
            // The round now ends 8 seconds from now, and reopening the dashboard from the drawer
            // picks up that end.
            server.store().preBidRound.endsAt = System.currentTimeMillis() + 8000;
        }
        click(home.findViewById(R.id.listNavigation), home.getString(R.string.Dashboard), R.id.loutNavRaw);
        View row = frame(home).getView().findViewById(R.id.loutEntryRound);
        TextView time = frame(home).getView().findViewById(R.id.txtEntryRound);
        // The wait passes only once the text reads zero time left for round 1 and the row is
        // hidden.
        waitUntil("the round to close", () -> time.getText().toString().matches("Round 1\\s+00 : 00 : 00") && !row.isShown());
        // After settling, the closed round, which comes back as all zero, must still keep the row
        // hidden.
        settle();
        assertFalse(row.isShown());
    }

    // ---- helpers

    private void assertCountdown(View screen) {
        View row = screen.findViewById(R.id.loutEntryRound);
        TextView time = screen.findViewById(R.id.txtEntryRound);
        // The row must be shown and hold text. The pattern accepts round 1 with anywhere from 01 :
        // 50 : 00 to 01 : 59 : 59 left.
        waitUntil("the countdown", () -> row.isShown() && time.getText().length() > 0);
        String shown = time.getText().toString();
        assertTrue(shown, shown.matches("Round 1\\s+01 : 5\\d : \\d\\d"));
    }

    /**
     * Builds a notification for user 101, the signed-in user, with the given id, screen type and
     * comma-separated stone numbers. It is added under the store's lock.
     */
    private void addNotification(String id, String screenType, String stoneNos) {
        Store.Notification n = new Store.Notification();
        n.Notification_Id = id;
        n.userId = "101";
        n.ScreenType = screenType;
        n.Title = "Your order is on its way";
        n.Message = "Pushed";
        n.Date = "02/04/2025";
        n.Time = "09:00 AM";
        n.StoneNo = stoneNos;
        synchronized (server.store()) {
            server.store().notifications.add(n);
        }
    }

    private Store.Notification notification(String id) {
        // Linear search by id that returns null when no notification matches; its callers hold the
        // store's lock.
        for (Store.Notification n : server.store().notifications) {
            if (n.Notification_Id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    /** Hands a push to the messaging service on a thread of its own, as the push client does. */
    private void push(String id, String screenType, String title) throws InterruptedException {
        // A fresh service is set up for each push. The data map uses the keys the service reads,
        // and the badge and stone-list values are the same for every push.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", "Pushed");
        data.put("ScreenType", screenType);
        data.put("Notification_id", id);
        data.put("StoneNoList", "");
        data.put("badge", "1");
        // join makes onMessageReceived finish before push returns, so the notification is already
        // posted. Any work the service hands to the main thread may still be pending, which is why
        // callers wait on the screen.
        Thread messaging = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        messaging.start();
        messaging.join();
    }

    private Notification posted(int id) {
        // Reads the posted notification with that id from the shadow notification manager, which
        // holds the app's notifications; it is null when none was posted.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /** The bell: NA(NOTIFICATION) with its list loaded. */
    private NavigationActivity notifications(NavigationActivity home) {
        // Taps the bell in the action bar and takes the next started NavigationActivity, which
        // must be marked NAV_BACK. It returns only once a Notification_Fragment shows with at
        // least one row.
        bar(home).findViewById(R.id.imgNotification).performClick();
        NavigationActivity list = next(home, NavigationActivity.class);
        assertEquals(Enum_Kumar.NavigationBtnType.NAV_BACK, list.getIntent().getSerializableExtra("NavigationBtnType"));
        waitUntil("the notifications", () -> frame(list) instanceof Notification_Fragment && frame(list).getView() != null
                && notificationList(list).getAdapter() != null && notificationList(list).getAdapter().getCount() > 0);
        return list;
    }

    private ListView notificationList(Activity nav) {
        // layout lays the list out so that its children exist for the row and text helpers.
        return layout(frame(nav).getView().findViewById(R.id.listNotification));
    }

    /** The custom view of the screen's action bar (title, bell and its badge). */
    private static View bar(NavigationActivity nav) {
        return nav.getSupportActionBar().getCustomView();
    }

    /** The row of a laid-out list whose view titleId reads title. */
    private static View row(ViewGroup list, int titleId, String title) {
        // Scans only children that exist, so the list must be laid out first. When no row matches,
        // it fails with every title it did find.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), titleId))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(list, titleId));
    }

    private static View row(ViewGroup list, String title) {
        return row(list, R.id.txtTitle, title);
    }

    private static List<String> texts(ViewGroup list, int id) {
        // Returns one string per laid-out child, in child order, which is the order the screen
        // shows them.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }
}
