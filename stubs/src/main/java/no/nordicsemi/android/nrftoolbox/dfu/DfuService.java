// Stand-in for the Nordic DFU service (nRF Toolbox DfuService): updates no device; broadcasts the progress the app listens for, ending in completion.
package no.nordicsemi.android.nrftoolbox.dfu;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

public class DfuService extends Service {

    private static final String BROADCAST = "no.nordicsemi.android.dfu.broadcast.";
    private static final String EXTRA = "no.nordicsemi.android.dfu.extra.";
    private static final int PROGRESS_STARTING = -2;
    private static final int PROGRESS_COMPLETED = -6;
    private static final int ACTION_ABORT = 2;
    /** Error code this stand-in reports for an update aborted by the app. */
    private static final int ERROR_ABORTED = 4096;
    private static final long STEP_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String address;
    private int part = 1;
    private int total = 1;

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(EXTRA + "EXTRA_ACTION", 0) == ACTION_ABORT) {
                handler.removeCallbacksAndMessages(null);
                Intent error = new Intent(BROADCAST + "BROADCAST_ERROR");
                error.putExtra(EXTRA + "EXTRA_DEVICE_ADDRESS", address);
                error.putExtra(EXTRA + "EXTRA_DATA", ERROR_ABORTED);
                LocalBroadcastManager.getInstance(DfuService.this).sendBroadcast(error);
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver,
                new IntentFilter(BROADCAST + "BROADCAST_ACTION"));
    }

    /** Reports starting, 0..100 in steps of 10, then completed, each a short delay apart. */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A new start cancels the pending run, whereas the Nordic service, an IntentService,
        // queues the second request.
        handler.removeCallbacksAndMessages(null);
        if (intent != null) {
            address = intent.getStringExtra(EXTRA + "EXTRA_DEVICE_ADDRESS");
            part = intent.getIntExtra(EXTRA + "EXTRA_PART_CURRENT", 1);
            total = intent.getIntExtra(EXTRA + "EXTRA_PARTS_TOTAL", 1);
        }
        long delay = 0;
        // Only starting and completed are sent; the Nordic service also reports connecting,
        // enabling DFU mode, validating and disconnecting.
        progressAt(PROGRESS_STARTING, delay);
        for (int percent = 0; percent <= 100; percent += 10) {
            progressAt(percent, delay += STEP_MS);
        }
        // Fixed timing, not a transfer: 0% at 200 ms, 100% at 2200 ms, then completed and the stop
        // at 2400 ms.
        progressAt(PROGRESS_COMPLETED, delay + STEP_MS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf(startId);
            }
        }, delay + STEP_MS);
        return START_NOT_STICKY;
    }

    private void progressAt(final int progress, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BROADCAST + "BROADCAST_PROGRESS");
                intent.putExtra(EXTRA + "EXTRA_DEVICE_ADDRESS", address);
                intent.putExtra(EXTRA + "EXTRA_DATA", progress);
                intent.putExtra(EXTRA + "EXTRA_PART_CURRENT", part);
                intent.putExtra(EXTRA + "EXTRA_PARTS_TOTAL", total);
                LocalBroadcastManager.getInstance(DfuService.this).sendBroadcast(intent);
            }
        }, delay);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
