/*
 * When run, calls callStartDfuService on the held DataFragmentTwo; it keeps no state beyond that
 * fragment reference.
 */
package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class DataFragmentRefreshRunnable implements Runnable {
    final DataFragmentTwo dataFragmentTwo;

    public DataFragmentRefreshRunnable(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void run() {
        DataFragmentTwo.callStartDfuService(this.dataFragmentTwo);
    }
}
