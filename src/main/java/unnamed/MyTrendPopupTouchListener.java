/*
 * Lets a touch on the view close MyTrendActivity's dialog through the same animated dismiss the
 * click handler uses, with the anchor view given at construction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;

public class MyTrendPopupTouchListener implements View.OnTouchListener
{
    final MyTrendActivity activity;
    private final View anchor;

    public MyTrendPopupTouchListener(MyTrendActivity activity, View anchor)
    {
        this.activity = activity;
        this.anchor = anchor;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        // The dismiss starts on lift. Returning true
        // consumes every touch on the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // There is no isShowing check here, so every lift calls animateDismiss, whatever the
            // dialog's state.
            MyTrendActivity.animateDismiss(this.activity, this.anchor, MyTrendActivity.getDialog(this.activity));
        }
        return true;
    }
}
