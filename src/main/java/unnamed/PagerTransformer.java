package unnamed;

import android.view.View;

/**
 * Applied by CenterViewPager to each page as it scrolls; position 0 is the centred page, -1 and 1
 * its neighbours.
 */
public interface PagerTransformer {
    void transformPage(View page, float position);
}
