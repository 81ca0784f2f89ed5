/*
 * RecyclerView that enables a custom child drawing order so the focused child is drawn after all
 * others.
 */
package com.lornevik.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that draws its focused child last, so an enlarged tile is not covered by its
 * neighbours.
 */
public class OrderDrawChildRecyclerView extends RecyclerView {
    public OrderDrawChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        int index = focused == null ? -1 : indexOfChild(focused);
        if (index < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return index;
        }
        // The focused index goes to the last draw slot and the later indices shift down by one:
        // with 4 children and focus at 1, the order is 0, 2, 3, 1.
        return i < index ? i : i + 1;
    }
}
