/*
 * Applies a successful like to one row of TrendAdapter's items and to the count shown in that row,
 * and shows a toast on network failure.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;

class LikeCallback extends ResponseHandler {
	private final TextView likeView;
	 final TrendAdapter adapter;
	private final int position;

	LikeCallback(TrendAdapter trendAdapter, TextView likeView, int position) {
		this.adapter = trendAdapter;
		this.likeView = likeView;
		this.position = position;
	}

	@Override
	public void onError() {
		
	}

	@Override
	public void onSuccess(String response) {
		likeView.setEnabled(false);
		adapter.items.get(position).isLike = "1";
		// The view's text must be a whole number. For "7" the new count is 8, which is written to
		// both the view and responseLike before notifyItemChanged rebinds the row.
		int likePoint=Integer.parseInt((String) likeView.getText())+1;
		likeView.setText(likePoint+"");
		adapter.items.get(position).responseLike=likePoint+"";
		adapter.notifyItemChanged(position);
	}

	@Override
	public void onNetworkFailure() {
		 ToastUtil.showToastResource(adapter.context, R.string.connecting_error, Toast.LENGTH_SHORT);
	}
}
