package unnamed;

import android.view.View;

import com.zalriro.sotx.view.CollapsibleTextView;

/**
 * Switches a long CollapsibleTextView between collapsed (five lines, toggle offers to expand) and
 * expanded (all lines, toggle offers to collapse). Text just set starts EXPANDED, so the first run
 * collapses it.
 */
public class ToggleRunnable implements Runnable {
	private static final int COLLAPSED = 1;
	private static final int EXPANDED = 2;
	private final CollapsibleTextView view;

	public ToggleRunnable(CollapsibleTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		CollapsibleTextView.getToggleView(view).setVisibility(View.VISIBLE);
		if (CollapsibleTextView.getState(view) == EXPANDED) {
			CollapsibleTextView.getContentView(view).setMaxLines(5);
			CollapsibleTextView.getToggleView(view).setText(CollapsibleTextView.getCollapsedText(view));
			CollapsibleTextView.setState(view, COLLAPSED);
		} else if (CollapsibleTextView.getState(view) == COLLAPSED) {
			CollapsibleTextView.getContentView(view).setMaxLines(Integer.MAX_VALUE);
			CollapsibleTextView.getToggleView(view).setText(CollapsibleTextView.getExpandedText(view));
			CollapsibleTextView.setState(view, EXPANDED);
		}
	}
}
