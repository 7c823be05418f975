package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Animates every queued MoveInfo from its from-coordinates to its to-coordinates. The batch is
 * then emptied and this same list is dropped from mMovesList.
 */
class AnimationBatchRunnable implements Runnable {
    final ArrayList moves;
    final DefaultItemAnimator animator;

    AnimationBatchRunnable(DefaultItemAnimator defaultItemAnimator, ArrayList arrayList) {
        this.animator = defaultItemAnimator;
        this.moves = arrayList;
    }

    @Override
    public void run() {
        Iterator it = this.moves.iterator();
        while (it.hasNext()) {
            MoveInfo moveInfo = (MoveInfo) it.next();
            this.animator.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        // Clearing happens after the loop, so the iterator never sees the list change.
        this.moves.clear();
        this.animator.mMovesList.remove(this.moves);
    }
}
