/*
 * Listens to one add animation for a ViewHolder of DefaultItemAnimator. It reports the start and
 * end of the add to the owner, drops the holder from the owner's mAddAnimations list, and then
 * calls dispatchAnimationsFinished.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class AnimatorListenerHelper extends VpaListenerAdapter {
    final DefaultItemAnimator owner;
    final ViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    AnimatorListenerHelper(DefaultItemAnimator itemAnimator, ViewHolder viewholder, ViewPropertyAnimatorCompat animatorCompat) {
        super();
        owner = itemAnimator;
        holder = viewholder;
        animator = animatorCompat;
    }

    @Override
    public void onAnimationCancel(View view) {
        // Restores full opacity so an interrupted fade-in does not leave the view partly
        // transparent.
        ViewCompat.setAlpha(view, 1.0F);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is detached first so this helper does not fire again if the view's animator
        // is reused.
        animator.setListener(null);
        owner.dispatchAddFinished(holder);
        owner.mAddAnimations.remove(holder);
        owner.dispatchAnimationsFinished();
    }

    @Override
    public void onAnimationStart(View view) {
        owner.dispatchAddStarting(holder);
    }
}
