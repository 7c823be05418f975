/*
 * Orders pager child views by their CenterViewPager layout params. Non-decor views come before
 * decor views, and views of the same kind are ordered by ascending position.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.view.CenterViewPager;

import java.util.Comparator;

public class LayoutParamsComparator implements Comparator<View> {
    public int compareLayoutParams(View lhs, View rhs){
        // Both views must carry CenterViewPager.LayoutParams, or the cast throws
        // ClassCastException.
        final CenterViewPager.LayoutParams llp = (CenterViewPager.LayoutParams) lhs.getLayoutParams();
        final CenterViewPager.LayoutParams rlp = (CenterViewPager.LayoutParams) rhs.getLayoutParams();
        return llp.isDecor != rlp.isDecor
                ? (llp.isDecor ? 1 : -1)
                : llp.position - rlp.position;
    }
    @Override
    public int compare(View lhs, View rhs) {
        return compareLayoutParams(lhs,rhs);
    }
}
