/*
 * Robolectric tests drive the app's Moments screens from a signed-in MainActivity, against an HTTP
 * server that TestSupport starts for each test; the assertions read the server's BackendState. A
 * second registered user's posts and replies are seeded through the server's HTTP interface by
 * sns. The screens are driven by clicks, raw touches, EventBus messages and simulated
 * accelerometer readings. Helpers lay out RecyclerViews at a fixed size so rows exist, find nested
 * fragments, and reach the newest attached window for popups. MediaProvider answers
 * picture-library queries with the files a test lists.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalriro.sotx.activity.CheckPhotoActivity;
import com.zalriro.sotx.activity.ImageChooseActivity;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.activity.PostActivity;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.fragment.MomentFragment;
import com.zalriro.sotx.fragment.TrendsFragment;
import com.zalriro.sotx.model.choosephoto.CropImageActivity;
import com.zalriro.sotx.model.choosephoto.ImageChooseActivity_new;
import com.zalriro.sotx.model.choosephoto.SelectPictureActivity;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.stubs.server.BackendState;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DeviceMessage;

/**
 * Moments, from a signed-in start (MainActivity, its Moments tab and the screens it opens), against
 * posts another user left on the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * Phone number the viewer signs in with; the other user registers under a different number, so
     * the viewer and the author of the seeded posts are separate accounts.
     */
    private static final String PHONE = "13800000009";
    /**
     * Started anew in every setUp and stopped in tearDown; tests read server.state to see what the
     * app actually sent.
     */
    private BackendServer server;
    /**
     * Author of the posts and replies the viewer sees in the feed.
     */
    private BackendState.User other;

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess(); // no fragments or subscribers left from another test
        // The server must exist before registerUser, which is called on its state.
        server = TestSupport.startServer();
        other = server.state.registerUser("13800000010");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Without an accelerometer, getDefaultSensor in shake would have no sensor to address
        // events to.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)); // the phone's
        // The list is static and so outlives a test; it is reset here, and tests that need
        // pictures replace it after setUp.
        MediaProvider.files = new ArrayList<File>();
    }

    @After
    public void tearDown() {
        // Stopping the server lets the next test's startServer begin with empty state.
        server.stop();
    }

    // ---- the jobs

    @Test
    public void momentsTabHasThreeSubTabsAndAddOnlyOnTheFeed() {
        MainActivity main = startMoments();
        MomentFragment moments = fragment(main, MomentFragment.class);
        View add = moments.getView().findViewById(R.id.img_share);
        // On the first sub-tab, which is shown at start, the add button is hidden; it is shown
        // only while the feed tab (tab 2) is selected, and the feed fragment's visibility follows
        // the same tab.
        assertEquals(View.GONE, add.getVisibility());
        tap(moments.getView().findViewById(R.id.gojing_tab_2));
        assertEquals(View.VISIBLE, add.getVisibility());
        assertTrue(feed(main).isVisible());
        tap(moments.getView().findViewById(R.id.gojing_tab_3));
        assertEquals(View.GONE, add.getVisibility());
        assertFalse(feed(main).isVisible());
    }

    @Test
    public void feedShowsRowsRefreshesAndLoadsTheSecondPage() throws Exception {
        // 25 posts make more than two pages of ten, and only the newest, "post 25", carries a
        // picture.
        for (int i = 1; i <= 25; i++) {
            seedPost(other, "post " + i, i == 25);
        }
        // postID=25 addresses the last seeded post; the raw reply text is kept so that id() can
        // give the second reply its parent.
        String first = sns(other, "addResponse", "postID=25&content=Great&like=0&type=0&parentID=0", null);
        // "%40Other%3Athanks" is "@Other:thanks" URL-encoded, sent as an answer to the first
        // reply.
        sns(other, "addResponse", "postID=25&content=%40Other%3Athanks&like=0&type=0&parentID=" + id(first), null);
        RecyclerView list = openFeed(startMoments());
        // Only the first page is loaded, so 10 of the 25 posts.
        assertEquals(10, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(other.field("UserName"), text(row, R.id.trends_name));
        // The seeded posts have an empty position, so the row falls back to the no_address string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_address), text(row, R.id.trends_laction));
        assertEquals("post 25", text(row, R.id.collapsible_content));
        assertEquals("2", text(row, R.id.tv_response));
        // One picture was uploaded with post 25, so the grid has exactly one cell.
        assertEquals(1, ((GridView) row.findViewById(R.id.trends_grid)).getAdapter().getCount());
        ListView replies = (ListView) row.findViewById(R.id.comment_list);
        assertEquals(other.field("UserName") + ":\u00a0\u00a0Great", replyText(replies, 0));
        // The "@Other:" prefix is expected to turn into "回复Other" after the replier's name, with
        // the text after the colon.
        assertEquals(other.field("UserName") + "回复Other:\u00a0\u00a0thanks", replyText(replies, 1));

        seedPost(other, "post 26", false);
        // The list's parent holds the pull listener in a private field; calling onRefresh runs the
        // same reload a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(
                list.getParent(), "mListener"); // the pull gesture's listener
        refresh.onRefresh();
        // The refresh must bring the newly seeded post to the top. The wait polls for up to 10
        // seconds.
        TestSupport.idleUntil(() -> "post 26".equals(text(row(list, 0), R.id.collapsible_content)), 10000);

        row(list, 9); // scrolled to the end, and the list comes to rest
        // These calls imitate the list coming to rest at its end, which is what the app's scroll
        // listener checks before it asks for the next page.
        RecyclerView.OnScrollListener scrolling = ReflectionHelpers.getField(list, "mScrollListener");
        scrolling.onScrolled(list, 0, 0);
        scrolling.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 20, 10000);
        // There are 26 posts after the refresh: page 1 is 26 down to 17 (rows 0 to 9), so page 2
        // starts at row 10 with post 16. Page 3 would start at post 6.
        assertEquals("post 16", text(row(list, 10), R.id.collapsible_content)); // page 2, not page 3
    }

    @Test
    public void aFinishedPostEmptiesTheShownFeedUntilItsRefreshArrives() throws Exception {
        // Twelve posts: enough to fill the first page of ten.
        for (int i = 1; i <= 12; i++) {
            seedPost(other, "post " + i, false);
        }
        RecyclerView list = openFeed(startMoments());
        // Lays out the rows, so that the list has children to lose.
        row(list, 0);
        EventBus.getDefault().post(new DeviceMessage("", 1, 43)); // as PostActivity reports a finished post
        list.scrollBy(0, 3000); // a fling before the refresh's reply
        // The fling runs over the emptied list, and no rows are drawn until the reload arrives.
        assertEquals(0, list.getChildCount());
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        // The reload gives the first page again, newest first, so post 12 heads it.
        assertEquals("post 12", text(row(list, 0), R.id.collapsible_content));
    }

    @Test
    public void aReplyWithAColonBeforeItsAtSignShowsWhole() throws Exception {
        String post = id(seedPost(other, "game at ten", false));
        String first = sns(other, "addResponse", "postID=" + post + "&content=Great&like=0&type=0&parentID=0", null);
        // The content has a colon before its @, so it does not start with an "@name:" prefix.
        sns(other, "addResponse", "postID=" + post + "&content=" + URLEncoder.encode("10:30 with @Other", "UTF-8") + "&like=0&type=0&parentID=" + id(first), null);
        RecyclerView list = openFeed(startMoments());
        ListView replies = (ListView) row(list, 0).findViewById(R.id.comment_list);
        // The whole text is kept, and no name is taken out of it for the 回复 part.
        assertEquals(other.field("UserName") + "回复:\u00a0\u00a010:30 with @Other", replyText(replies, 1));
    }

    @Test
    public void likeInTheFeedDisablesTheButtonAndCountsOne() throws Exception {
        seedPost(other, "like me", false);
        RecyclerView list = openFeed(startMoments());
        TextView like = (TextView) row(list, 0).findViewById(R.id.tv_like);
        // tap calls the click listener directly; the like is then sent to the server.
        tap(like);
        TestSupport.idleUntil(() -> !like.isEnabled(), 10000);
        assertEquals("1", like.getText().toString());
        // The server recorded exactly one liker on the only post.
        assertEquals(1, server.state.posts().get(0).likers.size());
    }

    @Test
    public void commentAndReplyFromTheFeedGoThroughTheBottomBar() throws Exception {
        // A top-level reply by the other user; unlike the replies to a reply, it has no parentID.
        String reply = sns(other, "addResponse", "postID=" + id(seedPost(other, "talk", false)) + "&content=first&like=0&type=0", null);
        MainActivity main = startMoments();
        RecyclerView list = openFeed(main);
        // The input bar the feed's comment and reply actions open.
        View bar = main.findViewById(R.id.ll_top_bar_turn_search);
        tap(row(list, 0).findViewById(R.id.tv_response));
        TestSupport.idleUntil(() -> bar.getVisibility() == View.VISIBLE, 10000);
        ((EditText) main.findViewById(R.id.et_top_bar_search)).setText("Nice");
        // touch rather than tap: the send icon is reached through a real touch at its place on the
        // screen, as a finger would reach it.
        touch(main, main.findViewById(R.id.iv_top_bar_sousuo));
        TestSupport.idleUntil(() -> bar.getVisibility() == View.GONE, 10000); // event 60
        // The comment count moves from the one seeded reply to 2.
        assertEquals("2", text(row(list, 0), R.id.tv_response));

        ListView replies = (ListView) row(list, 0).findViewById(R.id.comment_list);
        // Index of the last reply row; the parentId check below expects it to be the seeded reply.
        int firstByOther = replies.getAdapter().getCount() - 1;
        // A null view is enough here: the item-click listener is given only the position and id.
        replies.performItemClick(null, firstByOther, firstByOther);
        TestSupport.idleUntil(() -> bar.getVisibility() == View.VISIBLE, 10000);
        ((EditText) main.findViewById(R.id.et_top_bar_search)).setText("thanks");
        touch(main, main.findViewById(R.id.iv_top_bar_sousuo));
        // a second tap sends the same reply again
        touch(main, main.findViewById(R.id.iv_top_bar_sousuo));
        BackendState.Post post = server.state.posts().get(0);
        // Four replies in the end: the seeded one, "Nice", and "thanks" once for each tap.
        TestSupport.idleUntil(() -> bar.getVisibility() == View.GONE && post.replies.size() == 4, 10000);
        assertEquals("Nice", post.replies.get(1).content);
        // A reply to a reply is stored as "@name:text" and linked to its parent by parentId.
        assertEquals("@" + other.field("UserName") + ":thanks", post.replies.get(2).content);
        assertEquals(id(reply), post.replies.get(2).parentId);
        assertEquals("@" + other.field("UserName") + ":thanks", post.replies.get(3).content);
    }

    @Test
    public void myPostsListLikeCommentAndDelete() throws Exception {
        MainActivity main = startMoments();
        // The signed-in user's record is found through the id cookie that sign-in set.
        BackendState.User me = server.state.userById(TestSupport.cookie("id"));
        seedPost(other, "not mine", false);
        seedPost(me, "mine", false);
        MyTrendActivity mine = openMyPosts(main);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.swipe_target);
        TestSupport.idleUntil(() -> list.getAdapter() != null, 10000);
        // Only the viewer's own post is listed, out of the two on the server.
        assertEquals(1, list.getAdapter().getItemCount());

        TextView like = (TextView) row(list, 0).findViewById(R.id.like_btn);
        tap(like);
        // The count and the disabled state both change only once the server's reply is handled.
        TestSupport.idleUntil(() -> "1".equals(like.getText().toString()) && !like.isEnabled(), 10000);

        tap(row(list, 0).findViewById(R.id.comment));
        View bar = mine.findViewById(R.id.comment_input_area);
        TestSupport.idleUntil(() -> bar.getVisibility() == View.VISIBLE, 10000);
        ((EditText) mine.findViewById(R.id.comment_input_edit)).setText("my own note");
        // The input area is closed with text still in it; the test then expects the count to read
        // 1.
        tap(mine.findViewById(R.id.comment_input_close));
        TestSupport.idleUntil(() -> bar.getVisibility() == View.GONE, 10000);
        assertEquals("1", text(row(list, 0), R.id.comment));

        // Tapping the row's container brings up a popup; its confirm button deletes the post.
        tap(row(list, 0).findViewById(R.id.container));
        View confirm = popup().findViewById(R.id.confirm_button);
        tap(confirm);
        TestSupport.idleUntil(() -> server.state.posts().size() == 1, 10000); // "not mine" stays
        // Once the viewer's only post is gone, the small_spark_tip view is expected to show.
        TestSupport.idleUntil(() -> mine.findViewById(R.id.small_spark_tip).getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void myPostsBearAFeedReplyAcceptedLaterAndARefreshWhileScrolled() throws Exception {
        MainActivity main = startMoments();
        BackendState.User me = server.state.userById(TestSupport.cookie("id"));
        // Ten posts, one full page, so the reload below gives the same count.
        for (int i = 1; i <= 10; i++) {
            seedPost(me, "mine " + i, false);
        }
        MyTrendActivity mine = openMyPosts(main);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.swipe_target);
        TestSupport.idleUntil(() -> list.getAdapter() != null, 10000);
        EventBus.getDefault().post(new DeviceMessage("", 1, 60)); // a reply sent from the feed, accepted now
        assertEquals(View.GONE, mine.findViewById(R.id.comment_input_area).getVisibility());
        // ShadowLog captures android.util.Log output, and EventBus logs a subscriber's exception
        // at ERROR under its own tag.
        assertTrue(ShadowLog.getLogsForTag(EventBus.TAG).stream().noneMatch(l -> l.type == Log.ERROR)); // a subscriber threw

        // A short 400-pixel screen, so the list can sit far from its top when the reload is asked
        // for.
        scrolledToTheEnd(list);
        EventBus.getDefault().post(new DeviceMessage("", 1, 45)); // a post was deleted: the list reloads
        list.scrollBy(0, -1500); // back up, before the reload comes
        // The reload must still end with all ten posts, even though the list was scrolled in
        // between.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
    }

    @Test
    public void cameraPhotoForMyPostsWithoutStorageOrAfterARecreation() throws Exception {
        MainActivity main = startMoments();
        tap(main.findViewById(R.id.rb_activity_main_tab_personal));
        // Same path as openMyPosts, but the screen is kept as a controller so that it can be
        // recreated.
        tap(main.findViewById(R.id.rash_guard_layout));
        ActivityController<MyTrendActivity> mine = Robolectric.buildActivity(MyTrendActivity.class, TestSupport.nextStarted()).setup();
        // With no external storage there is no file to hand the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        tap(mine.get().findViewById(R.id.save_data));
        tap(popup().findViewById(R.id.tv_camera_trend));
        Intent camera = shadowOf(mine.get()).getNextStartedActivity();
        shadowOf(mine.get()).receiveResult(camera, Activity.RESULT_OK, null); // the camera had no file to write
        // Without a file, the result starts no further screen.
        assertNull(shadowOf(mine.get()).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(mine.get().findViewById(R.id.save_data));
        tap(popup().findViewById(R.id.tv_camera_trend));
        // With storage mounted, the camera intent names an output file.
        assertTrue(shadowOf(mine.get()).getNextStartedActivity().hasExtra(MediaStore.EXTRA_OUTPUT));
        mine.recreate(); // the screen was rebuilt while the camera ran
        // The result goes to the rebuilt instance, which must still know the output path it gave
        // the camera.
        shadowOf(mine.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(PostActivity.class.getName(), shadowOf(mine.get()).getNextStartedActivity().getComponent().getClassName());
        // The photo is handed to PostActivity through the first entry of the application's
        // sessionList.
        String photo = MyApplication.getInstance().sessionList.get(0).imagePath;
        assertTrue(photo, photo.contains("/myimage/") && new File(photo).exists()); // the file the camera was given
        mine.pause().stop().destroy();
    }

    @Test
    public void newPostFromTheFeedWithAlbumPicturesShowsInTheFeed() throws Exception {
        // Both files become rows of the library query, in this order.
        MediaProvider.files = Arrays.asList(picture("a.jpg", Color.RED), picture("b.jpg", Color.BLUE));
        MainActivity main = startMoments();
        RecyclerView list = openFeed(main);
        tap(fragment(main, MomentFragment.class).getView().findViewById(R.id.img_share));
        tap(popup().findViewById(R.id.tv_photo_trend));
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The chooser is built from the very intent MainActivity started, so it gets the same
        // extras.
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class, pick).setup().get();
        GridView pictures = (GridView) chooser.findViewById(R.id.gridview);
        pictures.performItemClick(null, 0, 0);
        pictures.performItemClick(null, 1, 1);
        tap(chooser.findViewById(R.id.tv_finish));
        // The chooser's result code goes back to MainActivity; no data intent is passed along.
        shadowOf(main).receiveResult(pick, shadowOf(chooser).getResultCode(), null);

        // A successful pick leads to PostActivity next.
        PostActivity post = (PostActivity) TestSupport.startNext();
        assertEquals(3, ((GridView) post.findViewById(R.id.gv_image_pick_list)).getAdapter().getCount()); // 2 + add
        ((EditText) post.findViewById(R.id.et_input_bottom_bar)).setText("Good game");
        tap(post.findViewById(R.id.ib_send));
        // Uploading two pictures may take longer, hence 15 seconds.
        TestSupport.idleUntil(post::isFinishing, 15000);
        // Both chosen pictures reached the server as files of one post.
        assertEquals(2, server.state.posts().get(0).files.size());
        // The feed reloads after the post, and the new post is its only row.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && "Good game".equals(text(row(list, 0), R.id.collapsible_content)), 10000);
    }

    @Test
    public void retriedPostSendsEachFieldOnce() throws Exception {
        startMoments();
        PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get(); // "text" of the popup
        tap(post.findViewById(R.id.ib_send)); // empty: the server refuses it
        // A dismissed progress dialog marks the end of the refused attempt.
        TestSupport.idleUntil(() -> PostActivity.getProgressDialog() != null && !PostActivity.getProgressDialog().isShowing(), 10000);
        ((EditText) post.findViewById(R.id.et_input_bottom_bar)).setText("second try");
        tap(post.findViewById(R.id.ib_send));
        TestSupport.idleUntil(post::isFinishing, 10000);
        assertEquals("second try", server.state.posts().get(0).content);
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The params of the last attempt are serialized again to see every field that was sent.
        PostActivity.getRequestParams(post).getEntity().writeTo(sent);
        // Splitting on "subject" gives one piece more than the number of times it occurs (when it
        // does not end the text), so 1 means the field went out once.
        assertEquals(1, sent.toString("UTF-8").split("subject").length - 1); // not the first attempt's too
    }

    @Test
    public void tapOnAPostImageOpensTheViewer() throws Exception {
        String id = id(seedPost(other, "two pictures", true));
        // The second post is newer and so takes row 0, which puts the post with the id above at
        // row 1.
        sns(other, "addPostMultiPhotoForAndroid", "content=x", jpeg(Color.BLACK)); // another post
        RecyclerView list = openFeed(startMoments());
        GridView grid = (GridView) row(list, 1).findViewById(R.id.trends_grid);
        grid.performItemClick(null, 0, 0);
        CheckPhotoActivity viewer = (CheckPhotoActivity) TestSupport.startNext();
        // The post has one picture, so the viewer shows "1/1".
        assertEquals("1/1", text(viewer.getWindow().getDecorView(), R.id.tv_index));
        // The viewer's URL carries a width parameter; the post id is the failure message.
        assertTrue(id, viewer.urlList.get(0).contains("width="));
    }

    @Test
    public void shakeOnSpeedRanksSharesTheScreenAndToMomentsPostsIt() throws Exception {
        MainActivity main = startMoments();
        MomentFragment moments = fragment(main, MomentFragment.class);
        // Going to the feed and back makes tab 1 the selected one.
        tap(moments.getView().findViewById(R.id.gojing_tab_2));
        tap(moments.getView().findViewById(R.id.gojing_tab_1));
        // The shake on tab 1 is what opens ShareActivity.
        shake(main);
        ShareActivity share = (ShareActivity) TestSupport.startNext();
        tap(share.findViewById(R.id.tv_share_wechat));
        assertEquals(Wechat.NAME, OnekeyShare.lastShare.platform);
        // The shared image is a file already written with content.
        assertTrue(new File(OnekeyShare.lastShare.imagePath).length() > 0);

        // A second ShareActivity, built without an intent, for the "to Moments" path.
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        tap(share.findViewById(R.id.tv_share_dynamic));
        PostActivity post = (PostActivity) TestSupport.startNext();
        // The shared image plus the add cell.
        assertEquals(2, ((GridView) post.findViewById(R.id.gv_image_pick_list)).getAdapter().getCount());
        tap(post.findViewById(R.id.ib_send));
        TestSupport.idleUntil(post::isFinishing, 15000);
        String url = server.state.posts().get(0).files.get(0);
        // The stored URL ends with the image's width and height.
        assertTrue(url, url.matches(".*width=\\d+&height=\\d+"));
    }

    @Test
    public void pickedPictureIsCroppedToASquare() throws Exception {
        MediaProvider.files = Arrays.asList(picture("c.jpg", Color.YELLOW));
        // Nothing in the app starts SelectPictureActivity; it is the screen that joins the picker and the crop.
        SelectPictureActivity select = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        tap(select.findViewById(R.id.choosepicture_choose_from_gallery_layout));
        Intent pick = shadowOf(select).getNextStartedActivity();
        ImageChooseActivity_new chooser = Robolectric.buildActivity(ImageChooseActivity_new.class, pick).setup().get();
        ((GridView) chooser.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        // The chooser answers with result code 88 as soon as one picture is picked, without a
        // finish button.
        assertEquals(88, shadowOf(chooser).getResultCode());
        // The chooser's result intent carries the pick to SelectPictureActivity, which then asks
        // for the crop.
        shadowOf(select).receiveResult(pick, 88, shadowOf(chooser).getResultIntent());

        Intent crop = shadowOf(select).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        tap(cropper.findViewById(R.id.confirm));
        // The crop is done and then the screen closes, which may take several looper turns.
        TestSupport.idleUntil(cropper::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropped result is handed over through the application object, not through an intent.
        Bitmap cropped = MyApplication.getInstance().backgroundBitmap;
        assertEquals(cropped.getWidth(), cropped.getHeight());
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, null);
        // Once the crop is accepted, the selection screen closes as well.
        assertTrue(select.isFinishing());
    }

    @Test
    public void cameraPictureWithoutStorageClosesAndAfterARecreationIsCropped() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SelectPictureActivity select = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        tap(select.findViewById(R.id.choosepicture_choose_from_camera_layout));
        Intent camera = shadowOf(select).getNextStartedActivity();
        // Without storage, the camera got no file, and the screen closes.
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null); // the camera had no file to write
        assertTrue(select.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<SelectPictureActivity> again = Robolectric.buildActivity(SelectPictureActivity.class).setup();
        tap(again.get().findViewById(R.id.choosepicture_choose_from_camera_layout));
        // With storage mounted, the camera intent names an output file.
        assertTrue(shadowOf(again.get()).getNextStartedActivity().hasExtra(MediaStore.EXTRA_OUTPUT));
        again.recreate(); // the screen was rebuilt while the camera ran
        shadowOf(again.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        // The rebuilt screen still knows the camera's file and passes it to the crop.
        Intent crop = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        String photo = crop.getStringExtra("imgURL");
        assertTrue(photo, photo.contains("/myimage/") && new File(photo).exists()); // the file the camera was given
    }

    // ---- the app's screens

    private MainActivity startMoments() {
        MainActivity main = (MainActivity) TestSupport.startSignedIn(server, PHONE);
        // Waits until the signed-in user's info is loaded, which later screens read from
        // MyApplication.
        TestSupport.idleUntil(() -> MyApplication.getInstance().userInfo != null, 10000);
        // Switches to the Moments tab; idle then lets its fragments attach.
        tap(main.findViewById(R.id.rb_activity_main_tab_moment));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private RecyclerView openFeed(MainActivity main) {
        tap(fragment(main, MomentFragment.class).getView().findViewById(R.id.gojing_tab_2));
        RecyclerView list = (RecyclerView) feed(main).getView().findViewById(R.id.recycler_view_trend);
        // The adapter is awaited only when there are posts to show; with none, the list is
        // returned as it stands.
        if (!server.state.posts().isEmpty()) {
            TestSupport.idleUntil(() -> list.getAdapter() != null, 10000);
        }
        return list;
    }

    private MyTrendActivity openMyPosts(MainActivity main) {
        tap(main.findViewById(R.id.rb_activity_main_tab_personal));
        tap(main.findViewById(R.id.rash_guard_layout));
        // Other screens open from MainActivity without this pause.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // covered by the new screen, as on a phone
        // TestSupport.startNext builds the screen MainActivity just asked to start.
        return (MyTrendActivity) TestSupport.startNext();
    }

    private static TrendsFragment feed(MainActivity main) {
        // The feed is a child fragment of MomentFragment, so it is looked up in two steps.
        return fragment(fragment(main, MomentFragment.class), TrendsFragment.class);
    }

    private static <T extends Fragment> T fragment(Object host, Class<T> type) {
        // The host must be MainActivity or a Fragment: for an activity the support manager is
        // searched, for a fragment its child manager.
        List<Fragment> all = host instanceof MainActivity ? ((MainActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        for (Fragment f : all) {
            // The first fragment of the requested type is returned; an AssertionError names the
            // type when there is none.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Row i of a list, laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int i) {
        // A 1080-by-1920 exact measure lets the list lay out rows without a window.
        // scrollToPosition takes effect only on the next layout, hence the second layout call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(i);
        list.layout(0, 0, 1080, 1920);
        // If row i was not laid out, the lookup gives null and the call fails here.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A list on a short screen, scrolled to its last row. */
    private static void scrolledToTheEnd(RecyclerView list) {
        // The scroll is requested first so that the 400-pixel layout below applies it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
    }

    /** A finger on v's place in the window: it reaches whatever is drawn on top there. */
    private static void touch(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of v in window coordinates, e.g. a 100-by-40 view at (980, 20) gives (1030,
        // 40).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap for whatever view lies on
        // top there.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View v) {
        // performClick calls the listener directly, whatever covers the view, unlike touch.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String replyText(ListView replies, int i) {
        // A null convertView makes the adapter build a new row for position i.
        return text(replies.getAdapter().getView(i, null, replies), R.id.tv_item_reply);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void shake(MainActivity main) throws InterruptedException {
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        // The first reading is at rest, with gravity on z only; the second is a large jolt on all
        // three axes.
        float[][] readings = {{0, 0, 9.8f}, {60, 60, 60}};
        for (float[] r : readings) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(r).build());
            // Each reading is followed by 100 ms of looper time, so the app's handlers run between
            // the two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // the detector reads the wall clock
        }
    }

    // ---- what others left on the server, through its HTTP interface

    private String seedPost(BackendState.User author, String content, boolean picture) throws Exception {
        // Posts are sent with an empty subject and position; the raw reply is returned so callers
        // can take its ID.
        return sns(author, "addPostMultiPhotoForAndroid", "subject=&position=&content=" + URLEncoder.encode(content, "UTF-8"),
                picture ? jpeg(Color.MAGENTA) : null);
    }

    private static String id(String reply) {
        // Keeps the digits of "ID":"…", e.g. {"ID":"25",…} gives "25"; text with no such field
        // comes back unchanged.
        return reply.replaceAll(".*\"ID\":\"(\\d+)\".*", "$1");
    }

    private String sns(BackendState.User u, String action, String query, byte[] image) throws Exception {
        // The action and the query travel in the URL, and only a picture goes in the body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://appserv.zalriro.com/SnsController/" + action + "?" + query).openConnection();
        // These cookies make the server take the request as the given user's.
        c.setRequestProperty("Cookie", "uid=" + u.uid + "; id=" + u.id);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        // Asking for output turns the request into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            if (image != null) {
                // A single file part named userfile1.
                out.write("--b0\r\nContent-Disposition: form-data; name=\"userfile1\"; filename=\"p.jpg\"\r\n\r\n".getBytes("UTF-8"));
                out.write(image);
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary is always written, so a request with no picture still sends a
            // well-formed, empty multipart body.
            out.write("--b0--\r\n".getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // With "\A" as delimiter the whole response is one token; an empty response would make
            // next throw.
            return s.useDelimiter("\\A").next();
        }
    }

    private static byte[] jpeg(int color) {
        // A 300-by-200 picture of one colour, compressed to JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static File picture(String name, int color) throws Exception {
        // The file goes into the public DCIM folder, whose parents are created first; the path is
        // what MediaProvider reports.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(color));
        }
        return file;
    }

    /** The phone's picture library: the files a test puts there. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so tests set it without a handle to the provider instance; setUp resets it.
         */
        static List<File> files = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, selection and sort are not used: every query lists all files.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    // The "_data" column gets the file's path and every other column the 1-based
                    // index as text, e.g. columns {_id, _data} over two files give rows {"1", a}
                    // and {"2", b}.
                    row[k] = "_data".equals(projection[k]) ? files.get(i).getPath() : Integer.toString(i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/jpeg.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        /** scan_file: a camera's output file joins the library (Android does this for a file:// output). */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Whatever method and argument come in, it answers with the same image uri, the one
            // for row 1.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
    }

    /** The root of the window shown last (a popup). */
    private static View popup() throws Exception {
        // Idling first lets a popup that was just asked for attach its window.
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal keeps every attached root view in mViews, in the order they were
        // added.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        // The last root is the window added most recently.
        return roots.get(roots.size() - 1);
    }
}
