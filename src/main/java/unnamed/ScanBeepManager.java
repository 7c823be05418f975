package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The scanner's beep: the volume keys control the music stream while scanning; close frees the
 * tone generator.
 */
public class ScanBeepManager {
    private ToneGenerator toneGenerator;

    public ScanBeepManager(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        } catch (RuntimeException e) {
            toneGenerator = null;
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
