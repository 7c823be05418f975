package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Animates every queued ChangeInfo, then empties the batch and drops this same list from
 * mChangesList.
 */
class PendingTaskRunnable implements Runnable {
    final ArrayList changes;
    final DefaultItemAnimator animator;

    PendingTaskRunnable(DefaultItemAnimator defaultItemAnimator, ArrayList arrayList) {
        this.animator = defaultItemAnimator;
        this.changes = arrayList;
    }

    @Override
    public void run() {
        Iterator it = this.changes.iterator();
        while (it.hasNext()) {
            this.animator.animateChangeImpl((ChangeInfo) it.next());
        }
        this.changes.clear();
        this.animator.mChangesList.remove(this.changes);
    }
}
