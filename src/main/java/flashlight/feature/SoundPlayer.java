/*
 * Plays a short click from a single SoundPool. loadSound must run before playSound, since it
 * creates the pool and sets soundId, and again after release, which leaves the pool null.
 */
package flashlight.feature;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundPlayer {
    private SoundPool soundPool;
    private final Context context;
    private int soundId;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /** Clean up when done. */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public void loadSound() {
        // Audio attributes for sound effects
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();

        // SoundPool instance
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build();

        soundId = soundPool.load(context, R.raw.click, 1);
    }

    public void playSound() {
        // Both channels at full volume, priority 0, no loop, normal rate.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }
}
