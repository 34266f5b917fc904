package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.SpalshScreenActivity;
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

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
}
