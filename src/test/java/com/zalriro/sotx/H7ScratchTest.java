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
        com.zalriro.sotx.stubs.server.BackendState.User u = server.state.registerUser("13900000099");
        com.google.gson.JsonObject day = new com.google.gson.JsonObject();
        day.addProperty("SportDuration", "45"); day.addProperty("TotalTimes", "200"); day.addProperty("MaxSpeed", "100");
        u.days.put(java.time.LocalDate.now().toString(), day); u.dayStamps.put(java.time.LocalDate.now().toString(), 1L);
        Activity main = TestSupport.startSignedIn(server, "13900000099");
        main.findViewById(R.id.rb_activity_main_tab_moment).performClick();
        long end = System.currentTimeMillis() + 2000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 5000);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        main.findViewById(R.id.gojing_tab_3).performClick();
        long end2 = System.currentTimeMillis() + 4000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end2, 6000);
        server.stop();
    }
}
