/*
 * Listener for one view-holder move animation in DefaultItemAnimator, reporting its start and end
 * to the animator and dropping it from mMoveAnimations when done.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class ItemAnimatorListener extends VpaListenerAdapter {
    final DefaultItemAnimator owner;
    final ViewHolder holder;
    final int deltaX;
    final int deltaY;
    final ViewPropertyAnimatorCompat animator;
    ItemAnimatorListener(DefaultItemAnimator owner, ViewHolder holder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animator) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }
    @Override
    public void onAnimationStart(View view) {
        owner.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // Only axes that moved are reset, so a cancelled move snaps the view back to translation
        // zero on those axes.
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, 0);
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, 0);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is cleared first so later animations on the same animator don't call back
        // here; the holder leaves mMoveAnimations before dispatchFinishedWhenDone runs.
        animator.setListener(null);
        owner.dispatchMoveFinished(holder);
        owner.mMoveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
