/*
 * Serves the fragment's page view list to a view pager: count, adding and removing all index that
 * list by position, so it must hold a view at each position the pager asks for.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.sotx.fragment.SportListFragment;

public class SportListPagerAdapter extends PagerAdapter {

    final SportListFragment fragment;

    public SportListPagerAdapter(SportListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes the view at this position out of the pager rather than using the passed object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(SportListFragment.getPageViews(fragment).get(position));
    }

    @Override
    public int getCount() {
        return SportListFragment.getPageViews(fragment).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(SportListFragment.getPageViews(fragment).get(position));
        return SportListFragment.getPageViews(fragment).get(position);

    }
}
