/*
 * Horizontal RecyclerView that, whenever a child takes the focus, smoothly scrolls so that child's
 * centre lands on the list's centre.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list that scrolls the focused item to its centre. */
public class HorizontalCenterRecyclerView extends RecyclerView {
    public HorizontalCenterRecyclerView(Context context) {
        super(context);
    }

    public HorizontalCenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // The offset is the child's centre minus the list's centre. A 200px child at left 900 in a
        // 1000px list gives 900 + 100 - 500 = 500 to the right, and a negative result scrolls
        // left.
        smoothScrollBy(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
    }
}
