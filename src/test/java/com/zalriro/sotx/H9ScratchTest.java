package com.zalriro.sotx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H9ScratchTest {
    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        FileOutputStream out = new FileOutputStream("/tmp/h9/" + name + ".png");
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void shots() throws Exception {
        BackendServer server = TestSupport.startServer();
        Activity main = TestSupport.startSignedIn(server, "13800000009");
        main.findViewById(R.id.rb_activity_main_tab_personal).performClick();
        TestSupport.idleUntil(() -> true, 2000);
        shot(main, "mine");
        main.findViewById(R.id.header_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Activity info = TestSupport.startNext();
        TestSupport.idleUntil(() -> ((TextView) info.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        shot(info, "info");
        info.findViewById(R.id.activity_personal_info_height_ripple).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, pop.getWidth()), Math.max(1, pop.getHeight()), Bitmap.Config.ARGB_8888);
        pop.draw(new Canvas(b));
        FileOutputStream out = new FileOutputStream("/tmp/h9/picker.png");
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        server.stop();
    }
}
