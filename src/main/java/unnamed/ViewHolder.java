package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView row holder that tells whether its item has left the adapter, for ChildViewHelper.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isRemoved() {
        return getAdapterPosition() == RecyclerView.NO_POSITION;
    }
}
