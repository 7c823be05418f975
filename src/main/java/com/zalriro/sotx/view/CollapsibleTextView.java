/*
 * Shows a block of text with a toggle view under it, and after each layout decides whether the
 * toggle is needed. setDesc and a toggle click both clear laidOut and request layout, so the next
 * onLayout checks the content's line count once. Short text hides the toggle, while long text
 * hands this view to a ToggleRunnable posted to run after the layout pass. The static accessors
 * give that runnable the state, both inner TextViews and both label strings.
 */
package com.zalriro.sotx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import unnamed.ToggleRunnable;

/**
 * 多余的文字合并显示（展开，收起）
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private TextView contentView;

    private TextView toggleView;

    /**
     * Cleared before each relayout request and set by the first onLayout after it, so repeated
     * layout passes do not redo the line-count check.
     */
    private boolean laidOut;

    private int state;

    private static final int TOO_SHORT = 0;

    private static final int EXPANDED = 2;

    private String expandedText;

    private String collapsedText;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        expandedText = context.getString(R.string.desc_shrinkup);
        collapsedText = context.getString(R.string.desc_spread);

        View view = inflate(context, R.layout.collapsible_textview, this);
        view.setPadding(0, -1, 0, 0);
        contentView = (TextView) view.findViewById(R.id.collapsible_content);
        toggleView = (TextView) view.findViewById(R.id.collapsible_toggle);

        contentView.setTypeface(MyApplication.contentFont);
        toggleView.setTypeface(MyApplication.contentFont);

        toggleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        laidOut = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!laidOut) {
            laidOut = true;
            // Five lines or fewer counts as short: for example, four lines gives TOO_SHORT, the
            // toggle becomes GONE, and the six-line limit leaves all four lines shown.
            if (contentView.getLineCount() <= 5) {
                state = CollapsibleTextView.TOO_SHORT;
                toggleView.setVisibility(View.GONE);
                contentView.setMaxLines(6);
            } else {
                // 行数过多时切换显示状态
                this.post(new ToggleRunnable(this));
            }
        }
    }

    public final void setDesc(CharSequence text, TextView.BufferType type) {
        contentView.setText(text, type);
        // Every new text starts as EXPANDED before the check runs, so long text reaches the posted
        // runnable in that state.
        state = CollapsibleTextView.EXPANDED;
        laidOut = false;
        requestLayout();
    }

    public static int getState(CollapsibleTextView desView) {
        return desView.state;
    }

    public static void setState(CollapsibleTextView desView, int state) {
        desView.state = state;
    }

    public static TextView getContentView(CollapsibleTextView desView) {
        return desView.contentView;
    }

    public static TextView getToggleView(CollapsibleTextView desView) {
        return desView.toggleView;
    }

    public static String getCollapsedText(CollapsibleTextView desView) {
        return desView.collapsedText;
    }

    public static String getExpandedText(CollapsibleTextView desView) {
        return desView.expandedText;
    }
}
