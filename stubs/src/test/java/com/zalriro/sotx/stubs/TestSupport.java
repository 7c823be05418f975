// Test-side helper: starts the app's statics afresh and the server replacement, signs a phone user in through it as the app does, follows started activities and drives the main looper.
package com.zalriro.sotx.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.lidroid.xutils.util.PreferencesCookieStore;
import com.youku.service.download.DownloadManager;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.stubs.server.BackendServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.cookie.Cookie;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import cn.smssdk.SMSSDK;
import de.greenrobot.event.EventBus;
import unnamed.DataBaseUtils;
import unnamed.DeviceMessage;
import unnamed.FragmentFactory;
import unnamed.SportApiClient;
import unnamed.TimeStore;

public final class TestSupport {

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<ActivityController<?>>();

    private TestSupport() {
    }

    /**
     * The app's statics as a new process starts them (call it before anything launches): the tests of a class share
     * one JVM, where this test's application would meet the bus, broadcast manager, database handles, tab fragments
     * and download service of the test before.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        DataBaseUtils.database = MyApplication.database.getWritableDatabase();
        ReflectionHelpers.setStaticField(TimeStore.class, "db", MyApplication.timeDatabase.getWritableDatabase());
        FragmentFactory.cache.clear();
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        MyApplication.deviceState = 1;
        MyApplication.deviceConnected = false;
        MyApplication.syncing = false;
        MyApplication.currentUserId = "";
        MyApplication.bleEnabled = false;
        MyApplication.switchToPractice = false;
    }

    /** The server replacement on a free port, with stubs/backend-data.json; stop() it after the test. */
    public static BackendServer startServer() throws IOException {
        return BackendServer.start();
    }

    /**
     * Logs phone in as LoginActivity does: SMSSDK asks the server for a code, SportApiClient.requestPhoneVerify
     * sends the code the server issued. Afterwards the app's PreferencesCookieStore holds the server's uid and id
     * cookies (and SportApiClient.userId/memberId are set). Returns the id cookie (the member id).
     */
    public static String signIn(final BackendServer server, final String phone) {
        new PreferencesCookieStore(RuntimeEnvironment.getApplication()).clear();
        SMSSDK.getVerificationCode("86", phone);
        idleUntil(() -> server.state.lastSmsCode(phone) != null, 10000);
        new SportApiClient().requestPhoneVerify(phone, server.state.lastSmsCode(phone));
        idleUntil(() -> cookie("id") != null && cookie("uid") != null, 10000);
        return cookie("id");
    }

    /** The value of the app's persisted cookie name (read afresh from its preferences), or null. */
    public static String cookie(String name) {
        for (Cookie c : new PreferencesCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            if (c.getName().equals(name)) {
                return c.getValue();
            }
        }
        return null;
    }

    /**
     * Signs phone in, launches the manifest's launcher activity and returns the screen it leads to, launched once
     * the start's profile reply has been posted (the order of a slow phone).
     */
    public static Activity startSignedIn(BackendServer server, String phone) {
        signIn(server, phone);
        ProfileReplies replies = new ProfileReplies();
        launch(launcherIntent());
        return replies.launchAfterReply(nextStarted());
    }

    /** Counts the profile replies (bus value 3) posted on the app's bus from its creation on. */
    public static final class ProfileReplies {
        private int count;

        public ProfileReplies() {
            EventBus.getDefault().register(this);
        }

        public void onEventMainThread(DeviceMessage message) {
            count += message.value == 3 ? 1 : 0;
        }

        /** Waits until a profile reply has been posted, then launches the screen that intent names. */
        public Activity launchAfterReply(Intent intent) {
            idleUntil(() -> count > 0, 10000);
            EventBus.getDefault().unregister(this);
            return launch(intent);
        }
    }

    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Creates, starts and resumes the activity the intent names, as Android would, and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<Activity> controller = Robolectric.buildActivity(type, intent);
            LAUNCHED.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys every activity launched here (call it after each test): their onDestroy unregisters them from the
     * app's bus and stand-ins, which outlive a test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.pause().stop().destroy();
            } catch (Throwable alreadyGone) {
                // not resumed or already destroyed
            }
        }
        LAUNCHED.clear();
    }

    /** The next activity some screen started (waiting up to 10 s for it), launched. */
    public static Activity startNext() {
        return launch(nextStarted());
    }

    /** The intent of the next activity some screen started, waiting up to 10 s for it. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /**
     * Runs the main looper, advancing its clock in 10 ms steps while real time passes for the HTTP threads,
     * until condition holds; fails after timeoutMs of real time.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
