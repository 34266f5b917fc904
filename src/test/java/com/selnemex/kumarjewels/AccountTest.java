package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.EditProfileActivity;
import com.selnemex.kumarjewels.Activity.ForgotPasswordActivity;
import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.SignUpActivity;
import com.selnemex.kumarjewels.Custom.PVAutoScrollViewPager;
import com.selnemex.kumarjewels.Fragment.ChangePasswordFragment;
import com.selnemex.kumarjewels.Fragment.HomeFragment;
import com.selnemex.kumarjewels.Global.GlobalClass;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;
import standin.Store;

/** Log in, sign up, forgot password, language, edit profile, change password, log out. */
public class AccountTest extends AppTest {

    /**
     * Read when JUnit makes the instance for a test, before that test can change the default, so
     * resetLanguage has the locale to restore.
     */
    private final Locale startLocale = Locale.getDefault();

    /** The language switch sets a static code, the default locale and the resources' locale: put them back. */
    @After
    public void resetLanguage() {
        // Later tests compare English toasts and labels; a code left at Chinese would reopen their
        // screens in Chinese.
        GlobalClass.tempLanguage_Code = "en";
        Locale.setDefault(startLocale);
        Configuration config = new Configuration();
        config.setLocale(startLocale);
        // Without this the application's resources keep the switched locale, and getString in the
        // next test would return the Chinese texts.
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(config, null);
    }

