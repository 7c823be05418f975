/*
 * Opens the reply box for a post in MyTrendActivity, or closes it again. It shows the input layout
 * and stores the reply state that the send button reads later: a parent response ID and a reply
 * prefix. A position of -1 replies to the post itself; any other value indexes the post's
 * responseList and targets that response's author. It then focuses the reply field and either
 * toggles the keyboard or hides the layout and the keyboard.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.beans.TrendingInfoBean;

public class MyTrendReplyRunnable implements Runnable
{
    final MyTrendActivity activity;
    private final int position;
    private final TrendingInfoBean.NewsData data;
    private final boolean showKeyboard;

    public MyTrendReplyRunnable(MyTrendActivity activity, int position, TrendingInfoBean.NewsData data, boolean showKeyboard)
    {
        this.activity = activity;
        this.position = position;
        this.data = data;
        this.showKeyboard = showKeyboard;
    }

    public void run()
    {
        MyTrendActivity.getInputLayout(this.activity).setVisibility(View.VISIBLE);
        // A reply to the post uses parent ID "0" and no prefix, so the sent content is only the
        // typed text.
        if (this.position == -1)
        {
            MyTrendActivity.setParentResponseId(this.activity, "0");
            MyTrendActivity.getReplyEdit(this.activity).setText("");
            MyTrendActivity.getReplyEdit(this.activity).setHint(R.string.activity_post_et_content);
            MyTrendActivity.setReplyPrefix(this.activity, "");
        }
        else
        {
            // The position must index responseList, or get throws. For an author named Ann, the
            // orange hint reads "@Ann:" while the field stays empty, and "@Ann:" is kept as the
            // prefix put before the typed text when it is sent.
            MyTrendActivity.setParentResponseId(this.activity, this.data.responseList.get(this.position).ID);
            String hintContent = "<font color='#f16509'>@" + this.data.responseList.get(this.position).UserName + ":</font>";
            MyTrendActivity.getReplyEdit(this.activity).setText("");
            MyTrendActivity.getReplyEdit(this.activity).setHint(Html.fromHtml(hintContent));
            MyTrendActivity.setReplyPrefix(this.activity, "@" + this.data.responseList.get(this.position).UserName + ":");
            MyTrendActivity.moveCursorToEnd(this.activity, MyTrendActivity.getReplyEdit(this.activity));
        }
        MyTrendActivity.getReplyEdit(this.activity).setFocusable(true);
        MyTrendActivity.getReplyEdit(this.activity).setFocusableInTouchMode(true);
        MyTrendActivity.getReplyEdit(this.activity).requestFocus();
        // The manager is looked up on each run and stored in the activity for the calls below.
        MyTrendActivity.setInputMethodManager(this.activity, (InputMethodManager)MyTrendActivity.getInputLayout(this.activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (this.showKeyboard)
        {
            // toggleSoftInput flips whether the keyboard shows; it does not force it open.
            MyTrendActivity.getInputMethodManager(this.activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        else
        {
            // Closing hides the layout and the keyboard, but the parent ID and prefix stored above
            // stay in the activity.
            MyTrendActivity.getInputLayout(this.activity).setVisibility(View.GONE);
            MyTrendActivity.getInputMethodManager(this.activity).hideSoftInputFromWindow(MyTrendActivity.getInputLayout(this.activity).getWindowToken(), 0);
        }
    }
}
