/*
 * Creates fragments by numeric id on the first request and returns the same instance on later
 * ones, using one static cache that both lookup methods share. getFragment knows ids 4 to 6, and
 * getTabFragment knows ids 7 to 11.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.fragment.FragmentBattingRecord;
import com.zalriro.sotx.fragment.FragmentEnergy;
import com.zalriro.sotx.fragment.FragmentFast;
import com.zalriro.sotx.fragment.FragmentSportStyleNew;
import com.zalriro.sotx.fragment.FragmentTarget;
import com.zalriro.sotx.fragment.SpeedFragment;
import com.zalriro.sotx.fragment.SportListFragment;
import com.zalriro.sotx.fragment.TrendsFragment;

import java.util.HashMap;

@SuppressLint({ "UseSparseArrays" })
public class FragmentFactory {

	// Holds only the latest result, which each call overwrites before returning it.
	private static BaseFragment current;
	// Both methods share this cache, so an id already cached through one method is returned
	// unchanged by the other.
	public static HashMap<Integer, BaseFragment> cache = new HashMap<Integer, BaseFragment>();

	public static BaseFragment getFragment(int id) {
		current = cache.get(id);

		if (current == null) {
			switch (id) {
			case 4:
				current = new SpeedFragment();
				break;
			case 5:
				current = new TrendsFragment();
				break;
			case 6:
				current = new SportListFragment();
				break;
			}
			// An id not in the switch leaves current null and stores null. Every later call for
			// that id therefore misses again and returns null.
			cache.put(id, current);
		}
		return current;
	}

	public static BaseFragment getTabFragment(int id) {
		current = cache.get(id);

		if (current == null) {
			switch (id) {
			case 7:
				current = new FragmentTarget();
				break;
			case 8:
				current = new FragmentEnergy();
				break;
			case 9:
				current = new FragmentFast();
				break;
			case 10:
				current = new FragmentSportStyleNew();
				break;
			case 11:
				current = new FragmentBattingRecord();
				break;
			}
			cache.put(id, current);
		}
		return current;
	}
}
