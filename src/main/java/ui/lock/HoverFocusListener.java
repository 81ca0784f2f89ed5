/*
 * Shared hover listener that moves focus to a view when the pointer enters it; returning false
 * leaves the hover event unconsumed.
 */
package ui.lock;

import android.view.MotionEvent;
import android.view.View;

/**
 * 处理光标选中的焦点
 */

public final class HoverFocusListener implements View.OnHoverListener {
    public static final HoverFocusListener INSTANCE = new HoverFocusListener();

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            v.requestFocus();
            v.requestFocusFromTouch();
        }
        return false;
    }
}
