/*
 * Drives the practice tab of a signed-in MainActivity, and the video screens it leads to, under
 * Robolectric against a fresh backend per test. setUp marks storage as mounted, starts the backend
 * and then resets process state. Each test signs in with its own phone number. Helpers open the
 * tab, wait for the video grid's first page, find the practice fragment, let real time pass, swap
 * the active network and search a view tree for text. The tests check tab colours, paging of the
 * video list, play behaviour by network type, and the caching and cached lists the download
 * manager keeps.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.FragmentVedio;
import com.zalriro.sotx.fragment.PracticeFragment;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.video.CachedActivity;
import com.zalriro.sotx.video.CachingActivity;
import com.zalriro.sotx.video.PlayerActivity;

import java.lang.reflect.Field;

import androidx.test.platform.app.InstrumentationRegistry;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The practice tab (issue 7), from the app's start: signed in, SplashActivity leads to MainActivity,
 * whose training tab shows PracticeFragment; videos come from the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PracticeTest {
    /**
     * The vid of the first video in the backend's list. A tap on cell 0 must pass it to the
     * player, and the player's state line ends with it.
     */
    private static final String FIRST_VID = "XMTAwMDAwMDAx";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        server = TestSupport.startServer();
        TestSupport.newProcess(); // a fresh download service: its records and timer live in a static
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signed in, the main screen with the practice tab shown. */
    private Activity openPractice(String phone) {
        Activity main = TestSupport.startSignedIn(server, phone);
        main.findViewById(R.id.rb_activity_main_tab_training).performClick();
        // The tab click builds the practice fragment, so the wait is only for its pager to exist;
        // the first video page may not have arrived yet.
        TestSupport.idleUntil(() -> main.findViewById(R.id.view_pager) != null, 5000);
        return main;
    }

    /** The video grid once its first page has arrived. */
    private GridView videoGrid(Activity main) {
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        // The grid has no adapter until the first list reply, as the failing-list test shows, so
        // the wait needs an adapter holding at least one cell.
        TestSupport.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
        return grid;
    }

    private static PracticeFragment practiceTab(Activity main) {
        // Only the activity's top-level fragments are searched. The practice tab's own children,
        // such as FragmentVedio, live in its child manager.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PracticeFragment) {
                return (PracticeFragment) f;
            }
        }
        throw new AssertionError("no practice tab");
    }

    /** Lets real time pass for replies to arrive, running the main looper. */
    private static void waitMs(long ms) {
        // The end time is fixed before idling, and the condition turns true only after that
        // wall-clock moment. The limit is ms plus 2000, so the limit cannot run out before the
        // wait is over.
        final long end = System.currentTimeMillis() + ms;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end, ms + 2000);
    }

    private static void setNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When connected, a new CONNECTED NetworkInfo of the given type, Wi-Fi or mobile, is
        // installed with subtype 0 and marked available. Otherwise there is no active network, and
        // getActiveNetworkInfo returns null.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static boolean showsText(View view, String text) {
        // Depth-first over the tree. A TextView matches only on its whole text, and a group
        // matches if any child does; visibility is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tabsFollowThePagerAndEvent57OpensTheVideos() {
        Activity main = openPractice("13800000701");
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        TextView tab3d = (TextView) main.findViewById(R.id.tv_tl);
        TextView tabVideo = (TextView) main.findViewById(R.id.tv_sp);
        assertEquals(0, pager.getCurrentItem());
        // #d7000e marks the selected tab and white the other. Both a tab click and a pager change
        // must move the page and the two colours together.
        assertEquals(Color.parseColor("#d7000e"), tab3d.getCurrentTextColor());

        tabVideo.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#d7000e"), tabVideo.getCurrentTextColor());
        assertEquals(Color.WHITE, tab3d.getCurrentTextColor());

        pager.setCurrentItem(0); // as a swipe back ends
        assertEquals(Color.parseColor("#d7000e"), tab3d.getCurrentTextColor());
        assertEquals(Color.WHITE, tabVideo.getCurrentTextColor());

        // Back from a video screen: MainActivity resumes with the flag set and posts event 57.
        MyApplication.switchToPractice = true;
        // A pause followed by a resume is enough for MainActivity to act on switchToPractice: the
        // pager goes to the video page, index 1, and the flag is cleared.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestSupport.idleUntil(() -> pager.getCurrentItem() == 1, 5000);
        assertFalse(MyApplication.switchToPractice);
    }

    @Test
    public void theFirstPageIsThe3dTeachingPage() {
        Activity main = openPractice("13800000702");
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // Page 0 must hold the practice_3d_text string somewhere in the window's view tree.
        assertTrue(showsText(main.getWindow().getDecorView(), main.getString(R.string.practice_3d_text)));
    }

    @Test
    public void videoListPagesInFromTheServer() throws Exception {
        Activity main = openPractice("13800000703");
        GridView grid = videoGrid(main);
        // The first page holds six videos, and cell 0 shows the first one's title, date and
        // keyword.
        assertEquals(6, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("正手发高远球", ((TextView) cell.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("2016-03-01", ((TextView) cell.findViewById(R.id.tv_video_time)).getText().toString());
        assertEquals("发球", ((TextView) cell.findViewById(R.id.tv_video_kw)).getText().toString());

        // Scrolled to the last cell and stopped: the next page is appended.
        grid.setSelection(5);
        TestSupport.idleUntil(() -> grid.getLastVisiblePosition() == 5, 5000);
        // The grid's scroll listener is private to AbsListView. It is read by reflection and told
        // the scroll stopped, as the end of a real scroll would.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(grid);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds two cells, taking the count from 6 to 8.
        TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 8, 10000);

        // At the end again, stopped twice before the reply: page 3 is asked for once; it comes back empty, and a
        // later stop at the end asks for nothing more.
        grid.setSelection(7);
        TestSupport.idleUntil(() -> grid.getLastVisiblePosition() == 7, 5000);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitMs(1500);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitMs(1500);
        // The page number is read from the video fragment in the practice tab's child manager.
        // Together with the unchanged count of 8, it shows how many pages were requested.
        FragmentVedio videos = (FragmentVedio) practiceTab(main).getChildFragmentManager().getFragments().stream()
                .filter(p -> p instanceof FragmentVedio).findFirst().get();
        assertEquals(3, FragmentVedio.getPage(videos));
        assertEquals(8, grid.getAdapter().getCount());
    }

    @Test
    public void theClosedMainScreenLeavesNoPracticeTabOnTheBus() {
        Activity main = openPractice("13800000709");
        PracticeFragment practice = practiceTab(main);
        // The practice fragment is registered on the default EventBus while shown. Taking the
        // activity through pause, stop and destroy must unregister it.
        assertTrue(EventBus.getDefault().isRegistered(practice));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertFalse(EventBus.getDefault().isRegistered(practice));
    }

    @Test
    public void reloadWithoutNetworkToasts() {
        Activity main = openPractice("13800000704");
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        // With no active network, the reload button shows only the device_no_net toast.
        main.findViewById(R.id.btn_reload).performClick();
        assertEquals(main.getString(R.string.device_no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyViewStaysWhenTheListFails() {
        Activity main = TestSupport.startSignedIn(server, "13800000705");
        // The server is stopped after sign-in but before the tab opens, so the video list request
        // fails.
        server.stop();
        main.findViewById(R.id.rb_activity_main_tab_training).performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.grid_view) != null, 5000);
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        // Three seconds of wall-clock idling give the failure's event time to arrive. After that
        // the grid still has no adapter and the no-sport view stays visible.
        final long end = System.currentTimeMillis() + 3000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 5000); // the failed request's event has come
        assertEquals(null, grid.getAdapter());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_no_sport).getVisibility());
    }

    @Test
    public void tappingAVideoOnWifiPlaysItAndCountsThePlay() {
        Activity main = openPractice("13800000706");
        GridView grid = videoGrid(main);
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        // On Wi-Fi the tap starts PlayerActivity at once with the video's vid and name. The
        // backend's play count for the video with id 1 must reach one.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent play = TestSupport.nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(FIRST_VID, play.getStringExtra("vid"));
        assertEquals("正手发高远球", play.getStringExtra("Name"));
        TestSupport.idleUntil(() -> server.state.plays("1") == 1, 10000);

        // Launching that same intent must show the name as the title and a state line ending with
        // the vid.
        Activity player = TestSupport.launch(play);
        assertEquals("正手发高远球", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.player_state)).getText().toString().endsWith(FIRST_VID));
    }

    @Test
    public void onMobileDataTheDialogConfirmsFirst() {
        Activity main = openPractice("13800000707");
        GridView grid = videoGrid(main);
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        // On mobile data the tap only shows a dialog and starts nothing. The dialog's right button
        // then starts the player.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        dialog.findViewById(R.id.right_btn).performClick();
        assertEquals(PlayerActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkATapOnlyToasts() {
        Activity main = openPractice("13800000708");
        GridView grid = videoGrid(main);
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        // Without a network the tap shows the device_message_no_network toast and starts no
        // activity.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(main.getString(R.string.device_message_no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * Opens the player directly with the two extras a grid tap sets, without going through the
     * list.
     */
    private Activity player(String vid, String name) {
        return TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("vid", vid).putExtra("Name", name));
    }

    @Test
    public void cachingListPausesAndDeletesARecord() {
        Activity player = player("XMTAwMDAwMDAy", "反手挑球");
        // The cache button starts the caching screen and adds a download record for this video,
        // which shows as the list's last row.
        player.findViewById(R.id.player_cache).performClick();
        Intent caching = TestSupport.nextStarted();
        assertEquals(CachingActivity.class.getName(), caching.getComponent().getClassName());
        Activity screen = TestSupport.launch(caching);
        ListView list = (ListView) screen.findViewById(R.id.cache_list);
        // The last row is taken as the newest record. The same index into DownloadManager's
        // downloading list keeps that record for the final check.
        int row = list.getAdapter().getCount() - 1;
        View view = list.getAdapter().getView(row, null, list);
        assertEquals("反手挑球", ((TextView) view.findViewById(R.id.cachings_title)).getText().toString());
        assertEquals("正在下载", ((TextView) view.findViewById(R.id.cachings_pause)).getText().toString());
        DownloadInfo record = DownloadManager.getInstance().getDownloadingData().get(row);

        // The pause button's label must change from 正在下载 to 暂停中. A fresh row view is built from
        // the adapter at each poll.
        view.findViewById(R.id.cachings_pause).performClick();
        TestSupport.idleUntil(() -> "暂停中".equals(((TextView) list.getAdapter().getView(row, null, list)
                .findViewById(R.id.cachings_pause)).getText().toString()), 5000);

        int before = list.getAdapter().getCount();
        // A tap on cachings_resume must remove the row: the list shrinks by one, and no
        // downloading record keeps the removed record's taskId.
        list.getAdapter().getView(row, null, list).findViewById(R.id.cachings_resume).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == before - 1, 5000);
        for (DownloadInfo info : DownloadManager.getInstance().getDownloadingData()) {
            assertFalse(info.taskId.equals(record.taskId));
        }
    }

    @Test
    public void cachedVideoPlaysLocally() {
        Activity player = player("XMTAwMDAwMDAz", "网前搓球");
        player.findViewById(R.id.player_cache).performClick();
        TestSupport.nextStarted();
        // Polls until the download manager lists this vid among finished downloads. Only then does
        // the cached screen have the video to show.
        TestSupport.idleUntil(() -> {
            for (DownloadInfo info : DownloadManager.getInstance().getDownloadedData()) {
                if ("XMTAwMDAwMDAz".equals(info.videoid)) {
                    return true;
                }
            }
            return false;
        }, 20000);
        player.findViewById(R.id.player_cached).performClick();
        Intent cached = TestSupport.nextStarted();
        assertEquals(CachedActivity.class.getName(), cached.getComponent().getClassName());
        Activity screen = TestSupport.launch(cached);
        ListView list = (ListView) screen.findViewById(R.id.cache_list);
        // The row is found by the adapter item, which is the video name. The last match wins, and
        // row stays -1 if there is none.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("网前搓球".equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        // The tap must start local playback flagged isFromLocal, with the vid under video_id
        // rather than the grid's vid key. The launched player's state line ends with that vid.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent local = TestSupport.nextStarted();
        assertTrue(local.getBooleanExtra("isFromLocal", false));
        assertEquals("XMTAwMDAwMDAz", local.getStringExtra("video_id"));
        Activity localPlayer = TestSupport.launch(local);
        assertTrue(((TextView) localPlayer.findViewById(R.id.player_state)).getText().toString().endsWith("XMTAwMDAwMDAz"));
    }
}
