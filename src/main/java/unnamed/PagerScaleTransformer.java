/*
 * Scales each page by its distance from position 0, linearly from 1 at the center to 0.9 at ±1.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.view.CenterViewPager;

//缩放效果类
public class PagerScaleTransformer implements PagerTransformer {
    final CenterViewPager pager;
    public PagerScaleTransformer(CenterViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void transformPage(View view, float position) {
        // Position 0.5 gives 0.9+0.5*0.1 = 0.95; beyond ±1 the factor falls below 0.9.
        float scaleFactor = 0.9f+ (1-Math.abs(position))*0.100000024f;
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
