/*
 * STAND-IN for com.yuyashuai.frameanimation.FrameAnimationView (frame-animation library, not served on
 * Maven Central): a plain View that plays nothing, with the members the app calls (SpeedUpDialog).
 */
package com.yuyashuai.frameanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays nothing, unlike the library's frame-animation view, so isPlaying always returns false and
 * release frees nothing.
 */
public class FrameAnimationView extends View {
    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing ever plays. */
    public boolean isPlaying() {
        return false;
    }

    /** Stops playing and frees the frames: nothing held. */
    public void release() {
    }
}
