/*
 * A page transformer that shrinks pages toward minScale as they move off centre. Position 0 is the
 * centred page and ±1 is one page away. The pivot slides toward the page's inner edge, so a
 * shrinking page stays attached to its neighbour.
 */
package com.zalriro.sotx.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {
    private float minScale = 0.85f;//手动设置缩小系数

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        //缩放或设置类中心点
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(width / 2);
        // Pages more than one page away sit at minScale, pivoted on the edge that faces the
        // centre.
        if (position < -1) { // [-Infinity,-1)
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(width);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {//切换时上一个页面缩放，position从0到-1
                // Position -0.5 gives 0.85 + 0.5 × 0.15 = 0.925, with the pivot at 0.75 of the
                // width. At -1 the pivot reaches the full width, which matches the outer branch.
                float scaleFactor = minScale + (1 + position) * (1 - minScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(width * (0.5f * -position + 0.5f));
            } else { //切换时下一个页面缩放，position从1到0
                // Position 0.5 gives scale 0.925 with the pivot at 0.25 of the width. At 0 this is
                // scale 1 with the pivot at the centre, and at 1 the pivot is 0, so the branches
                // join without a jump.
                float scaleFactor = minScale + (1 - position) * (1 - minScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(width * ((1 - position) * 0.5f));
            }

        } else {  //(1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);

        }
    }

}
