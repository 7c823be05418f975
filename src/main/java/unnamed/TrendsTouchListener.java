/*
 * Routes touches on a view: while the fragment's recycler view can still scroll up, events go to
 * it and are consumed; once it is at the top they go to the circle layout and false is returned,
 * so the touched view also handles them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.TrendsFragment;

public class TrendsTouchListener implements View.OnTouchListener {

    final TrendsFragment fragment;

    public TrendsTouchListener(TrendsFragment fragment) {

        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A negative direction asks about scrolling up, so false means the list is at its top.
        if(TrendsFragment.getRecyclerView(fragment).canScrollVertically(-1)) {
            TrendsFragment.getRecyclerView(fragment).onTouchEvent(event);
            return true;
        } else {
            TrendsFragment.getCircleLayout(fragment).onTouchEvent(event);
            return false;
        }

    }

}
