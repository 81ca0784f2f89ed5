/*
 * Vertical RecyclerView that answers each request to bring a child on screen by scrolling so the
 * child's middle sits at the list's middle.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A vertical RecyclerView that scrolls the focused row to its middle. */
public class VerticalCenterRecyclerView extends RecyclerView {

    public VerticalCenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // The offset is the child's centre minus the list's centre: a row of height 100 at top 600
        // in an 800px list gives 650 - 400 = 250.
        int dy = child.getTop() + child.getHeight() / 2 - getHeight() / 2;
        // A zero offset means the row is already centred, so false reports that no scroll was
        // done.
        if (dy == 0) return false;
        // An immediate request jumps at once, and any other request animates.
        if (immediate) scrollBy(0, dy); else smoothScrollBy(0, dy);
        return true;
    }
}
