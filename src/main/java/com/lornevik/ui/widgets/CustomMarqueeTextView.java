/*
 * TextView that always reports itself as focused, so its marquee scrolls while the real focus
 * stays on other views.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls (marquee) without holding the focus.
 */
public class CustomMarqueeTextView extends AppCompatTextView {
    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // A TextView marquee runs only for a focused or selected view. This override answers yes
        // without taking the focus.
        return true;
    }
}
