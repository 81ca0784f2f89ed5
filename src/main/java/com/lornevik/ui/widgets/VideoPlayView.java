/*
 * SurfaceView that plays a URL through a MediaPlayer created on each load call. The player gets
 * the surface at load if it is already valid, or later in surfaceCreated. Preparation is
 * asynchronous: once prepared, the callback hears onPrepared, and with autoPlay set, playback
 * starts along with a progress task that reposts itself every second while playing. Completion
 * reports the full duration as progress and then reportAdsPlayed, while errors and loss of the
 * surface stop the progress task.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a video URL with the platform's MediaPlayer, reporting progress each second and a full play
 * through its PlayCallback.
 */
public class VideoPlayView extends SurfaceView implements SurfaceHolder.Callback {

    public interface PlayCallback {
        void onProgress(long position, long duration);

        void onPlayError(Exception cause, int errorCode);

        void reportAdsPlayed();

        void onPrepared();

        void onPlayStarted();

        void onPlayPaused();
    }

    public MediaPlayer player;
    public PlayCallback callback;
    /**
     * Read only when preparation finishes, so it must be set before then to start playback.
     */
    public boolean autoPlay;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops reposting as soon as the player is not playing or the callback is
            // null. Only the prepared listener posts it.
            if (player != null && callback != null && player.isPlaying()) {
                callback.onProgress(player.getCurrentPosition(), player.getDuration());
                postDelayed(this, 1000L);
            }
        }
    };

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void load(String url, PlayCallback callback) {
        this.callback = callback;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            // Checks the field, not the parameter, so clearing callback after load silences the
            // prepared event.
            if (this.callback == null) return;
            this.callback.onPrepared();
            if (autoPlay) {
                mp.start();
                this.callback.onPlayStarted();
                post(progressTask);
            }
        });
        player.setOnCompletionListener(mp -> {
            removeCallbacks(progressTask);
            if (this.callback != null) {
                // Sends a position equal to the duration, so a progress display reaches its end
                // before the played report.
                this.callback.onProgress(mp.getDuration(), mp.getDuration());
                this.callback.reportAdsPlayed();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            removeCallbacks(progressTask);
            if (this.callback != null) this.callback.onPlayError(new Exception("what " + what + ", extra " + extra), what);
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener as well and no played report is sent.
            return true;
        });
        try {
            player.setDataSource(url);
            // If the surface is not ready yet, surfaceCreated attaches it later.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) player.setDisplay(getHolder());
            player.prepareAsync();
        } catch (Exception e) {
            // Setup failures, such as a data source that cannot be set, are reported with code -1.
            callback.onPlayError(e, -1);
        }
    }

    public long getDuration() {
        // Gives 0 before any load.
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface stops the progress ticks and reports a pause, but the player itself
        // is not paused here.
        removeCallbacks(progressTask);
        if (callback != null) callback.onPlayPaused();
    }
}
