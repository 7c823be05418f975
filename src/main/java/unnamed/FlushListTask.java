package unnamed;

import java.util.ArrayList;

/**
 * Runs the add animation for each queued holder, then empties this batch and drops it.
 */
class FlushListTask implements Runnable {
    final ListItemAnimator animator;
    final ArrayList changes;

    FlushListTask(ListItemAnimator animator, ArrayList changes) {
        this.animator = animator;
        this.changes = changes;
    }

    @Override
    public void run() {
        // Every element must be an ItemHolder, or the cast throws.
        for (ItemHolder holder : (ArrayList<ItemHolder>) changes) {
            animator.runAddAnimation(holder);
        }
        changes.clear();
        animator.additionsList.remove(changes);
    }
}
