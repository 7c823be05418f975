/*
 * Routes touches on MyTrendActivity's list. While the list can still scroll toward its top, the
 * event goes to the RecyclerView and is consumed. At the top it goes to the circle refresh view
 * and returns false, so the touched view still runs its own handling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;

public class MyTrendTouchListener implements View.OnTouchListener
{
    final MyTrendActivity activity;

    public MyTrendTouchListener(MyTrendActivity activity)
    {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    public boolean onTouch(View v, MotionEvent event)
    {
        if (MyTrendActivity.getRecyclerView(this.activity).canScrollVertically(-1))
        {
            MyTrendActivity.getRecyclerView(this.activity).onTouchEvent(event);
        }
        else
        {
            MyTrendActivity.getCircleRefresh(this.activity).onTouchEvent(event);
            return false;
        }
        return true;
    }
}
