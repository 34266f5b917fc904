package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.SpalshScreenActivity;
import com.selnemex.kumarjewels.Activity.TermsAndConditionPreBidActivity;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.DiamondSearchFragment;
import com.selnemex.kumarjewels.Fragment.HomeFragment;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app under Robolectric against the web-service stand-in, started on a free port for each
 * test, the way a user runs it: from the launcher activity on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    private final List<Activity> created = new ArrayList<>();

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty("kumar.service.url", server.serviceUrl());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                created.remove(activity);
            }
        });
    }

    /**
     * Destroys the test's activities: the pre-bid countdown ticks on a timer thread of its own until
     * its screen is destroyed and would post into the next test's main looper. A tapped push
     * leaves GlobalClass values set for the next sign-in. Picasso's singleton keeps the first test's
     * application (and its network state): the next test gets a new one.
     */
    @After
    public void stopServer() throws ReflectiveOperationException {
        for (Activity activity : new ArrayList<>(created)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        }
        GlobalClass.isNotification = false;
        GlobalClass.strNotification_ID = "";
        java.lang.reflect.Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds; the web calls run on real threads. The
     * looper's clock moves on with real time, for the handlers that post with a delay (Picasso
     * delivers its images in batches).
     */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no web call has been running for a few polls. */
    protected void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        waitUntil("the web calls", () -> (quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet[0] + 1 : 0) > 5);
    }

    /** Waits for the activity that `from` starts next, checks its class and brings it up. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The launcher activity, through its delay and the version check, to the login screen. */
    protected LoginActivity launch() {
        SpalshScreenActivity splash = Robolectric.buildActivity(SpalshScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return next(splash, LoginActivity.class);
    }

    /** Logs in from the login screen and returns the dashboard. */
    protected NavigationActivity login(LoginActivity login, String user, String password) {
        type(login, R.id.edtEmail, user);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login, NavigationActivity.class);
    }

    protected NavigationActivity signIn() {
        return login(launch(), "demo", "demo123");
    }

    protected void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
    }

    protected String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads text. */
    protected void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app starts from that screen, waiting for it. */
    protected Intent started(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The fragment the activity shows in its content frame (R.id.loutFrame). */
    protected static Fragment frame(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.loutFrame);
    }

    /** A measure and layout pass at 1080 x 1920, so that a list makes its rows; returns the view. */
    protected static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The text of the TextView with that id in the activity. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id under parent, null when there is none. */
    protected static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Types text into the EditText with that id under root (a list row, a fragment's view). */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks the view clickId of the list row whose view textId shows text (after a layout pass). */
    protected static void clickRow(ViewGroup list, int textId, String text, int clickId) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().equals(text)) {
                list.getChildAt(i).findViewById(clickId).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** clickRow, then runs the main looper until it is idle. */
    protected static void click(ViewGroup list, int titleId, String title, int clickable) {
        clickRow(list, titleId, title, clickable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** click on the row whose R.id.txtTitle reads title (dashboard tiles, drawer rows). */
    protected static void click(ViewGroup list, String title, int clickable) {
        click(list, R.id.txtTitle, title, clickable);
    }

    /** Taps the result screen's footer button with that title. */
    protected static void footer(Activity nav, int title) {
        clickRow(frame(nav).getView().findViewById(R.id.listFooter), R.id.txtFooterMenuTxt, nav.getString(title), R.id.loutFooterMenuRaw);
    }

    /** The stone numbers the result list shows, top to bottom; none while no result screen is up. */
    protected static List<String> stoneNos(Activity nav) {
        List<String> out = new ArrayList<>();
        if (frame(nav) instanceof DiamondResultFragment && frame(nav).getView() != null) {
            ListView list = layout((ListView) frame(nav).getView().findViewById(R.id.listResult));
            for (int i = 0; i < list.getChildCount(); i++) {
                out.add(text(list.getChildAt(i), R.id.txtShapeStoneNo));
            }
        }
        return out;
    }

    /** The dashboard's tiles, laid out, once they show. */
    protected RecyclerView tiles(NavigationActivity home) {
        waitUntil("the dashboard", () -> frame(home) instanceof HomeFragment && frame(home).getView() != null
                && ((RecyclerView) frame(home).getView().findViewById(R.id.listDashboard)).getAdapter() != null);
        return layout(frame(home).getView().findViewById(R.id.listDashboard));
    }

    /** Clicks the dashboard tile with that title. */
    protected void tile(NavigationActivity home, int title) {
        click(tiles(home), home.getString(title), R.id.loutDashboardRaw);
    }

    /** From the dashboard: the sale's tile, its terms, and its search form as it stands: the results screen. */
    protected NavigationActivity results(NavigationActivity home, int tile) {
        tile(home, tile);
        TermsAndConditionPreBidActivity terms = next(home, TermsAndConditionPreBidActivity.class);
        terms.findViewById(R.id.btnAccept).performClick();
        NavigationActivity search = next(terms, NavigationActivity.class);
        waitUntil("the search form", () -> frame(search) instanceof DiamondSearchFragment && frame(search).getView() != null
                && ((RecyclerView) frame(search).getView().findViewById(R.id.listShape)).getAdapter() != null);
        frame(search).getView().findViewById(R.id.loutBtnSearch).performClick();
        NavigationActivity results = next(search, NavigationActivity.class);
        waitUntil("the results", () -> !stoneNos(results).isEmpty());
        return results;
    }
}
