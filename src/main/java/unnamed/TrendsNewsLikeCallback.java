/*
 * Handles the response to a like request for one news row. On success it disables the like view,
 * marks the item as liked, raises the shown number by one, stores it as responseLike and rebinds
 * the row. Errors are ignored, and a network failure shows a toast.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;

class TrendsNewsLikeCallback extends ResponseHandler
{
    final TrendsNewsAdapter owner;
    private final TextView likeView;
    private final int position;
    
    TrendsNewsLikeCallback(final TrendsNewsAdapter owner, final TextView likeView, final int position) {
        super();
        this.owner = owner;
        this.likeView = likeView;
        this.position = position;
    }
    
    @Override
    public void onError() {
    }
    
    @Override
    public void onSuccess(final String s) {
        // Disabled first, so that TrendsLikeClickListener ignores any further clicks on this button.
        this.likeView.setEnabled(false);
        this.owner.newsList.get(this.position).isLike = "1";
        // The text is cast to String and parsed, so it must be plain text holding a whole number:
        // "7" becomes 8.
        final int value = Integer.parseInt((String)this.likeView.getText()) + 1;
        this.likeView.setText(String.valueOf(value));
        this.owner.newsList.get(this.position).responseLike = String.valueOf(value);
        this.owner.notifyItemChanged(this.position);
    }
    
    @Override
    public void onNetworkFailure() {
        ToastUtil.showToastResource(this.owner.context, R.string.network_erro, Toast.LENGTH_SHORT);
    }
}
