/*
 * Two-button callback bound to one list position. The right button plays the video at the position
 * fixed at construction, and the left button does nothing.
 */
package unnamed;

import com.zalriro.sotx.fragment.FragmentVedio;

public class VedioActionCallback implements MessageListener {
    final FragmentVedio fragmentVedio;
    private final int position;

    public VedioActionCallback(FragmentVedio fragmentVedio, int position) {
        this.fragmentVedio = fragmentVedio;
        this.position = position;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        FragmentVedio.playVideoAt(this.fragmentVedio, this.position);
    }
}
