/*
 * Creates an ImageView for each page on demand, loads its URL through the activity's PhotoLoader
 * and adds it to the container. The view itself is returned as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. The constructor creates the loader
 * only when the activity has none.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalriro.sotx.activity.CheckPhotoActivity;

/**
 * One page per URL of the viewer's list, each a full-screen ImageView; the page shown is the
 * viewer's current image.
 */
public class PhotoPagerAdapter extends PagerAdapter {
	final CheckPhotoActivity activity;

	public PhotoPagerAdapter(CheckPhotoActivity activity) {
		this.activity = activity;
		if (activity.imageLoader == null) {
			activity.imageLoader = new PhotoLoader();
		}
	}

	@Override
	public int getCount() {
		// The count follows urlList at call time; a change to the list needs notifyDataSetChanged
		// so the pager sees it.
		return activity.urlList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(activity);
		page.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.imageLoader.display(activity.urlList.get(position), page);
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager calls this for the page in view, so the activity's current image tracks what
		// is shown.
		CheckPhotoActivity.setCurrentImage(activity, (ImageView) object);
	}
}
