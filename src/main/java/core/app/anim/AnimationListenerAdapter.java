/*
 * Implements Animation.AnimationListener with empty start, end and repeat callbacks, so a subclass
 * overrides only the events it reacts to.
 */
package core.app.anim;

import android.view.animation.Animation;

/** Animation.AnimationListener with no-op defaults. */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
