/*
 * Parcelable creator callbacks for the pager's SavedState. They build one from a parcel with the
 * supplied class loader and allocate SavedState arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.zalriro.sotx.view.CenterViewPager;

public class SavedStateCreator implements ParcelableCompatCreatorCallbacks<CenterViewPager.SavedState> {
    @Override
    public CenterViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new CenterViewPager.SavedState(in, loader);
    }

    @Override
    public CenterViewPager.SavedState[] newArray(int size) {
        return new CenterViewPager.SavedState[size];
    }
}
