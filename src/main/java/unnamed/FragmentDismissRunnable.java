/*
 * Posted as a task, it dismisses the fragment's popup window when DataFragmentTwo still holds one.
 */
package unnamed;

import com.zalriro.sotx.fragment.DataFragmentTwo;

/**
 * Closes the date popup once its fade-out has run.
 */
public class FragmentDismissRunnable implements Runnable {
    final DataFragmentTwo dataFragmentTwo;

    public FragmentDismissRunnable(DataFragmentTwo dataFragmentTwo) {
        this.dataFragmentTwo = dataFragmentTwo;
    }

    @Override
    public void run() {
        // Skips the call when no popup exists, so a late run does nothing.
        if (DataFragmentTwo.getPopupWindow(dataFragmentTwo) != null) {
            DataFragmentTwo.getPopupWindow(dataFragmentTwo).dismiss();
        }
    }
}
