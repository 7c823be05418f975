package com.zalriro.sotx;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class H7ScratchTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackendServer server = TestSupport.startServer();
        Activity main = TestSupport.startSignedIn(server, "13900000099");
        main.findViewById(R.id.rb_activity_main_tab_moment).performClick();
        long end = System.currentTimeMillis() + 3000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 5000);
        dump(main.findViewById(R.id.frag_activity_periodical), "");
        server.stop();
    }
}
