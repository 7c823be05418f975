package com.zalriro.sotx;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.stubs.server.BackendState.User;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class H7ScratchTest {
    BackendServer server;
    void user(String phone, String name, String address, String cityId, int speed, int minutes, int strokes) {
        User u = server.state.registerUser(phone);
        u.profile.put("UserName", name);
        u.profile.put("Address", address);
        u.cityId = cityId;
        JsonObject day = new JsonObject();
        day.addProperty("SportDate", LocalDate.now().toString());
        day.addProperty("MaxSpeed", Integer.toString(speed));
        day.addProperty("SportDuration", Integer.toString(minutes));
        day.addProperty("TotalTimes", Integer.toString(strokes));
        u.days.put(LocalDate.now().toString(), day);
        u.dayStamps.put(LocalDate.now().toString(), System.currentTimeMillis());
    }

    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = TestSupport.startServer();
        user("13900000001", "飞羽", "北京朝阳", "1", 250, 120, 800);
        user("13900000002", "小林", "上海浦东", "2", 230, 60, 300);
        user("13900000003", "阿强", "", "1", 180, 30, 100);
        user("13900000013", "我", "", "1", 100, 45, 200);
        String id = TestSupport.signIn(server, "13900000013");
        for (String type : new String[] {"2", "0"}) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://appserv.zalriro.com/SportController/getRankByType").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Cookie", "id=" + id + "; uid=" + TestSupport.cookie("uid"));
            c.getOutputStream().write(("type=" + type + "&page=0&class=0&oemType=SP").getBytes());
            System.out.println("STATUS " + c.getResponseCode());
            InputStream in = c.getResponseCode() < 300 ? c.getInputStream() : c.getErrorStream();
            System.out.println("BODY " + new String(in.readAllBytes(), "UTF-8"));
        }
        server.stop();
    }
}
