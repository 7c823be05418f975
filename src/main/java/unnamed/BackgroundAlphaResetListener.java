/*
 * Whenever the popup window it is attached to is dismissed, restores full opacity (alpha 255 of
 * the 0 to 255 range) to the backgrounds of the fragment's date list view and its date list
 * layout.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class BackgroundAlphaResetListener implements PopupWindow.OnDismissListener {

	final DataFragmentTwo dataFragmentTwo;
	
	public BackgroundAlphaResetListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}
	
	@Override
	public void onDismiss() {
		this.dataFragmentTwo.getDateListView(this.dataFragmentTwo).getBackground().setAlpha(255);
		this.dataFragmentTwo.getDateListLayout(this.dataFragmentTwo).getBackground().setAlpha(255);
	}

}
