/*
 * Opens the reply box on MainActivity's main screen for a post, or closes it again. It swaps the
 * tab bar for the search layout and stores the reply state that the send button later reads in the
 * activity: a parent response ID and a reply prefix. A position of -1 means a reply to the post
 * itself; any other value indexes the post's responseList and targets that response's author. It
 * then focuses the edit field and either toggles the keyboard or puts the tab bar back and hides
 * the keyboard.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.beans.TrendingInfoBean;

public class MainReplyRunnable implements Runnable
{
    final MainActivity activity;
    private final int position;
    private final TrendingInfoBean.NewsData data;
    private final boolean showKeyboard;

    public MainReplyRunnable(MainActivity activity, int position, TrendingInfoBean.NewsData data, boolean showKeyboard)
    {
        this.activity = activity;
        this.position = position;
        this.data = data;
        this.showKeyboard = showKeyboard;
    }

    public void run()
    {
        MainActivity.getTabGroup(this.activity).setVisibility(View.GONE);
        MainActivity.getSearchLayout(this.activity).setVisibility(View.VISIBLE);
        // A reply to the post itself uses parent ID "0" and an empty prefix, so the sent text is
        // exactly what the user types.
        if (this.position == -1)
        {
            MainActivity.setParentResponseId(this.activity, "0");
            MainActivity.getSearchEdit(this.activity).setText("");
            MainActivity.getSearchEdit(this.activity).setHint(R.string.activity_post_et_content);
            MainActivity.setReplyPrefix(this.activity, "");
        }
        else
        {
            // The position must be a valid index into responseList, or get throws. For a user
            // named Ann the hint shows "@Ann:" in orange, the field itself stays empty, and
            // "@Ann:" is kept as the prefix that is put before the typed text on send.
            MainActivity.setParentResponseId(this.activity, this.data.responseList.get(this.position).ID);
            String hintContent = "<font color='#f16509'>@" + this.data.responseList.get(this.position).UserName + ":</font>";
            MainActivity.getSearchEdit(this.activity).setText("");
            MainActivity.getSearchEdit(this.activity).setHint(Html.fromHtml(hintContent));
            MainActivity.setReplyPrefix(this.activity, "@" + this.data.responseList.get(this.position).UserName + ":");
            MainActivity.moveCursorToEnd(this.activity, MainActivity.getSearchEdit(this.activity));
        }
        MainActivity.getSearchEdit(this.activity).setFocusable(true);
        MainActivity.getSearchEdit(this.activity).setFocusableInTouchMode(true);
        MainActivity.getSearchEdit(this.activity).requestFocus();
        // The input method manager is fetched on every run and stored in the activity, where the
        // getter on the next lines reads it.
        MainActivity.setInputMethodManager(this.activity,(InputMethodManager)MainActivity.getSearchLayout(this.activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (this.showKeyboard)
        {
            // toggleSoftInput flips the keyboard's current state; it does not force the keyboard
            // to show.
            MainActivity.getInputMethodManager(this.activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        else
        {
            // With showKeyboard false the tab bar comes back, but the parent ID and prefix set
            // above stay in the activity.
            MainActivity.getSearchLayout(this.activity).setVisibility(View.GONE);
            MainActivity.getTabGroup(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getInputMethodManager(this.activity).hideSoftInputFromWindow(MainActivity.getSearchLayout(this.activity).getWindowToken(), 0);
        }
    }
}
