/*
 * Loads a paged list of NewsData entries from the server and shows them in a RecyclerView with
 * pull-to-refresh. It also lets the user delete an entry through a confirmation popup, reply
 * through an input bar, and start a new post from a camera shot or from picked images. Server
 * responses arrive later on the main thread as DeviceMessage events. onEventMainThread sorts them
 * by value: it rebuilds the list from page 1, appends a page, reloads, or hides the reply bar.
 * Most user actions are handled by listener classes that receive this activity and reach its
 * private state through the static accessors at the end. page holds the next page to ask for and
 * is shared by every load path.
 */
package com.zalriro.sotx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.base.BaseActivity;
import com.zalriro.sotx.beans.TrendingInfoBean;
import com.zalriro.sotx.beans.TrendingInfoBean.NewsData;
import com.zalriro.sotx.view.CircleRefreshLayout;
import com.zalriro.sotx.view.RippleView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActionPopupWindow;
import unnamed.BindListener;
import unnamed.DeleteTrendCallback;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.HashUtils;
import unnamed.ImageItem;
import android.support.v7.widget.DefaultItemAnimator;
import unnamed.MyTrendItemClickListener;
import unnamed.MyTrendPickClickListener;
import unnamed.MyTrendPopupClickListener;
import unnamed.MyTrendPopupTouchListener;
import unnamed.MyTrendRefreshListener;
import unnamed.MyTrendReplyRunnable;
import unnamed.MyTrendScrollListener;
import unnamed.MyTrendSendClickListener;
import unnamed.MyTrendTouchListener;
import unnamed.PopupDismissListener;
import unnamed.RippleClickListener;
import unnamed.SportApiClient;
import unnamed.ToastUtil;
import unnamed.TrendAdapter;

