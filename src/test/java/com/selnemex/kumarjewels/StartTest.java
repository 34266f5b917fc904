/*
 * Robolectric tests of the launcher screen, using the server, launch and waitUntil that come from
 * AppTest. With the version unchanged, launching reaches the login screen; with the stored version
 * raised to "2.0", an update dialog appears and no activity starts; leaving before the delay ends
 * starts nothing. The texts helper gathers the visible text used in printing and assertions.
 */
package com.selnemex.kumarjewels;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.SpalshScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher activity, its delay and the version check. Also the README's start command. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensLoginWhenVersionIsCurrent() {
        LoginActivity login = launch();
        System.out.println("Login screen shows:" + texts(login.getWindow().getDecorView()));
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void outdatedVersionShowsUpdateDialogAndStays() {
        // Raising the stored version above the app's makes the check fail, so the launcher should
        // stop at the dialog.
        server.store().version = "2.0";
        SpalshScreenActivity splash = Robolectric.buildActivity(SpalshScreenActivity.class).setup().get();
        // Advancing the main looper three seconds runs past the launcher's delay so the version
        // check can begin.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must mention 1.0, checked through its visible text.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1.0"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void leavingTheLauncherBeforeItsDelayOpensNothing() {
        ActivityController<SpalshScreenActivity> controller = Robolectric.buildActivity(SpalshScreenActivity.class).setup();
        controller.get().onBackPressed();
        // Destroying the activity before the looper is advanced means any delayed work later runs
        // against a dead activity.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // A real two-second wait gives any background version check time to answer before
        // asserting.
        long end = System.currentTimeMillis() + 2000;
        waitUntil("two seconds for a version check", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Walks the view tree depth-first, appending each shown, non-empty TextView as " [text]", so a
     * lone visible "Login" button gives " [Login]".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
