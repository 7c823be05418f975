/*
 * Robolectric tests that drive the app's start and sign-in screens against a BackendServer, which
 * setUp starts and tearDown stops for each test. Most tests set the stored login day to yesterday
 * so the launch counts as a new day, fire the launcher intent and follow the activities
 * TestSupport reports as started. Phone login uses requestCode and then logIn, in that order:
 * requestCode fills the phone field, presses the code button, waits for the server state to record
 * an SMS code and returns it for logIn. Tests that stop the server mid-test set the field to null
 * so tearDown skips it.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.sotx.activity.LoginActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;
import unnamed.SportApiClient;

/** Start and sign-in, from SplashActivity against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Held as a string and compared with class names of started intents and activities.
     */
    private static final String MAIN = "com.zalriro.sotx.activity.MainActivity";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so codes and users issued in one test do not reach the next.
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
        // Null when a test has already stopped the server to simulate having no network.
        if (server != null) {
            server.stop();
        }
    }

    private void setLoginDayToYesterday() {
        // Date.getDate gives the day of the month, so yesterday's value differs from today's even
        // across a month end, e.g. 31 stored on the 1st.
        PrefsUtil.putInt(app, PrefsUtil.loginDayKey, new Date(System.currentTimeMillis() - 86400000L).getDate());
    }

    private LoginActivity openLogin() {
        TestSupport.launch(TestSupport.launcherIntent());
        // The cast fails the test if the splash screen opens anything other than LoginActivity.
        return (LoginActivity) TestSupport.startNext();
    }

    /** Asks for a code for phone and returns the code the server issued. */
    private String requestCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText(phone);
        Button codeButton = (Button) login.findViewById(R.id.btn_get_var_code);
        // The button must be enabled for a filled phone number and disabled right after the click
        // while the countdown runs.
        assertTrue(codeButton.isEnabled());
        codeButton.performClick();
        assertFalse(codeButton.isEnabled());
        // Polls up to 10000 ms, because the code only exists once the app's request has reached
        // the server.
        TestSupport.idleUntil(() -> server.state.lastSmsCode(phone) != null, 10000);
        return server.state.lastSmsCode(phone);
    }

    private void logIn(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.edt_varcode_login)).setText(code);
        Button loginButton = (Button) login.findViewById(R.id.btn_login);
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();
    }

    @Test
    public void splashWithoutSignInOpensLoginOnANewDay() {
        setLoginDayToYesterday();
        LoginActivity login = openLogin();
        // With no phone entered, the code button stays disabled.
        assertFalse(login.findViewById(R.id.btn_get_var_code).isEnabled());
    }

    @Test
    public void splashSignedInRefreshesLoginLoadsProfileAndOpensMain() {
        // signIn returns the server's user id, which the profile check compares against below.
        String id = TestSupport.signIn(server, "13800000001");
        setLoginDayToYesterday();
        // Created before launching, so it is ready when the main screen is started after the
        // profile reply.
        TestSupport.ProfileReplies replies = new TestSupport.ProfileReplies();
        TestSupport.launch(TestSupport.launcherIntent());
        Activity main = replies.launchAfterReply(TestSupport.nextStarted());
        assertEquals(MAIN, main.getClass().getName());
        // The daily refresh must have moved the stored login day from yesterday to today's day of
        // the month.
        assertEquals(new Date().getDate(), PrefsUtil.getInt(app, PrefsUtil.loginDayKey, -1));
        assertProfileLoaded(main, id, "用户0001");
    }

    /** The profile reached MyApplication and the Mine tab shows its name. */
    private static void assertProfileLoaded(Activity main, String id, String name) {
        TestSupport.idleUntil(() -> MyApplication.getInstance().userInfo != null, 10000);
        // The id must reach both the in-memory user info and the saved UserID preference.
        assertEquals(id, MyApplication.getInstance().userInfo.errDesc.UserID);
        assertEquals(id, PrefsUtil.getString(main, "UserID", ""));
        main.findViewById(R.id.rb_activity_main_tab_personal).performClick();
        // The name only shows after the Mine tab is opened, hence the click and the wait.
        TestSupport.idleUntil(() -> name.equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()), 10000);
    }

    @Test
    public void splashGoesOnSignedInWhenTheDailyRefreshFails() {
        TestSupport.signIn(server, "13800000001");
        setLoginDayToYesterday();
        // With the server gone the daily refresh fails, yet the main screen must still be started.
        server.stop();
        server = null;
        TestSupport.launch(TestSupport.launcherIntent());
        assertEquals(MAIN, TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneLoginWithTheIssuedCodeOpensMainWithTheProfile() {
        LoginActivity login = openLogin();
        String code = requestCode(login, "13800000002");
        TestSupport.ProfileReplies replies = new TestSupport.ProfileReplies();
        logIn(login, code);
        Activity main = replies.launchAfterReply(TestSupport.nextStarted());
        assertEquals(MAIN, main.getClass().getName());
        assertProfileLoaded(main, server.state.userByPhone("13800000002").id, "用户0002");
        // The id and uid cookies must match the server's record for this phone.
        assertEquals(server.state.userByPhone("13800000002").id, TestSupport.cookie("id"));
        assertEquals(server.state.userByPhone("13800000002").uid, TestSupport.cookie("uid"));
        // The app data folder is the external storage folder plus "sotx/" plus the uid cookie.
        assertEquals(SportApiClient.externalStorageDir + "sotx/" + TestSupport.cookie("uid"), SportApiClient.appDataDir);
        assertTrue(login.isFinishing());
        // The verify request must not appear in the server's cleartext log.
        assertFalse(server.cleartext.contains("appserv.zalriro.com/LoginController/phoneVerify"));
    }

    @Test
    public void wrongCodeIsRefusedWithAMessage() {
        LoginActivity login = openLogin();
        String issued = requestCode(login, "13800000003");
        // Sends a code guaranteed to differ from the issued one: "1111" if "0000" was issued,
        // otherwise "0000".
        logIn(login, "0000".equals(issued) ? "1111" : "0000");
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(TestSupport.cookie("id"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithoutNetworkIsRefusedWithAMessage() {
        LoginActivity login = openLogin();
        String code = requestCode(login, "13800000006");
        server.stop();
        server = null;
        logIn(login, code);
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the wait below only passes on a toast raised by the QQ
        // attempt.
        ShadowToast.reset();
        login.findViewById(R.id.imgb_qq_login).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeButtonComesBackWhenTheCountdownEnds() {
        LoginActivity login = openLogin();
        requestCode(login, "13800000004");
        // Cuts the countdown to one second so the button comes back inside the 5000 ms wait.
        LoginActivity.setSecondsLeft(login, 1);
        Button codeButton = (Button) login.findViewById(R.id.btn_get_var_code);
        TestSupport.idleUntil(codeButton::isEnabled, 5000);
        assertEquals(login.getString(R.string.get_identify_code2), codeButton.getText().toString());
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText("13800000005");
        // Typing a different phone after the countdown must leave the button enabled.
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void qqLoginOpensMain() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.imgb_qq_login).performClick();
        assertEquals(MAIN, TestSupport.nextStarted().getComponent().getClassName());
        // The QQ sign-in must have stored the prefixed open id on the user named by the id cookie.
        assertEquals("1:qq-user", server.state.userById(TestSupport.cookie("id")).openId);
        assertFalse(server.cleartext.contains("appserv.zalriro.com/LoginController/qqLoginCallBack"));
    }

    @Test
    public void weChatLoginOpensMain() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.imgb_wechat_login).performClick();
        assertEquals(MAIN, TestSupport.nextStarted().getComponent().getClassName());
        assertEquals("3:wechat-user", server.state.userById(TestSupport.cookie("id")).openId);
        // After a WeChat sign-in the rule text shows the success message.
        assertEquals("微信成功", ((TextView) login.findViewById(R.id.tv_login_rule)).getText().toString());
    }
}
