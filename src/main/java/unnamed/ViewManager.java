package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The list view's side of ChildViewHelper: its children, their holders, and adding/removing them.
 */
public interface ViewManager {
    int getChildCount();

    View getChildAt(int index);

    int indexOfChild(View view);

    ViewHolder getChildViewHolder(View view);

    void attachView(View view, int index);

    void attachView(View view, int index, ViewGroup.LayoutParams layoutParams);

    void detachViewAt(int index);

    void removeViewAt(int index);

    void removeAllViews();
}
