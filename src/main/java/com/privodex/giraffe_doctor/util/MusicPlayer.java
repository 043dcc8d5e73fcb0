/*
 * Plays audio from a path through one shared static MediaPlayer. The player is reused across calls
 * and reset before each new track, and pause, resume and release all act on it. Callers learn that
 * playback ended, or failed to start, through the completion listener they pass in.
 */
package com.privodex.giraffe_doctor.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {
    private static MediaPlayer player;
    private static boolean paused;

    public static void play(String path, MediaPlayer.OnCompletionListener listener) {
        if (player == null) {
            player = new MediaPlayer();
            // Returning false from this error listener makes MediaPlayer also call the completion
            // listener, which runs after the reset.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return false;
                }
            });
        } else {
            // reset returns the existing player to the idle state, so a new data source can be
            // set.
            player.reset();
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(listener);
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                // A failed load is reported as a completion, so callers run the same
                // end-of-playback handling.
                listener.onCompletion(player);
            }
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }

    }

    public static void resume() {
        // Resumes only playback stopped through pause(); a player that finished or never started
        // is left alone.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    public static void release() {
        if (player != null) {
            player.release();
            // Nulled so that the next play call builds a fresh player.
            player = null;
        }
    }
}
