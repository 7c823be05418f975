/*
 * Receives messages for FragmentFast. A message with what == 8 plays the next voice prompt and
 * advances soundIndex. Any message whose byte payload passes the header and checksum test goes to
 * updateFromBytes. Both checks run on the same message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.fragment.FragmentFast;

public class FastMessageHandler extends Handler {
    final FragmentFast fragmentFast;

    public FastMessageHandler(FragmentFast fragmentFast) {
        this.fragmentFast = fragmentFast;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        byte[] data = (byte[]) msg.obj;
        if (msg.what == 8) {
            // With a Chinese locale, each queued pronunciation id plays in turn; otherwise the
            // first id plays again once per entry. After the last entry, soundIndex wraps to 0 and
            // a stop is requested, and only the Chinese path then plays one more fixed sound.
            if (FragmentFast.getApp(this.fragmentFast).chineseLocale) {
                if (this.fragmentFast.soundIndex < VoicePlayer.pronunciationIds.size()) {
                    VoicePlayer.playSound(VoicePlayer.mediaPlayer, VoicePlayer.pronunciationIds.get(this.fragmentFast.soundIndex).intValue());
                    this.fragmentFast.soundIndex++;
                } else {
                    this.fragmentFast.soundIndex = 0;
                    FragmentFast.setStopRequested(this.fragmentFast, true);
                    VoicePlayer.playSound(VoicePlayer.mediaPlayer, 12);
                }
            } else if (this.fragmentFast.soundIndex < VoicePlayer.pronunciationIds.size()) {
                VoicePlayer.playSound(VoicePlayer.mediaPlayer, VoicePlayer.pronunciationIds.get(0).intValue());
                this.fragmentFast.soundIndex++;
            } else {
                this.fragmentFast.soundIndex = 0;
                FragmentFast.setStopRequested(this.fragmentFast, true);
            }
        }
        if (data != null && data[0] == (byte) 95 && data[1] == (byte) 96 && data[2] == (byte) 10 && FileUtil.verifyChecksum(data)) {
            this.fragmentFast.updateFromBytes(data);
        }
    }
}
