/*
 * Supplies SpeedFragment's three ranking pages, each inflated when the pager asks for it.
 * SpeedFragment sets up each page's view, and the shared ranking manager makes the page's first
 * data request. Each page is keyed by its own view object, which destroyItem removes from the
 * container.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.SpeedFragment;

public class SpeedPagerAdapter extends PagerAdapter {
    final SpeedFragment speedFragment;

    public SpeedPagerAdapter(SpeedFragment fragment) {
        this.speedFragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at 3 to match the three radio tabs and the three cases in instantiateItem.
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case 0:
                view = View.inflate(this.speedFragment.getActivity(), R.layout.layout_speed_country, null);
                SpeedFragment.setupSpeedViewOf(this.speedFragment, view);
                SpeedFragment.getRankingManager().getBadmintonRank();
                break;
            case 1:
                view = View.inflate(this.speedFragment.getActivity(), R.layout.layout_speed_country, null);
                SpeedFragment.setupCityViewOf(this.speedFragment, view);
                // Without a city id, page 1 calls getCity instead of requesting a city ranking.
                if (SpeedFragment.getCityId() != null) {
                    SpeedFragment.getRankingManager().getBadmintonCityRank(SpeedFragment.getCityId());
                    break;
                }
                SpeedFragment.getRankingManager().getCity();
                break;
            case 2:
                view = View.inflate(this.speedFragment.getActivity(), R.layout.layout_speed_country1, null);
                SpeedFragment.setupVenueViewOf(this.speedFragment, view);
                // Page 2 requests courts only when a city id exists; otherwise no request is made.
                if (SpeedFragment.getCityId() != null) {
                    SpeedFragment.getRankingManager().getCityBadmintonCourt(SpeedFragment.getCityId());
                    break;
                }
                break;
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View pageView, Object pageKey) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return pageView == pageKey;
    }
}
