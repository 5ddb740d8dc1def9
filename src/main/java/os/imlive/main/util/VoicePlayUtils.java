/*
 * Plays short sound effects (gift sounds) one at a time from a file path, URL or asset; a new
 * sound replaces the one playing. release frees the player.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * A single MediaPlayer is reused for every sound: reset() returns it to the idle state before each
 * new source, and start() prepares it asynchronously and starts it once it is ready. Any failure
 * releases the player and clears the field, so the next call builds a fresh one.
 */
public class VoicePlayUtils {

    private static final String TAG = "VoicePlayUtils";

    private MediaPlayer mPlayer;

    public void play(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) {
            return;
        }
        MediaPlayer player = reset();
        try {
            player.setDataSource(pathOrUrl);
            start(player);
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + pathOrUrl, e);
            release();
        }
    }

    public void playAsset(Context context, String assetName) {
        if (context == null || assetName == null) {
            return;
        }
        MediaPlayer player = reset();
        // The descriptor points into the app package, so the start offset and length are needed.
        // try-with-resources closes it after setDataSource.
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            start(player);
        } catch (Exception e) {
            Log.e(TAG, "cannot play asset " + assetName, e);
            release();
        }
    }

    private void start(MediaPlayer player) {
        player.setOnPreparedListener(MediaPlayer::start);
        // Resetting on completion returns the player to idle, ready for the next source, and
        // isPlaying then reports false.
        player.setOnCompletionListener(mp -> mp.reset());
        player.prepareAsync();
    }

    private MediaPlayer reset() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            mPlayer.reset();
        }
        return mPlayer;
    }

    public boolean isPlaying() {
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void release() {
        if (mPlayer != null) {
            try {
                // stop throws when the player was never prepared; ignoring that lets release still
                // run.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