public class MyTrendActivity extends BaseActivity implements RippleClickListener,
                                                            View.OnClickListener
{
    /**
     * Id of the response a reply is aimed at; it starts as "0" and is read and written by the
     * helpers through the static accessors.
     */
    private String parentResponseId = "0";

    private TrendingInfoBean trendingInfo;

    private int position;

    /**
     * Number of the next page to request. loadData and the 45 and 43 events reset it to 1, and
     * each successful response with at least one entry adds one, so after the first page arrives
     * it is 2.
     */
    private int page;

    /**
     * Callback passed to showNews, kept for the helpers that finish the reply flow through
     * getNewsCallback.
     */
    private BindListener newsCallback;

    /**
     * Entry being replied to, set by showNews and read through getNewsData.
     */
    private TrendingInfoBean.NewsData newsData;

    // 更新列表需要用到
    private TrendAdapter adapter;

    /**
     * Request tag passed to loadPage for a full reload; onEventMainThread matches
     * DeviceMessage.value against it, while pageCode (53) marks a page that is appended instead.
     */
    private final int loadCode = 39;

    // 做分页的时候用到
    private final int pageCode = 53;

    private TextView titleView;

    private ImageButton backButton;

    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;

    private ActionPopupWindow popup;

    // 用于删除
    private PopupWindow dialog;

    private RippleView rippleView;

    private CircleRefreshLayout circleRefresh;

    private SwipeRefreshLayout swipeRefresh;

    private TextView emptyView;

    private LinearLayout inputLayout;

    private InputMethodManager inputMethodManager;

    private String replyPrefix;

    private EditText replyEdit;

    private ImageView sendButton;

    /**
     * Request code compared in onActivityResult for a result that returns picked images rather
     * than a camera photo.
     */
    private int imagesRequestCode = 1000;

    // 拍照的请求码
    private int photoRequestCode = 1;

    /**
     * Destination of the camera photo; onSaveInstanceState and onRestoreInstanceState keep it
     * across recreation so onActivityResult can still find it.
     */
    private File photoFile;

    /**
     * 释放dialog
     */
    private void animateDismiss(View view, PopupWindow popupWindow) {
        // The exit animation plays on the popup's content view; the popup itself goes to
        // PopupDismissListener, set as the animation's listener, so closing it is left to that
        // listener rather than done here.
        Animation anim = AnimationUtils.loadAnimation(app, R.anim.popup_out);
        anim.setAnimationListener(new PopupDismissListener(this, popupWindow));
        view.startAnimation(anim);
    }

    /**
     * 保持输入游标再最后
     */
    private void moveCursorToEnd(EditText v) {
        // Only a Spannable text can hold a selection, so other text keeps its cursor; for a
        // 12-character text the cursor lands at index 12, after the last character.
        CharSequence text = v.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Listener handed to the action popup built in showPopupMenu for its choices.
     */
    private View.OnClickListener clickListener = new MyTrendPickClickListener(this);

    /**
     * 打开发帖页，num为还可添加的图片数
     */
    private void openPostActivity(int num) {
        // num counts the images that can still be attached out of nine; nine means nothing was
        // shot or picked, so no post page opens. A camera shot passes 8, and three picked images
        // give 9 - 3 = 6.
        if (num == 9) {
            return;
        }
        Intent intent = new Intent(this, PostActivity.class);
        intent.putExtra("can_add_image_size", num);
        startActivity(intent);
    }

    private void deletePost(NewsData data) {
        // The outcome goes to DeleteTrendCallback together with the entry; the list is not touched
        // here.
        new SportApiClient().deletePost(data.ID, new DeleteTrendCallback(this, data));
    }

    /**
     * Registers for EventBus before anything else so responses reach onEventMainThread; the
     * isRegistered check avoids a second registration, which EventBus rejects with an exception.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        setContentView(R.layout.activity_group_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleView = (TextView) findViewById(R.id.title);
        titleView.setTypeface(MyApplication.contentFont);

        emptyView = (TextView) findViewById(R.id.small_spark_tip);

        titleView.setText(R.string.profile_header_logo);
        rippleView = (RippleView) findViewById(R.id.common_setting);
        rippleView.setOnRippleCompleteListener(this);
        backButton = (ImageButton) findViewById(R.id.save_data);
        backButton.setBackgroundResource(R.drawable.resume_shape);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        circleRefresh = (CircleRefreshLayout) findViewById(R.id.trend_circle_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Scrolling, touching and pull-to-refresh are handled by helper classes that receive this
        // activity.
        recyclerView.setOnScrollListener(new MyTrendScrollListener(this));
        recyclerView.setHasFixedSize(true);

        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_color_one,
                R.color.refresh_progress_color_two,
                R.color.refresh_progress_color_three);
        // This SwipeRefreshLayout method takes a color resource id, so the ResourceAsColor lint
        // warning is suppressed on initView.
        swipeRefresh.setProgressBackgroundColor(R.color.white);

        swipeRefresh.setOnTouchListener(new MyTrendTouchListener(this));

        swipeRefresh.setOnRefreshListener(new MyTrendRefreshListener(this));
        /**
         * 评论body编辑
         */
        inputLayout = (LinearLayout) findViewById(R.id.comment_input_area);
        replyEdit = (EditText) findViewById(R.id.comment_input_edit);

        // The view with id comment_input_close acts as the reply bar's send control.
        sendButton = (ImageView) findViewById(R.id.comment_input_close);
        sendButton.setOnClickListener(new MyTrendSendClickListener(this));
    }

    /*
    * 显示删除View
    */
   public void showDeleteDialog(NewsData data) {

       // A new full-screen, focusable popup is built on every call and stored in dialog, replacing
       // the earlier one, so getDialog returns the most recent. The entry to delete travels only
       // inside the confirm button's listener.
       View rootView = View.inflate(app, R.layout.group_clean_popwindow, null);
       Animation anim = AnimationUtils.loadAnimation(app, R.anim.popup_in);
       rootView.startAnimation(anim);
       dialog = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.MATCH_PARENT, true);
       TextView titleTextView = (TextView) rootView.findViewById(R.id.dialog_title_view);
       titleTextView.setText(Html.fromHtml(getResources().getString(R.string.trending_delete_popup_title)));

       TextView confirmButton = (TextView) rootView.findViewById(R.id.confirm_button);
       confirmButton.setText(R.string.trending_delete_popup_delete);
       TextView cancelButton = (TextView) rootView.findViewById(R.id.cancel_button);
       cancelButton.setText(R.string.trending_delete_popup_cancel);
       View touchView = rootView.findViewById(R.id.dialog_outer_area);
       View bottomView = rootView.findViewById(R.id.button_area);
       bottomView.setBackgroundColor(getResources().getColor(R.color.appointmentListBackground));
       touchView.setOnTouchListener(new MyTrendPopupTouchListener(this, rootView));
       confirmButton.setOnClickListener(new MyTrendItemClickListener(this, data, rootView));
       cancelButton.setOnClickListener(new MyTrendPopupClickListener(this, rootView));
       // An empty drawable is set as background because on older platform versions a PopupWindow
       // without one does not close on a back press or an outside touch.
       dialog.setBackgroundDrawable(new BitmapDrawable());
       // Shown centered against the title bar; with MATCH_PARENT width and height it covers the
       // screen.
       dialog.showAtLocation((View) findViewById(R.id.rl_title), Gravity.CENTER, 0, 0);
   }

    /**
     * Stores the entry and callback for the helpers, then delays the reply setup by 100 ms. The
     * new Handler binds to the calling thread's looper, so this must be called from a thread that
     * has one, such as the main thread.
     */
    public void showNews(NewsData newsData, int replyIndex, BindListener callback, boolean showKeyboard) {
        this.newsData = newsData;
        this.newsCallback = callback;
        Handler handler = new Handler();
        handler.postDelayed(new MyTrendReplyRunnable(
                this, replyIndex, newsData, showKeyboard), 100);
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.common_setting:
                finishWithAnimation();
                break;

            default:
                break;
        }

    }

    @Override
    protected void loadData() {
        // Every full load starts from page 1, and the loadCode response then replaces the shown
        // list.
        page = 1;
        loadPage(loadCode);
    }

    /**
     * 按页请求动态列表
     */
    private void loadPage(int code) {
        RequestParams params = new RequestParams();
        // Only the page number is sent, as a form body field; which branch handles the reply
        // depends on code.
        params.addBodyParameter("page", Integer.toString(page));
        new SportApiClient().getMySPPostList(params, code);
    }

    public void showPopupMenu() {
        // Snapshots of the content area and title bar go to the application object before the
        // popup is shown, so they picture the screen without it.
        MyApplication.getInstance().avatarBitmap = FileUtil.viewToBitmap(findViewById(R.id.trend_content));
        MyApplication.getInstance().logoBitmap = FileUtil.viewToBitmap(findViewById(R.id.rl_title));
        // A new ActionPopupWindow is built each time and kept in popup for getPopup.
        popup = new ActionPopupWindow(this, clickListener);
        popup.showAtLocation((View) findViewById(R.id.rl_title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void hideInputPanel() {
        // The keyboard is closed only once a manager has been set through setInputMethodManager,
        // because this class never fetches one itself.
        inputLayout.setVisibility(View.GONE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
        }
    }

    /**
     * 处理照片、照片列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // camera_request_code
        if (requestCode == photoRequestCode) {
            // A photo is kept only when the camera reported success, a destination path exists and
            // external storage is mounted; otherwise the result is dropped without a message.
            if (resultCode == Activity.RESULT_OK && photoFile != null && !TextUtils.isEmpty(photoFile.getPath())) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ImageItem pic = new ImageItem();

                    pic.imagePath = photoFile.getPath();
                    MyApplication xApplication = (MyApplication) getApplication();
                    // The photo joins the application's shared sessionList, and 8 tells the post
                    // page that one of nine image slots is taken.
                    xApplication.sessionList.add(pic);
                    openPostActivity(8);
                }
            }
        } else if (resultCode == 888888) {
            // Any non-camera result with result code 888888 posts the string "gray" to EventBus.
            // Because this check comes first, such a result is never handled as an image result,
            // even for imagesRequestCode.
            EventBus.getDefault().post("gray");
        }
        else if (requestCode == imagesRequestCode) {
            // Remaining slots come from the shared list: with 4 images chosen, 9 - 4 = 5 is
            // passed; with none, 9 makes openPostActivity return without opening anything.
            openPostActivity(9 - MyApplication.getInstance().sessionList.size());
        }
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.save_data:
                // A click on the save_data button opens the action popup; leaving the screen is
                // done by the ripple view in onRippleComplete.
                showPopupMenu();
                break;

            default:
                break;
        }
    }

    // 取消事件订阅
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration in initView so EventBus stops delivering events to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 反向控制加载数据
     */
    // @formatter:off
    public void onEventMainThread(DeviceMessage msg) {
        // Tells responses apart by msg.value: the loadCode tag rebuilds the list, pageCode
        // appends, 45 and 43 both reload from page 1, and 60 hides the reply bar. Within a tag,
        // code 1 is handled as success, while 0 or -1 shows the network failure toast.
        if (msg.value == loadCode) {
            switch (msg.code) {
                case 1:
                    trendingInfo = new TrendingInfoBean();
                    // msg.text is parsed as JSON into a TrendingInfoBean whose errDesc list holds
                    // the entries; a null result or an empty list shows the empty hint in place of
                    // the list.
                    trendingInfo = (TrendingInfoBean) HashUtils.fromJson(msg.text, trendingInfo);

                    List<NewsData> list = new LinkedList<NewsData>();
                    if (trendingInfo != null && trendingInfo.errDesc.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.VISIBLE);
                        for (NewsData news : trendingInfo.errDesc) {
                            list.add(news);
                        }

                        if (adapter != null) {
                            // The old adapter is emptied and then replaced by a fresh one, so a
                            // first-page response always replaces what was shown; page goes from 1
                            // to 2 here.
                            adapter.getItems().clear();
                        }

                        adapter = new TrendAdapter(this, list);
                        recyclerView.setAdapter(adapter);
                        page++;
                        swipeRefresh.setRefreshing(false);
                    } else {
                        // On an empty first page, page stays at 1.
                        emptyView.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }

                    break;

                case 0:
                case -1:
                    swipeRefresh.setRefreshing(false);
                    ToastUtil.showToastResource(app, R.string.fail_network, Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        } else if (msg.value == pageCode) {
            // 分页刷新处理
            switch (msg.code) {
                case 1:
                    trendingInfo = new TrendingInfoBean();
                    // Entries of an appended page are added to the existing adapter, which relies
                    // on an earlier first-page load having set it.
                    trendingInfo = (TrendingInfoBean) HashUtils.fromJson(msg.text, trendingInfo);

                    List<NewsData> list = new LinkedList<NewsData>();
                    if (trendingInfo != null && trendingInfo.errDesc.size() > 0) {
                        for (NewsData news : trendingInfo.errDesc) {
                            list.add(news);
                        }
                        adapter.addItems(list);
                        // After page 2 is appended, page becomes 3; an empty page leaves it
                        // unchanged, so the same number is asked for next time.
                        page++;
                        swipeRefresh.setRefreshing(false);
                    } else {
                        swipeRefresh.setRefreshing(false);
                    }

                    break;

                case 0:
                case -1:
                    ToastUtil.showToastResource(app, R.string.fail_network, Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        } else if (msg.value == 45) {
            switch (msg.code) {
                case 1:
                    // Clearing and notifying empties the screen at once; page 1 is then fetched
                    // under loadCode, whose response builds a new adapter.
                    page = 1;
                    if (adapter != null) {
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                    }
                    loadPage(loadCode);
                    break;

                default:
                    break;
            }
        } else if (msg.value == 43) {
            // Handled exactly like value 45: empty the list and fetch page 1 again.
            switch (msg.code) {
                case 1:
                    page = 1;
                    if (adapter != null) {
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                    }
                    loadPage(loadCode);
                    break;

                default:
                    break;
            }
        } else if (msg.value == 60) {
            // Same steps as hideInputPanel.
            inputLayout.setVisibility(View.GONE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
            }
        }

    }
    // @formatter:on

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hiding the reply bar does not consume the key: the event still goes to the superclass,
        // so back keeps its usual effect.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (inputLayout.getVisibility() == View.VISIBLE) {
                inputLayout.setVisibility(View.GONE);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so the analytics agent sees when this
        // screen stops being active.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // The camera's output path outlives a recreation of this screen while the camera runs.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a photo destination exists; a null photoFile leaves no key in the
        // bundle.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only with a saved bundle; a missing key leaves photoFile as it
        // was.
        if (savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
    }

    // Accessors for the helper classes of this screen.
    public static PopupWindow getDialog(MyTrendActivity activity) {
        return activity.dialog;
    }

    public static ActionPopupWindow getPopup(MyTrendActivity activity) {
        return activity.popup;
    }

    public static int getImagesRequestCode(MyTrendActivity activity) {
        return activity.imagesRequestCode;
    }

    public static File getPhotoFile(MyTrendActivity activity) {
        return activity.photoFile;
    }

    public static void setPhotoFile(MyTrendActivity activity, File value) {
        activity.photoFile = value;
    }

    public static int getPhotoRequestCode(MyTrendActivity activity) {
        return activity.photoRequestCode;
    }

    public static int getPage(MyTrendActivity activity) {
        return activity.page;
    }

    /**
     * Lets helpers change which page the next loadPage call asks for.
     */
    public static void setPage(MyTrendActivity activity, int value) {
        activity.page = value;
    }

    public static LinearLayout getInputLayout(MyTrendActivity activity) {
        return activity.inputLayout;
    }

    public static String getParentResponseId(MyTrendActivity activity) {
        return activity.parentResponseId;
    }

    public static void setParentResponseId(MyTrendActivity activity, String value) {
        activity.parentResponseId = value;
    }

    public static EditText getReplyEdit(MyTrendActivity activity) {
        return activity.replyEdit;
    }

    public static String getReplyPrefix(MyTrendActivity activity) {
        return activity.replyPrefix;
    }

    public static void setReplyPrefix(MyTrendActivity activity, String value) {
        activity.replyPrefix = value;
    }

    public static InputMethodManager getInputMethodManager(MyTrendActivity activity) {
        return activity.inputMethodManager;
    }

    public static void setInputMethodManager(MyTrendActivity activity, InputMethodManager value) {
        activity.inputMethodManager = value;
    }

    public static TrendAdapter getAdapter(MyTrendActivity activity) {
        return activity.adapter;
    }

    public static int getPosition(MyTrendActivity activity) {
        return activity.position;
    }

    public static void setPosition(MyTrendActivity activity, int value) {
        activity.position = value;
    }

    public static SwipeRefreshLayout getSwipeRefresh(MyTrendActivity activity) {
        return activity.swipeRefresh;
    }

    public static LinearLayoutManager getLayoutManager(MyTrendActivity activity) {
        return activity.layoutManager;
    }

    public static RecyclerView getRecyclerView(MyTrendActivity activity) {
        return activity.recyclerView;
    }

    public static CircleRefreshLayout getCircleRefresh(MyTrendActivity activity) {
        return activity.circleRefresh;
    }

    public static NewsData getNewsData(MyTrendActivity activity) {
        return activity.newsData;
    }

    public static BindListener getNewsCallback(MyTrendActivity activity) {
        return activity.newsCallback;
    }

    public static MyApplication getApp(MyTrendActivity activity) {
        return activity.app;
    }

    /**
     * Static forwarders let the helper classes call this activity's private methods; the code
     * passed here decides which branch of onEventMainThread handles the response.
     */
    public static void loadPage(MyTrendActivity activity, int code) {
        activity.loadPage(code);
    }

    public static void moveCursorToEnd(MyTrendActivity activity, EditText editText) {
        activity.moveCursorToEnd(editText);
    }

    public static void animateDismiss(MyTrendActivity activity, View view, PopupWindow popupWindow) {
        activity.animateDismiss(view, popupWindow);
    }

    /** The delete popup's confirm: deletes the post on the server. */
    public static void deletePost(MyTrendActivity activity, NewsData data) {
        activity.deletePost(data);
    }
}
