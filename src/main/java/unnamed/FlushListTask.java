/*
 * Runnable that starts the add animation for every holder in one queued batch, in list order. It
 * then empties that batch and removes it from the animator's pending additions list.
 */
package unnamed;

import java.util.ArrayList;

class FlushListTask implements Runnable {
    final DefaultItemAnimator animator;
    final ArrayList changes;

    FlushListTask(DefaultItemAnimator animator, ArrayList changes) {
        this.animator = animator;
        this.changes = changes;
    }

    @Override
    public void run() {
        // Every element must be an ViewHolder, or the cast throws.
        for (ViewHolder holder : (ArrayList<ViewHolder>) changes) {
            animator.animateAddImpl(holder);
        }
        changes.clear();
        animator.mAdditionsList.remove(changes);
    }
}
