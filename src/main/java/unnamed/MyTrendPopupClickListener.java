/*
 * Starts the animated dismiss of MyTrendActivity's dialog, using the anchor given at construction,
 * but only while the dialog is showing; a click after it has closed does nothing.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;

public class MyTrendPopupClickListener implements View.OnClickListener
{
    final MyTrendActivity activity;
    private final View anchor;

    public MyTrendPopupClickListener(MyTrendActivity activity, View anchor)
    {
        this.activity = activity;
        this.anchor = anchor;
    }

    public void onClick(View v)
    {
        if (MyTrendActivity.getDialog(this.activity).isShowing()) {
            MyTrendActivity.animateDismiss(this.activity, this.anchor, MyTrendActivity.getDialog(this.activity));
        }
    }
}
