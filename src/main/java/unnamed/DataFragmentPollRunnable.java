/*
 * Arms the fragment's timeoutTask on its handler to fire 5000 ms later, then starts the DFU
 * update, so the timeout is already pending when the update begins.
 */
package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

public class DataFragmentPollRunnable implements Runnable {
    final DataFragmentTwo dataFragmentTwo;

    public DataFragmentPollRunnable(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void run() {
        DataFragmentTwo.getHandler(this.dataFragmentTwo).postDelayed(this.dataFragmentTwo.timeoutTask, 5000);
        this.dataFragmentTwo.startDfuUpdate();
    }
}
