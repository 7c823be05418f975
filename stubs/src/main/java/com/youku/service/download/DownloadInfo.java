// Stand-in for the Youku download record: one video being cached or cached.
package com.youku.service.download;

public class DownloadInfo {

    /** Downloading. */
    public static final int STATE_DOWNLOADING = 0;
    /** Done; the record is in the downloaded list. */
    public static final int STATE_FINISH = 1;
    /** Paused. */
    public static final int STATE_PAUSE = 3;

    public String title;
    public int state;
    public String taskId;
    public String videoid;
    /** Percent downloaded, 0..100. */
    public int progress;
}
