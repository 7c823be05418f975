/*
 * Checks the state the application start leaves, since the Robolectric runner creates
 * MyApplication before the test runs. It covers both databases and their tables, a column, the
 * image loader, three fonts, EventBus delivery and the database file. The test object itself
 * subscribes to EventBus.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalriro.sotx.application.MyApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DeviceMessage;

/** The application process start: MyApplication.onCreate through its whole chain. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Collects the events delivered to this test object.
     */
    private final List<DeviceMessage> received = new ArrayList<DeviceMessage>();

    /**
     * EventBus finds this method by its name; a post from the main thread is delivered at once, so
     * the count can be checked right after posting.
     */
    public void onEventMainThread(DeviceMessage message) {
        received.add(message);
    }

    @Test
    public void startOpensBothDatabasesAndReadiesLoaderAndBus() {
        MyApplication app = MyApplication.getInstance();
        // containsAll lets extra tables such as system ones exist beside the expected names.
        assertTrue(tables(MyApplication.database.getReadableDatabase()).containsAll(
                java.util.Arrays.asList("MainTable", "DetialTable", "UserInfoBeanNew")));
        assertTrue(tables(MyApplication.timeDatabase.getReadableDatabase()).containsAll(
                java.util.Arrays.asList("Sign", "TimeSign", "Target")));
        assertTrue(columns(MyApplication.database.getReadableDatabase(), "MainTable").contains("userid"));
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(MyApplication.defaultFont != null && MyApplication.redNumberFont != null
                && MyApplication.contentFont != null);

        // The subscription window covers only this one post.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new DeviceMessage("x", 1, 0));
        EventBus.getDefault().unregister(this);
        assertEquals(1, received.size());
        // Shows the main database is backed by a file named sotx.db.
        assertTrue(app.getDatabasePath("sotx.db").exists());
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] { "table" });
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        // LIMIT 0 returns no rows but still reports the column names; the table name is
        // concatenated into the SQL.
        Cursor c = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        List<String> names = java.util.Arrays.asList(c.getColumnNames());
        c.close();
        return names;
    }
}
