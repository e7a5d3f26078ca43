/*
 * Spaces RecyclerView items evenly, and the list's outer edge gets only half the gap found between
 * two items.
 */
package com.lormetix.anyebrowser.myCommon.utils.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half of the given space in px on every side of each item, so neighbours are the whole
 * space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving means a space of 7 gives 3 per side, so items end up 6 apart.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
