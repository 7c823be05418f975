package unnamed;

/**
 * Page change callbacks of CenterViewPager (same calls as the support ViewPager's listener).
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
