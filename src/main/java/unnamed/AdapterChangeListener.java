/*
 * Declares one callback that takes the old and the new PagerAdapter.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

public interface AdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
