package unnamed;

import android.widget.PopupWindow;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class BackgroundAlphaResetListener implements PopupWindow.OnDismissListener {

	final DataFragmentTwo data;
	
	public BackgroundAlphaResetListener(DataFragmentTwo data) {
		this.data = data;
	}
	
	@Override
	public void onDismiss() {
		this.data.getDateListView(this.data).getBackground().setAlpha(255);
		this.data.getDateListLayout(this.data).getBackground().setAlpha(255);
	}

}
