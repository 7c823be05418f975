// Stand-in for the Youku download manager: fetches nothing; records advance on the main thread until done.
package com.youku.service.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadManager {

    private static final long TICK_MS = 500;
    private static final int STEP = 10;
    private static DownloadManager instance;

    private final List<DownloadInfo> downloading = new ArrayList<DownloadInfo>();
    private final List<DownloadInfo> downloaded = new ArrayList<DownloadInfo>();
    private int nextTask;
    private boolean ticking;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Copies, so a screen's list stays as it was shown until it reloads. */
    public synchronized List<DownloadInfo> getDownloadingData() {
        return new ArrayList<DownloadInfo>(downloading);
    }

    public synchronized List<DownloadInfo> getDownloadedData() {
        return new ArrayList<DownloadInfo>(downloaded);
    }

    public synchronized DownloadInfo createDownload(String vid, String title) {
        DownloadInfo info = new DownloadInfo();
        info.videoid = vid;
        info.title = title;
        info.taskId = "task" + (++nextTask);
        info.state = DownloadInfo.STATE_DOWNLOADING;
        downloading.add(info);
        scheduleTick();
        return info;
    }

    public synchronized void pauseDownload(String taskId) {
        DownloadInfo info = find(taskId);
        if (info != null) {
            info.state = DownloadInfo.STATE_PAUSE;
        }
    }

    public synchronized void startDownload(String taskId) {
        DownloadInfo info = find(taskId);
        if (info != null) {
            info.state = DownloadInfo.STATE_DOWNLOADING;
            scheduleTick();
        }
    }

    public synchronized boolean deleteDownloading(String taskId) {
        DownloadInfo info = find(taskId);
        return info != null && downloading.remove(info);
    }

    private DownloadInfo find(String taskId) {
        for (DownloadInfo info : downloading) {
            if (info.taskId.equals(taskId)) {
                return info;
            }
        }
        return null;
    }

    private void scheduleTick() {
        if (ticking) {
            return;
        }
        ticking = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, TICK_MS);
    }

    /** Advances every running record by one step; a record at 100% moves to the downloaded list. */
    private synchronized void tick() {
        ticking = false;
        boolean running = false;
        for (Iterator<DownloadInfo> it = downloading.iterator(); it.hasNext(); ) {
            DownloadInfo info = it.next();
            if (info.state != DownloadInfo.STATE_DOWNLOADING) {
                continue;
            }
            // Progress is invented rather than counted from fetched bytes as in the Youku SDK: 10
            // points per 500 ms tick, so a running record finishes after ten ticks, five seconds.
            info.progress = Math.min(100, info.progress + STEP);
            if (info.progress == 100) {
                info.state = DownloadInfo.STATE_FINISH;
                it.remove();
                downloaded.add(info);
            } else {
                running = true;
            }
        }
        if (running) {
            scheduleTick();
        }
    }
}
