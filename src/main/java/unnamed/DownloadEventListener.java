package unnamed;

/**
 * Told by DownloadService of the app update download: its progress in percent, and "finish" when
 * the file is complete.
 */
public interface DownloadEventListener {
    void onDownloadEvent(Object event);

    void onProgress(int progress);
}
