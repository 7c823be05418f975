package com.zalriro.sotx.view;

import android.support.v4.view.ViewPager;

/**
 * Base of the app's page transformers for the support ViewPager.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
}
