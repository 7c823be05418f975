/*
 * Background thread created by DownloadBinder.startDownload, whose run only calls
 * DownloadService.requestRestart with the binder's service.
 */
package unnamed;

import com.zalriro.sotx.service.DownloadService;

class DownloadThread extends Thread {

    final DownloadBinder binder;

    DownloadThread(DownloadBinder downloadbinder) {
        super();
        binder = downloadbinder;
    }

    @Override
    public void run() {
        DownloadService.requestRestart(binder.service);
    }
}
