// Replacement for the swipe-back helper (SwipeBackHelper, not served): dragging from the left edge to the right closes the activity.
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {

    private static final List<Page> PAGES = new ArrayList<Page>();

    /** onCreate: a page for the activity. */
    public static void onCreate(Activity activity) {
        PAGES.add(new Page(activity));
    }

    /** The activity's page, for its settings. */
    public static Page getCurrentPage(Activity activity) {
        Page page = find(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate(activity) was not called in onCreate");
        }
        return page;
    }

    private static Page find(Activity activity) {
        for (Page page : PAGES) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }

    /** onPostCreate: the page wraps the window's content. */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attach();
    }

    /** onDestroy. */
    public static void onDestroy(Activity activity) {
        PAGES.remove(find(activity));
    }

    public static class Page extends FrameLayout {

        final Activity activity;
        private boolean enabled = true;
        private boolean relate;
        private float edgePercent = 0.1f;
        private float sensitivity = 1f;
        private float closePercent = 0.3f;
        private View content;
        private float downX;
        private float downY;
        private boolean tracking;
        private boolean dragging;

        Page(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        /** Swipe-back on or off. */
        public Page setSwipeBackEnable(boolean enable) {
            enabled = enable;
            return this;
        }

        /** The previous activity's page moves along while dragging. */
        public Page setSwipeRelateEnable(boolean relate) {
            this.relate = relate;
            return this;
        }

        /** Share of the width, from the left, where a drag may start. */
        public Page setSwipeEdgePercent(float edgePercent) {
            this.edgePercent = edgePercent;
            return this;
        }

        /** Higher is more sensitive: the distance before a drag starts is the touch slop divided by it. */
        public Page setSwipeSensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
            return this;
        }

        /** Share of the width a drag must pass to close the activity. */
        public Page setClosePercent(float closePercent) {
            this.closePercent = closePercent;
            return this;
        }

        void attach() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (content != null || decor.getChildCount() == 0) {
                return;
            }
            content = decor.getChildAt(0);
            decor.removeView(content);
            addView(content);
            decor.addView(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return enabled && check(ev);
        }

        /** Follows a touch from the left edge; true once it has become a drag to the right. */
        private boolean check(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = downX <= getWidth() * edgePercent;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / sensitivity;
                    dragging = tracking && dx > slop && dx > Math.abs(ev.getY() - downY);
                    break;
                default:
                    tracking = false;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!enabled || (!dragging && !check(ev))) {
                return enabled && tracking;
            }
            float dx = Math.max(0, ev.getX() - downX);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                move(dx);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                tracking = false;
                boolean close = action == MotionEvent.ACTION_UP && dx > getWidth() * closePercent;
                move(close ? getWidth() : 0);
                if (close) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
            return true;
        }

        /** Shifts this page's content; a related previous page follows at a third of the distance left. */
        private void move(float dx) {
            content.setTranslationX(dx);
            int index = PAGES.indexOf(this);
            if (relate && index > 0 && PAGES.get(index - 1).content != null) {
                PAGES.get(index - 1).content.setTranslationX(dx == 0 ? 0 : (dx - getWidth()) / 3);
            }
        }
    }
}
