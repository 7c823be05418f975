/*
 * Tracks which children of a parent, reached through ViewManager, are hidden, so callers can work
 * in visible positions while the parent works in raw child indices. Each raw child has one bit in
 * bucket, set when it is hidden, and hidden views are also kept in hiddenViews. addView,
 * addViewAt, removeView, removeViewAt and hideViewAt change the parent first and then insert or
 * remove the bit at the same raw index, which keeps the bits lined up with the children.
 * getVisibleChildCount relies on hiddenViews matching the set bits.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChildViewHelper
{
    /**
     * callback owns the real children; this class keeps only the hidden-child bookkeeping beside
     * them.
     */
    final ViewManager callback;
    final LongBitSet bucket;
    final List<View> hiddenViews;

    public ChildViewHelper(final ViewManager callback) {
        this.callback = callback;
        this.bucket = new LongBitSet();
        this.hiddenViews = new ArrayList<View>();
    }

    // Maps a position among visible children to the raw child index, skipping hidden children.
    private int indexFromPosition(final int position) {
        if (position < 0) {
            return -1;
        }
        final int childCount = this.callback.getChildCount();
        int offset = position;
        while (offset < childCount) {
            // offset minus countBefore(offset) is taken as the visible count before offset, and diff is how far the
            // target still lies ahead. For example, position 2 with hidden bits at 0 and 1: offset=2
            // gives diff=2, so offset jumps to 4; at 4 diff is 0.
            final int diff = position - (offset - this.bucket.countBefore(offset));
            if (diff == 0) {
                // When the count matches, offset may still sit on hidden children, so it steps past
                // them to the next visible one.
                while (this.bucket.get(offset)) {
                    ++offset;
                }
                return offset;
            }
            offset += diff;
        }
        // Reached when the position lies past the last visible child.
        return -1;
    }

    /**
     * Scans only the hidden views. viewType -1 matches any type, and a removed holder is never
     * returned. view is reset to null after each miss, so null comes back when nothing matches.
     */
    View findHiddenView(final int adapterPosition, final int viewType) {
	    final int size = this.hiddenViews.size();
	    View view = null;
        for (int i = 0; i < size; ++i) {
        	view = this.hiddenViews.get(i);
            final ViewHolder childViewHolder = this.callback.getChildViewHolder(view);
            if (childViewHolder.getPosition() == adapterPosition && !childViewHolder.isRemoved() && (viewType == -1 || childViewHolder.getItemViewType() == viewType)) {
                break;
            }
            view = null;
        }
        return view;
    }

    /**
     * All three are cleared together, because clearing only the parent would leave stale bits and
     * list entries.
     */
    public void removeAllViews() {
    	this.callback.removeAllViews();
        this.bucket.clear();
        this.hiddenViews.clear();
    }

    /**
     * Translates the visible index into a raw index, and does nothing if no child is found there.
     * The hidden list is changed only when bucket.remove returns true.
     */
    void removeViewAt(final int visibleIndex) {
        final int indexFromPosition = this.indexFromPosition(visibleIndex);
        final View childAt = this.callback.getChildAt(indexFromPosition);
        if (childAt == null) {
            return;
        }
        this.callback.removeViewAt(indexFromPosition);
        if (this.bucket.remove(indexFromPosition)) {
            this.hiddenViews.remove(childAt);
        }
    }

    /**
     * Works from the raw index, so a hidden view can also be removed this way.
     */
    void removeView(final View view) {
        final int indexOfChild = this.callback.indexOfChild(view);
        if (indexOfChild < 0) {
            return;
        }
        this.callback.removeViewAt(indexOfChild);
        if (this.bucket.remove(indexOfChild)) {
            this.hiddenViews.remove(view);
        }
    }

    /**
     * A negative visibleIndex appends after every child, hidden ones included. The view is
     * attached before its bit is inserted at the same raw index, and the insert shifts the bits of
     * all later children.
     */
    public void addView(final View view, final int visibleIndex, final ViewGroup.LayoutParams layoutParams, final boolean asHidden) {
        int indexFromPosition;
        if (visibleIndex < 0) {
            indexFromPosition = this.callback.getChildCount();
        }
        else {
            indexFromPosition = this.indexFromPosition(visibleIndex);
        }
        this.callback.attachView(view, indexFromPosition, layoutParams);
        this.bucket.insert(indexFromPosition, asHidden);
        if (asHidden) {
            this.hiddenViews.add(view);
        }
    }

    /**
     * Does the same as the addView that takes params, but attaches the view without explicit
     * layout params.
     */
    void addViewAt(final View view, final int visibleIndex, final boolean asHidden) {
        int indexFromPosition;
        if (visibleIndex < 0) {
            indexFromPosition = this.callback.getChildCount();
        }
        else {
            indexFromPosition = this.indexFromPosition(visibleIndex);
        }
        this.callback.attachView(view, indexFromPosition);
        this.bucket.insert(indexFromPosition, asHidden);
        if (asHidden) {
            this.hiddenViews.add(view);
        }
    }

    public void addView(final View view, final boolean asHidden) {
        this.addViewAt(view, -1, asHidden);
    }

    public int getVisibleChildCount() {
        return this.callback.getChildCount() - this.hiddenViews.size();
    }

    int indexOfVisibleChild(final View view) {
        final int indexOfChild = this.callback.indexOfChild(view);
        if (indexOfChild == -1) {
            return -1;
        }
        if (this.bucket.get(indexOfChild)) {
            return -1;
        }
        // For example, raw index 3 with one hidden child at index 1 gives visible index 2. A
        // hidden view gives -1.
        return indexOfChild - this.bucket.countBefore(indexOfChild);
    }

    public View getVisibleChildAt(final int visibleIndex) {
        return this.callback.getChildAt(this.indexFromPosition(visibleIndex));
    }

    public int getTotalChildCount() {
        return this.callback.getChildCount();
    }

    public View getUnfilteredChildAt(final int rawIndex) {
        return this.callback.getChildAt(rawIndex);
    }

    boolean isHidden(final View view) {
        return this.hiddenViews.contains(view);
    }

    /**
     * Detaches the child and drops its bit, but leaves hiddenViews unchanged.
     */
    void hideViewAt(final int visibleIndex) {
        final int indexFromPosition = this.indexFromPosition(visibleIndex);
        this.callback.detachViewAt(indexFromPosition);
        this.bucket.remove(indexFromPosition);
    }

    /**
     * Leaves the child attached and changes only the bit and the list, so the view drops out of
     * the visible positions. Throws for a view that is not in the parent.
     */
    public void hideView(final View view) {
        final int indexOfChild = this.callback.indexOfChild(view);
        if (indexOfChild < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        }
        this.bucket.set(indexOfChild);
        this.hiddenViews.add(view);
    }

    /**
     * Returns true when the view was hidden or is no longer a child; a hidden child is removed
     * from the parent and its bit dropped. A visible child gives false and nothing changes.
     */
    public boolean unhideView(final View view) {
        final int indexOfChild = this.callback.indexOfChild(view);
        if (indexOfChild == -1) {
            this.hiddenViews.remove(view);
            return true;
        }
        if (this.bucket.get(indexOfChild)) {
            this.bucket.remove(indexOfChild);
            this.callback.removeViewAt(indexOfChild);
            this.hiddenViews.remove(view);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return this.bucket.toString() + ", hidden list:" + this.hiddenViews.size();
    }
}
