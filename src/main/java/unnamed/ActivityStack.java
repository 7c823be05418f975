/*
 * Keeps a record of open Android activities in a static stack shared by every instance, so any
 * code can fetch the most recently pushed activity or finish one, the top one or all of them.
 * Activities are appended with push and leave the stack either by removeActivity, which only drops
 * the entry, or by the finish methods, which also call finish on them.
 */
package unnamed;

import android.app.Activity;

import java.util.Stack;

/**
 * activitiy管理器
 */
public class ActivityStack {

    /**
     * Created on the first call to getInstance; no locking is used around the check.
     */
    private static ActivityStack instance;

    /**
     * The last element counts as the top; add does no duplicate check, so one activity can be
     * stored more than once.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityStack() {


    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


    /**
     * The null check rebuilds the stack if it was ever set to null; the new entry goes on the end,
     * which getTopActivity reads as the top.
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        Activity activity = null;

        // An empty stack leaves activity null, and any exception is printed and also turned into
        // null.
        try {
            if (activityStack.size() > 0) {
                activity = activityStack.lastElement();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return activity;
    }

    /****************************弹出Activity**************************************/


    public void finishActivity(Activity activity) {

        if (activity != null) {
            // Stack.remove drops only the first matching entry, so a duplicate pushed twice stays
            // listed after it is finished.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishTopActivity() {

        Activity activity = activityStack.isEmpty() ? null : activityStack.lastElement();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * Drops the entry without calling finish, leaving the activity itself running.
     */
    public void removeActivity(Activity activity) {

        activityStack.remove(activity);
    }

    public void finishAllActivities() {


        // Size is read once before the loop; the loop only calls finish and removes nothing, so
        // indexes stay valid until clear empties the stack in one step.
        int count = activityStack.size();
        for (int i = 0; i < count; i++) {
            Activity activity = activityStack.get(i);
            if (activity != null)
                activityStack.get(i).finish();
        }
        activityStack.clear();

    }
}
