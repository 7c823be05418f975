// Start launcher (test side, Robolectric as host): starts the server replacement and the sensor stand-in, launches the manifest's launcher activity, follows each activity started, prints each screen's visible texts and writes its PNG under target/screens/; on the login screen it logs a phone user in with the code the server issued.
package com.zalriro.sotx.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.stubs.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final String PHONE = "13800138000";
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        BackendServer server = TestSupport.startServer();
        try {
            startSensor();
            Intent intent = TestSupport.launcherIntent();
            for (int n = 1; intent != null && n <= 12; n++) {
                Activity screen;
                try {
                    // Each followed screen is built and resumed on its own while the screens
                    // before it stay resumed, unlike Android, where starting an activity pauses
                    // and stops the one that started it; launch flags in the intent are not
                    // applied either.
                    screen = TestSupport.launch(intent);
                } catch (Throwable e) {
                    System.out.println("== cannot start " + intent.getComponent().getClassName() + ": " + e);
                    break;
                }
                settle(3000);
                show(n, screen);
                if (screen.getClass().getSimpleName().equals("LoginActivity")) {
                    logIn(screen, server);
                }
                intent = nextStarted(8000);
            }
            System.out.println("== no further screen was started");
        } finally {
            TestSupport.closeAll();
            server.stop();
        }
    }

    /** The sensor stand-in, when its classes are present: powers Bluetooth and puts a sensor in range. */
    private static void startSensor() {
        try {
            Object sensor = Class.forName("com.zalriro.sotx.stubs.sensor.Sensor")
                    .getConstructor(String.class, String.class, String.class)
                    .newInstance("C0:FF:EE:00:00:01", "SOTX", "N4");
            sensor.getClass().getMethod("install").invoke(sensor);
            System.out.println("== sensor stand-in SOTX (N4) in range");
        } catch (Throwable e) {
            System.out.println("== no sensor stand-in: " + e);
        }
    }

    /** Types the phone, asks for a code, reads the code the server issued, types it and logs in. */
    private static void logIn(Activity login, BackendServer server) throws Exception {
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText(PHONE);
        login.findViewById(R.id.btn_get_var_code).performClick();
        TestSupport.idleUntil(() -> server.state.lastSmsCode(PHONE) != null, 10000);
        String code = server.state.lastSmsCode(PHONE);
        System.out.println("== the server issued SMS code " + code + " for " + PHONE);
        ((EditText) login.findViewById(R.id.edt_varcode_login)).setText(code);
        settle(200);
        show(0, login);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A started intent without a component is skipped here, whereas Android would resolve
            // an implicit intent to a matching activity or fail the start.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            settle(20);
        }
        return null;
    }

    /** Lets the main looper run for about ms of real and looper time, so replies can arrive. */
    private static void settle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(int n, Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== screen " + (n > 0 ? n : "") + " " + name);
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);
        SCREENS.mkdirs();
        File file = new File(SCREENS, (n > 0 ? String.format("%02d-", n) : "login-filled-") + name + ".png");
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            System.out.println("   (" + file + ")");
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (s != null && s.length() > 0) {
                System.out.println("   " + (text.getText().length() > 0 ? "" : "[hint] ") + s);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
