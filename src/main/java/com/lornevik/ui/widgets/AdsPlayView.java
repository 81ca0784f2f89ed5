/*
 * FrameLayout that shows a saved ad file. Images are decoded into a full-size ImageView created in
 * the constructor. For videos, play adds a VideoView on top and forwards its prepared, completion
 * and error events to playListener. The listener is read when each event fires, so it only needs
 * to be set before the event. stop halts the video, and release also drops the listener and the
 * image.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Shows a saved ad file: an image, or a video played through the platform's media player.
 */
public class AdsPlayView extends FrameLayout {

    public enum AdsType {
        IMG,
        VIDEO
    }

    public interface OnPlayListener {
        void onError(Exception e, int errorCode);

        void onFinished();

        void onPrepared();
    }

    public OnPlayListener playListener;
    public final ImageView imageView;
    public VideoView videoView;

    public AdsPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(AdsType type, String path) {
        if (type == AdsType.IMG) {
            // The image is decoded synchronously at full size and reports nothing to playListener.
            // A file that cannot be decoded leaves the view blank.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            return;
        }
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Playback starts only after preparation, since the media cannot play before it is
        // prepared.
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            if (playListener != null) playListener.onPrepared();
        });
        videoView.setOnCompletionListener(mp -> {
            if (playListener != null) playListener.onFinished();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (playListener != null) playListener.onError(new Exception("media error " + what + "/" + extra), what);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not call the completion listener as well.
            return true;
        });
        videoView.setVideoPath(path);
    }

    public long getVideoDuration() {
        // Gives 0 when no video was ever played here, otherwise whatever the VideoView reports.
        return videoView == null ? 0L : videoView.getDuration();
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public void release() {
        stop();
        playListener = null;
        imageView.setImageDrawable(null);
    }
}
