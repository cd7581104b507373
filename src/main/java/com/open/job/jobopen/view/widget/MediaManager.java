package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {

    /**
     * One player shared by all callers, so starting a sound stops the one before it.
     */
    private static MediaPlayer mediaPlayer;

    /** Plays the file at path; onCompletion runs when it has played to the end. */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener onCompletion) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Back to idle so the next playSound can set a new source. Returning false
                    // lets the completion listener run as well.
                    mp.reset();
                    return false;
                }
            });
        } else {
            // setDataSource needs an idle player, so a reused one is reset first.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setOnCompletionListener(onCompletion);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A thrown failure is only logged: nothing plays, and onCompletion is not called.
            e.printStackTrace();
        }
    }

    /** Stops what is playing; the player stays for the next sound. */
    public static void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /** Frees the player. */
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