    /** Banners, the before-login banner, the two checks, a refused password, remember-me, the dashboard. */
    @Test
    public void logInShowsBannersAndRemembersTheUser() {
        // launch() runs the splash screen through its three-second delay and returns the login
        // screen it starts.
        LoginActivity login = launch();
        PVAutoScrollViewPager pager = login.findViewById(R.id.pvAutoScrollViewPager);
        // The adapter is not there right after setup, so the main looper is pumped until it is.
        waitUntil("the banner pages", () -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // One indicator dot per banner page: three pages give three children.
        assertEquals(3, ((CircleIndicator) login.findViewById(R.id.pagerIndicator)).getChildCount());
        // Checking for imgBanner tells the before-login dialog apart from any other dialog that
        // might be latest.
        waitUntil("the before-login banner", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.imgBanner) != null);
        Dialog banner = ShadowDialog.getLatestDialog();
        // A drawable in the view shows the banner image was loaded, not just the dialog shown.
        assertNotNull(((ImageView) banner.findViewById(R.id.imgBanner)).getDrawable());
        banner.findViewById(R.id.imgClose).performClick();
        assertFalse(banner.isShowing());

        // With both fields empty the e-mail check comes first; lastToast idles the looper so the
        // toast is posted before it is read.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.Msg_Txt_Email), lastToast());
        type(login, R.id.edtEmail, "demo");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.Msg_Txt_Password), lastToast());
        // Both local checks now pass, so the refusal can only come from the server, hence waiting
        // for the toast.
        type(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitForToast("Invalid user name or password.");
        // A refused login starts nothing and keeps the screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        ((CheckBox) login.findViewById(R.id.chkRememberMe)).setChecked(true);
        NavigationActivity nav = login(login, "demo", "demo123");
        assertTrue(frame(nav) instanceof HomeFragment);
        // The login screen finishes on success, so Back from the dashboard does not return to it.
        assertTrue(login.isFinishing());

        // A second launch in the same test reads the same application preferences, so the stored
        // pair fills the form.
        LoginActivity again = launch();
        assertEquals("demo", text(again, R.id.edtEmail));
        assertEquals("demo123", text(again, R.id.edtPassword));
        assertTrue(((CheckBox) again.findViewById(R.id.chkRememberMe)).isChecked());
    }

    /** A new account from the login screen, with a country from the picker, then logs in. */
    @Test
    public void signUpCreatesAnAccountThatLogsIn() {
        LoginActivity login = launch();
        login.findViewById(R.id.loutCreateAccount).performClick();
        SignUpActivity signUp = next(login, SignUpActivity.class);
        fillSignUp(signUp, "newbuyer", "new@example.com");
        signUp.findViewById(R.id.btnRegister).performClick();
        waitUntil("the sign-up screen to close", signUp::isFinishing);
        assertEquals("Your account has been created. You can log in now.", lastToast());
        // The newest account is the last one in the users list.
        synchronized (server.store()) {
            Store.User u = server.store().users.get(server.store().users.size() - 1);
            assertEquals("newbuyer", u.username);
            // The country comes from the picker and the city is the value fillSignUp typed.
            assertEquals("Belgium", u.COUNTRYNAME);
            assertEquals("Antwerp", u.city);
        }

        // "secret1" is the password fillSignUp gave the account.
        NavigationActivity nav = login(login, "newbuyer", "secret1");
        assertTrue(frame(nav) instanceof HomeFragment);
    }

    /** A country picked in the filtered picker is still the one taken once the filter is cleared. */
    @Test
    public void countryPickerKeepsThePickWhenTheFilterIsCleared() {
        LoginActivity login = launch();
        login.findViewById(R.id.loutCreateAccount).performClick();
        // The filter "United" narrows the list; pickCountry then clears it before Done and asserts
        // the field still reads United Kingdom.
        pickCountry(next(login, SignUpActivity.class), R.id.edtCoutnry, "United", "United Kingdom");
    }

    /** The empty and malformed e-mail checks, then a new password mailed for a known address. */
    @Test
    public void forgotPasswordMailsTheUser() {
        LoginActivity login = launch();
        login.findViewById(R.id.loutForgotPassword).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals(forgot.getString(R.string.Enter_Email), lastToast());
        type(forgot, R.id.edtEmail, "demo@example");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals(forgot.getString(R.string.Msg_Txt_Email_Valid), lastToast());

        type(forgot, R.id.edtEmail, "demo@example.com");
        forgot.findViewById(R.id.btnSubmit).performClick();
        // The answer comes back from a web call, so the toast is waited for, not read at once.
        waitForToast("A new password has been sent to demo@example.com.");
        String password;
        synchronized (server.store()) {
            // The newest mail goes to the address, and user 0, the account behind it, now holds
            // the password its body carries.
            Store.Mail mail = server.store().outbox.get(server.store().outbox.size() - 1);
            assertEquals("demo@example.com", mail.to);
            password = server.store().users.get(0).password;
            assertTrue(mail.body.contains(password));
        }
        forgot.findViewById(R.id.btnBackLogin).performClick();
        assertTrue(forgot.isFinishing());
        // Logging in with the mailed password shows the server really replaced the old one.
        login(login, "demo", password);
    }

    /** Chinese from the login screen reopens it in Chinese, the dashboard too; English from home switches back. */
    @Test
    public void languageSwitchReopensTheScreensInThatLanguage() {
        LoginActivity login = launch();
        // Tapping Chinese finishes this login screen and starts a new one, which next() brings up
        // under the changed locale.
        login.findViewById(R.id.txtChinese).performClick();
        assertTrue(login.isFinishing());
        LoginActivity chinese = next(login, LoginActivity.class);
        // Both labels are compared with their Chinese texts, so the resources, not just a flag,
        // switched.
        assertEquals("登录", ((Button) chinese.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals("创建账户", text(chinese, R.id.txtCreateAccount));

        NavigationActivity nav = login(chinese, "demo", "demo123");
        // The dashboard's custom action-bar title also shows in Chinese after logging in.
        TextView title = nav.getSupportActionBar().getCustomView().findViewById(R.id.txtActionBarTitle);
        assertEquals("仪表板", title.getText().toString());
        // drawerRow throws an AssertionError when no row has that title, so this checks the
        // translated row exists without opening it.
        drawerRow(nav, "修改密码");

        HomeFragment home = (HomeFragment) frame(nav);
        // The English switch sits on the home fragment; it finishes the dashboard and opens the
        // login screen, not the dashboard again.
        home.getView().findViewById(R.id.txtEnglish).performClick();
        assertTrue(nav.isFinishing());
        LoginActivity english = next(nav, LoginActivity.class);
        assertEquals("Login", ((Button) english.findViewById(R.id.btnLogin)).getText().toString());
        // Checked here because resetLanguage sets the same value after the test and would hide a
        // failure.
        assertEquals("en", GlobalClass.tempLanguage_Code);
    }

    /** The drawer's profile header opens the form filled from the user; the saved values stay in the app and on the server. */
    @Test
    public void editProfileSavesTheNewValues() {
        NavigationActivity nav = signIn();
        nav.findViewById(R.id.loutNavProfile).performClick();
        // Built through an ActivityController rather than next() so the same screen can be
        // recreated below; started(nav) waits for the intent.
        ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class, started(nav)).setup();
        EditProfileActivity edit = screen.get();
        assertEquals("Demo", text(edit, R.id.edtUsername));
        assertEquals("India", text(edit, R.id.edtCountryName));
        assertEquals("demo@example.com", text(edit, R.id.edtEmail));

        type(edit, R.id.edtUsername, "Dina");
        type(edit, R.id.edtCityName, "Antwerp");
        // An empty filter searches the whole country list.
        pickCountry(edit, R.id.edtCountryName, "", "Belgium");
        // A multi-part domain must pass the form's e-mail format check.
        type(edit, R.id.edtEmail, "dina@mail.example.co.uk");
        // The device turns: the screen is made again from its saved state before the save.
        edit = screen.recreate().get();
        // The picked country survives recreation from saved state; a lost pick would show here
        // before the save.
        assertEquals("Belgium", text(edit, R.id.edtCountryName));
        edit.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Your profile has been updated.");
        // imgBack finishes the edit screen and returns to the dashboard.
        edit.findViewById(R.id.imgBack).performClick();
        assertTrue(edit.isFinishing());

        // Open it again and save without changes: the new country stays.
        nav.findViewById(R.id.loutNavProfile).performClick();
        // The reopened form reads back the saved name, city and country.
        EditProfileActivity again = next(nav, EditProfileActivity.class);
        assertEquals("Dina", text(again, R.id.edtUsername));
        assertEquals("Antwerp", text(again, R.id.edtCityName));
        assertEquals("Belgium", text(again, R.id.edtCountryName));
        // The earlier toast had the same text; without the reset waitForToast would return at once
        // on the old one.
        ShadowToast.reset();
        again.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Your profile has been updated.");
        synchronized (server.store()) {
            Store.User u = server.store().users.get(0);
            // The username field's value is stored as FIRSTNAME.
            assertEquals("Dina", u.FIRSTNAME);
            assertEquals("Antwerp", u.city);
            assertEquals("Belgium", u.COUNTRYNAME);
            assertEquals("dina@mail.example.co.uk", u.PRIMARYEMAIL);
        }
    }

    /** Drawer Change Password, the server's answer, and the new password logs in. */
    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        NavigationActivity nav = signIn();
        // openChangePassword returns the fragment once the content frame shows it.
        ChangePasswordFragment fragment = openChangePassword(nav);
        View root = fragment.getView();
        // The View overload of type finds the fields under the fragment's root, not the activity.
        type(root, R.id.edtOldPassword, "demo123");
        type(root, R.id.edtNewPassword, "fresh456");
        type(root, R.id.edtConfirmPassword, "fresh456");
        root.findViewById(R.id.btnSubmit).performClick();
        // showedToast matches any toast shown so far, not only the latest.
        waitUntil("the change", () -> ShadowToast.showedToast("Your password has been changed."));
        // After a successful change the old-password field is emptied.
        assertEquals("", ((EditText) root.findViewById(R.id.edtOldPassword)).getText().toString());
        synchronized (server.store()) {
            assertEquals("fresh456", server.store().users.get(0).password);
        }

        // A fresh launch in the same test logs in with the new password, so the server's change
        // took effect.
        login(launch(), "demo", "fresh456");
    }

    /** Drawer Logout asks first; Yes opens the login screen in a fresh task. */
    @Test
    public void logOutAsksThenOpensLoginInAFreshTask() {
        NavigationActivity nav = signIn();
        drawerRow(nav, "Logout").performClick();
        // No first: the dialog closes once the looper idles and the dashboard stays open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(nav.isFinishing());

        drawerRow(nav, "Logout").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second time the message text is checked, then Yes is tapped.
        assertEquals(nav.getString(R.string.Msg_Que_Logout), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Both flags are masked out, so other flags on the intent do not matter but both of these
        // must be set.
        int fresh = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // With NEW_TASK and CLEAR_TASK together, the dashboard cannot be reached with Back after
        // logout.
        assertEquals(fresh, intent.getFlags() & fresh);
        assertTrue(nav.isFinishing());
    }

    /** Remember-me: saved credentials fill the form; logging in with the box unticked forgets them. */
    @Test
    public void rememberMeUntickedForgetsTheUser() {
        // Seeds the remember-me pair before launch; commit writes synchronously so the login
        // screen sees it when created.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).edit()
                .putString("email", "buyer2").putString("password", "buyer234").commit();
        LoginActivity login = launch();
        assertEquals("buyer2", text(login, R.id.edtEmail));
        CheckBox remember = login.findViewById(R.id.chkRememberMe);
        // Stored credentials also tick the box.
        assertTrue(remember.isChecked());
        remember.setChecked(false);
        // Logging in with the box unticked clears the stored pair.
        login(login, "buyer2", "buyer234");

        LoginActivity again = launch();
        // The next launch finds an empty field and an unticked box.
        assertEquals("", text(again, R.id.edtEmail));
        assertFalse(((CheckBox) again.findViewById(R.id.chkRememberMe)).isChecked());
    }

    /** Sign-up: the 13 checks in form order (a country only from the picker), then a taken user name and a taken e-mail are refused. */
    @Test
    public void signUpChecksEachFieldAndRefusesTakenNames() {
        LoginActivity login = launch();
        login.findViewById(R.id.loutCreateAccount).performClick();
        SignUpActivity signUp = next(login, SignUpActivity.class);
        // Each row is a field id, the value typed after the check, and the message expected before
        // typing; the first click on the empty form gives Msg_Txt_Username, then "newbuyer" is
        // typed. Phone number and state are left out: sign-up does not require them.
        Object[][] steps = {
                {R.id.edtUsername, "newbuyer", R.string.Msg_Txt_Username},
                {R.id.edtPassword, "secret1", R.string.Msg_Txt_Password},
                {R.id.edtConfirmPassword, "secret1", R.string.Msg_Txt_same_password},
                {R.id.edtFirstName, "Nora", R.string.Msg_Txt_first_name},
                {R.id.edtLastName, "Peeters", R.string.Msg_Txt_last_name},
                {R.id.edtCompanyName, "Nora Gems", R.string.Msg_Txt_Company_Name},
                {R.id.edtEmail, "nora@Example", R.string.Msg_Txt_Email},
                {R.id.edtEmail, "nora@example.com", R.string.Msg_Txt_Email_Valid},
                {R.id.edtMobile, "0470111222", R.string.Msg_Txt_Mobile_Number},
                {R.id.edtAddress, "Pelikaanstraat 1", R.string.Msg_Txt_Address},
                {R.id.edtCoutnry, "", R.string.Msg_Txt_Country},
                {R.id.edtCity, "Antwerp", R.string.Msg_Txt_City},
                {R.id.edtPineCode, "2018", R.string.Msg_Txt_Pin_Code},
        };
        // Each click must fail on this row's field alone, since every earlier row's field has been
        // filled by then.
        for (Object[] step : steps) {
            signUp.findViewById(R.id.btnRegister).performClick();
            assertEquals(signUp.getString((Integer) step[2]), lastToast());
            // The country field is set only through the picker, so its row is handled apart and
            // its empty value is unused.
            if ((Integer) step[0] == R.id.edtCoutnry) {
                // A name typed into the picker's filter, with no country tapped, is not a country.
                waitUntil("the country list", () -> new GlobalClass().getCountryList(signUp) != null);
                signUp.findViewById(R.id.edtCoutnry).performClick();
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtSearchFilter)).setText("Belgium");
                ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
                signUp.findViewById(R.id.btnRegister).performClick();
                // Filter text with no row tapped leaves the country unset, so the same message
                // shows again.
                assertEquals(signUp.getString(R.string.Msg_Txt_Country), lastToast());
                // The real pick, so the loop can go on to the city check.
                pickCountry(signUp, R.id.edtCoutnry, "", "Belgium");
            } else {
                type(signUp, (Integer) step[0], (String) step[1]);
            }
        }

        // All local checks now pass; the server refuses "DEMO" though the seeded name is "demo" in
        // lowercase.
        type(signUp, R.id.edtUsername, "DEMO");
        signUp.findViewById(R.id.btnRegister).performClick();
        waitForToast("The user name DEMO is already taken.");
        type(signUp, R.id.edtUsername, "newbuyer");
        type(signUp, R.id.edtEmail, "buyer2@example.com");
        signUp.findViewById(R.id.btnRegister).performClick();
        waitForToast("An account with the e-mail buyer2@example.com already exists.");
        // Both refusals keep the screen open with its input.
        assertFalse(signUp.isFinishing());
        synchronized (server.store()) {
            // The store still holds only its two seeded accounts: neither refused sign-up added
            // one.
            assertEquals(2, server.store().users.size());
        }
    }

    /** Forgot password: an unknown address gets the server's message and no mail. */
    @Test
    public void forgotPasswordRefusesAnUnknownEmail() {
        LoginActivity login = launch();
        login.findViewById(R.id.loutForgotPassword).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edtEmail, "nobody@example.com");
        forgot.findViewById(R.id.btnSubmit).performClick();
        // The address passes the local checks, so the refusal is the server's answer.
        waitForToast("No account uses the e-mail nobody@example.com.");
        synchronized (server.store()) {
            // No mail is sent, and user 0 keeps its seeded password.
            assertTrue(server.store().outbox.isEmpty());
            assertEquals("demo123", server.store().users.get(0).password);
        }
    }

    /** Edit profile: the checks in form order, and an e-mail another account uses is refused. */
    @Test
    public void editProfileChecksTheFieldsAndRefusesATakenEmail() {
        NavigationActivity nav = signIn();
        nav.findViewById(R.id.loutNavProfile).performClick();
        EditProfileActivity edit = next(nav, EditProfileActivity.class);
        // Each row is a field id, the valid value typed after the check, and the message expected
        // before typing.
        Object[][] steps = {
                {R.id.edtUsername, "Demo", R.string.Msg_Txt_Username},
                {R.id.edtCompanyName, "Demo Gems Pvt Ltd", R.string.Msg_Txt_Company_Name},
                {R.id.edtCountryName, "India", R.string.Msg_Txt_Country_Name},
                {R.id.edtCityName, "Mumbai", R.string.Msg_Txt_City_Name},
                {R.id.edtMobile, "9820012345", R.string.Msg_Txt_Mobile_Number},
                {R.id.edtEmail, "demo@Example.com", R.string.Msg_Txt_Email},
                {R.id.edtEmail, "buyer2@example.com", R.string.Msg_Txt_Email_Valid},
        };
        // The form opens filled from the user, so every field is emptied first; the e-mail field
        // listed twice is emptied twice.
        for (Object[] step : steps) {
            type(edit, (Integer) step[0], "");
        }
        for (Object[] step : steps) {
            edit.findViewById(R.id.btnSubmit).performClick();
            assertEquals(edit.getString((Integer) step[2]), lastToast());
            type(edit, (Integer) step[0], (String) step[1]);
        }
        edit.findViewById(R.id.btnSubmit).performClick();
        waitForToast("An account with the e-mail buyer2@example.com already exists.");
        synchronized (server.store()) {
            // The refused save leaves user 0's e-mail as seeded.
            assertEquals("demo@example.com", server.store().users.get(0).PRIMARYEMAIL);
        }
    }

    /** Change password: the three checks, then a wrong old password is refused and the screen keeps its input. */
    @Test
    public void changePasswordChecksAndRefusesAWrongOldPassword() {
        NavigationActivity nav = signIn();
        View root = openChangePassword(nav).getView();
        // Order of checks: old password empty, then new password empty, then new and confirmation
        // differing.
        root.findViewById(R.id.btnSubmit).performClick();
        assertEquals(nav.getString(R.string.enter_old_password), lastToast());
        type(root, R.id.edtOldPassword, "nope");
        root.findViewById(R.id.btnSubmit).performClick();
        assertEquals(nav.getString(R.string.enter_new_password), lastToast());
        type(root, R.id.edtNewPassword, "fresh456");
        // "fresh457" differs from "fresh456" in one digit, enough to fail the match check.
        type(root, R.id.edtConfirmPassword, "fresh457");
        root.findViewById(R.id.btnSubmit).performClick();
        assertEquals(nav.getString(R.string.Msg_Txt_same_password), lastToast());
        type(root, R.id.edtConfirmPassword, "fresh456");
        root.findViewById(R.id.btnSubmit).performClick();
        // Only the server knows the old password, so this answer is waited for.
        waitForToast("The old password is not correct.");
        // Unlike the successful change, a refusal keeps the typed old password.
        assertEquals("nope", ((EditText) root.findViewById(R.id.edtOldPassword)).getText().toString());
        synchronized (server.store()) {
            // The seeded password is unchanged after the refusal.
            assertEquals("demo123", server.store().users.get(0).password);
        }
    }

    // ---- helpers

    /** Fills the sign-up form with valid values (country Belgium from the picker). */
    private void fillSignUp(SignUpActivity signUp, String username, String email) {
        // Types every field, also phone number and state, which sign-up does not require.
        type(signUp, R.id.edtUsername, username);
        type(signUp, R.id.edtPassword, "secret1");
        type(signUp, R.id.edtConfirmPassword, "secret1");
        type(signUp, R.id.edtFirstName, "Nora");
        type(signUp, R.id.edtLastName, "Peeters");
        type(signUp, R.id.edtCompanyName, "Nora Gems");
        type(signUp, R.id.edtEmail, email);
        type(signUp, R.id.edtPhoneNumber, "032221111");
        type(signUp, R.id.edtMobile, "0470111222");
        type(signUp, R.id.edtAddress, "Pelikaanstraat 1");
        // An empty filter lets the whole list be searched for Belgium.
        pickCountry(signUp, R.id.edtCoutnry, "", "Belgium");
        type(signUp, R.id.edtState, "Antwerp");
        type(signUp, R.id.edtCity, "Antwerp");
        type(signUp, R.id.edtPineCode, "2018");
    }

    /** Taps the country field once the list has loaded, types filter into the picker's filter, picks the country, clears the filter and taps Done. */
    private void pickCountry(Activity activity, int fieldId, String filter, String country) {
        // A non-null list from GlobalClass means the picker has rows to show.
        waitUntil("the country list", () -> new GlobalClass().getCountryList(activity) != null);
        activity.findViewById(fieldId).performClick();
        // The dialog opened by the tap is the latest one, the picker sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.edtSearchFilter)).setText(filter);
        // The list is never laid out, so each row is made from the adapter with getView and
        // clicked through its own row view.
        ListView list = sheet.findViewById(R.id.listBottomSheet);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (country.equals(((TextView) row.findViewById(R.id.txtTitle)).getText().toString())) {
                row.findViewById(R.id.loutSingleMultiDialogRaw).performClick();
            }
        }
        // Clearing the filter refills the list before Done; the assert below shows the pick
        // survived that.
        sheet.findViewById(R.id.imgReset).performClick();
        sheet.findViewById(R.id.btnDone).performClick();
        // A country name matching no row leaves the field unchanged and fails here.
        assertEquals(country, text(activity, fieldId));
    }

    /** The drawer row with that title, laid out in the opened drawer. */
    private View drawerRow(NavigationActivity nav, String title) {
        ((DrawerLayout) nav.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation; the layout pass below makes the RecyclerView create
        // its rows.
        RecyclerView list = nav.findViewById(R.id.listNavigation);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.txtTitle)).getText().toString())) {
                return row;
            }
        }
        // Only rows laid out within the 1920-pixel pass are searched; a title missing there ends
        // the test here.
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * Opens the row titled with change_password in the current language and waits until the
     * content frame holds the fragment.
     */
    private ChangePasswordFragment openChangePassword(NavigationActivity nav) {
        drawerRow(nav, nav.getString(R.string.change_password)).performClick();
        waitUntil("the change-password screen", () -> frame(nav) instanceof ChangePasswordFragment);
        return (ChangePasswordFragment) frame(nav);
    }
}
