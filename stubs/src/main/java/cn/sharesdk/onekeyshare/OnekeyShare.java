// Stand-in for ShareSDK's OnekeyShare: shares nothing, records the last share in lastShare.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    /** The last share shown, for tests to read. */
    public static volatile OnekeyShare lastShare;

    public String platform;
    public String title;
    public String imagePath;

    /** There is no SSO client here, so there is nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** No share dialog is shown, so its mode changes nothing. */
    public void setDialogMode() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        lastShare = this;
    }
}
