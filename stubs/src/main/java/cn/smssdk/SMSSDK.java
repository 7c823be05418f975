// Stand-in for SMSSDK: sends no SMS; the backend issues the code for the phone and it is written to the log.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final String CODE_URL = "http://appserv.zalriro.com/SMSSDK/getVerificationCode";
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<EventHandler>();

    /**
     * The key and secret are ignored here and nothing is registered, unlike SMSSDK, which needs a
     * valid app key and secret.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(final String zone, final String phone) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String detail;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(CODE_URL).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(("zone=" + URLEncoder.encode(zone, "UTF-8") + "&phone="
                            + URLEncoder.encode(phone, "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    InputStream in = status < 300 ? conn.getInputStream() : conn.getErrorStream();
                    detail = in == null ? "" : read(in).trim();
                    if (status < 300) {
                        Log.i("SMSSDK", "verification code for " + phone + ": " + detail);
                        deliver(RESULT_COMPLETE, null);
                        return;
                    }
                } catch (Exception e) {
                    detail = String.valueOf(e);
                }
                String message;
                try {
                    message = new JSONObject().put("status", status).put("detail", detail).toString();
                } catch (JSONException e) {
                    message = "{}";
                }
                deliver(0, new Throwable(message));
            }
        }, "SMSSDK");
        thread.setDaemon(true);
        thread.start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Handlers run on the main thread here, whereas SMSSDK calls afterEvent on a background
     * thread, so handlers that touch views need their own Handler with the real SDK.
     */
    private static void deliver(final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : HANDLERS) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        });
    }
}
