/*
 * Holds the state of one package download for helper classes that get the service in their
 * constructors: the URL, progress, retry count, downloading and finished flags, an event listener
 * and a handler. Static accessors read and write these private fields for those helpers.
 * onStartCommand may replace the URL, requestNotification posts an ongoing notification,
 * requestRestart runs the shared download task on a new thread, and requestInstall opens the saved
 * package with the system installer screen and reports "finish".
 */
package com.zalriro.sotx.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.application.MyApplication;

import java.io.File;

import unnamed.DownloadBinder;
import unnamed.DownloadEventListener;
import unnamed.DownloadHandler;
import unnamed.DownloadRunnable;
import unnamed.StoragePaths;

public class DownloadService extends Service {

    /**
     * Built in onCreate and returned to every client from onBind.
     */
    private DownloadBinder binder;

    private NotificationManager notificationManager;
    /**
     * Rebuilt on each showNotification call and public so other classes can update it.
     */
    public Notification notification;

    /**
     * Used unless a start intent carries an "apkUrl" extra.
     */
    private String apkUrl = "http://softfile.3g.qq.com:8080/msoft/179/24659/43549/qq_hd_mini_1.4.apk";

    private boolean downloading;

    private int progress;

    private Thread downloadThread;

    private DownloadEventListener reporter;

    private boolean finished = false;

    /**
     * Set during construction and the same object as the service, so getServiceContext returns the
     * service itself.
     */
    private Context context = this;

    private MyApplication app;

    /**
     * Created during construction, so it is tied to the thread that builds the service.
     */
    private Handler handler = new DownloadHandler(this);

    private int retries = 0; 

    /**
     * One runnable object shared by every thread that startDownloadThread creates.
     */
    private Runnable downloadTask = new DownloadRunnable(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        app = MyApplication.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the application's ready flag whenever the service is torn down.
        app.setReady(false);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a restarted sticky service is delivered a null intent, and a start without the extra
        // (MainActivity.onNewIntent) keeps the URL given before
        if (intent != null && intent.hasExtra("apkUrl")) {
            apkUrl = intent.getStringExtra("apkUrl");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification() {
        long when = System.currentTimeMillis();//当前时间
        notification = new Notification(R.drawable.ic_launcher, "开始下载", when);
        // An ongoing event cannot be swiped away by the user.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        /*** 自定义  Notification 的显示 */
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, "索羽.apk 正在下载...");
        notification.contentView = contentView;

        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses the same
        // PendingIntent and refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        // Always id 0, so repeat calls replace one notification instead of adding more.
        notificationManager.notify(0, notification);
    }

    private void startDownloadThread() {
        // Each call creates and starts a new thread and overwrites the stored reference; an
        // earlier thread is not stopped here.
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    private void restartDownload() {
        // The flag is cleared before the new thread starts.
        downloading = false;
        startDownloadThread();
    }

    private void installApk() {
        // The path comes from StoragePaths.apkDir plus the apk_name string, and the method returns
        // with no report when the file is absent.
        File apkfile = new File(StoragePaths.apkDir, context.getString(R.string.apk_name));
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        context.startActivity(i);
        // The listener hears "finish" only after the installer screen has been launched.
        reporter.onDownloadEvent("finish");
    }

    public static MyApplication getApp(DownloadService service) {
        return service.app;
    }

    public static void setProgress(DownloadService service, int progress) {
        service.progress = progress;
    }

    public static void setReporter(DownloadService service, DownloadEventListener reporter) {
        service.reporter = reporter;
    }

    public static void setFinished(DownloadService service, boolean finished) {
        service.finished = finished;
    }

    public static NotificationManager getNotificationManager(DownloadService service) {
        return service.notificationManager;
    }

    public static void setRetries(DownloadService service, int retries) {
        service.retries = retries;
    }

    public static void setDownloading(DownloadService service, boolean downloading) {
        service.downloading = downloading;
    }

    public static void requestInstall(DownloadService service) {
        service.installApk();
    }

    public static Context getServiceContext(DownloadService service) {
        return service.context;
    }

    public static String getApkUrl(DownloadService service) {
        return service.apkUrl;
    }

    public static Handler getHandler(DownloadService service) {
        return service.handler;
    }

    public static int getProgress(DownloadService service) {
        return service.progress;
    }

    public static int getRetries(DownloadService service) {
        return service.retries;
    }

    public static DownloadEventListener getReporter(DownloadService service) {
        return service.reporter;
    }

    public static boolean isDownloading(DownloadService service) {
        return service.downloading;
    }

    public static Thread getDownloadThread(DownloadService service) {
        return service.downloadThread;
    }

    public static void requestNotification(DownloadService service) {
        service.showNotification();
    }

    public static void requestRestart(DownloadService service) {
        service.restartDownload();
    }

}
