package unnamed;

import android.app.Activity;
import android.media.AudioManager;

/**
 * The scanner's sound setting: the volume keys control the music stream while scanning. No beep
 * is played, so close has nothing to free.
 */
public class ScanBeepManager {

    public ScanBeepManager(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void close() {
    }
}
