// Stand-in for a ShareSDK platform (QQ, WeChat): authorising completes on the main thread with the platform's own user.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.token != null;
    }

    public void removeAccount() {
        db.token = null;
        db.userId = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        complete(ACTION_AUTHORIZING);
    }

    /**
     * Unlike ShareSDK, which fetches the profile of the named account (or of the signed-in user
     * for null), this stub ignores the account and signs in its own fixed user.
     */
    public void showUser(String account) {
        complete(ACTION_USER_INFOR);
    }

    /** Signs in this platform's user ("qq-user", "wechat-user") and reports it to the listener. */
    private void complete(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String user = name.toLowerCase() + "-user";
                db.userId = user;
                db.token = user + "-token";
                HashMap<String, Object> info = new HashMap<String, Object>();
                info.put("userId", db.userId);
                info.put("nickname", user);
                if (listener != null) {
                    listener.onComplete(Platform.this, action, info);
                }
            }
        });
    }
}
