package unnamed;

import android.widget.TextView;

import com.zalriro.sotx.R;

/**
 * On success, marks the item liked and raises its shown like count by one.
 */
class LikeCallback extends ResponseHandler {
	private final TextView likeView;
	 final TrendAdapter outer;
	private final int position;

	LikeCallback(TrendAdapter trendAdapter, TextView likeView, int position) {
		this.outer = trendAdapter;
		this.likeView = likeView;
		this.position = position;
	}

	@Override
	public void onError() {
		
	}

	@Override
	public void onSuccess(String response) {
		// Disabling the button is what stops LikeClickListener from sending again.
		likeView.setEnabled(false);
		outer.items.get(position).isLike = "1";
		// The cast needs getText to return a String, and the text must be a plain integer.
		int likePoint=Integer.parseInt((String) likeView.getText())+1;
		likeView.setText(likePoint+"");
		outer.items.get(position).responseLike=likePoint+"";
		outer.notifyItemChanged(position);
	}

	@Override
	public void onNetworkFailure() {
		 ToastUtil.showToastResource(outer.context, R.string.connecting_error,0);
	}
}
