package com.mivotia.fortnite.StaticDataUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each grid cell half the space on every side; the grid's own side padding is the other half.
 */
public class DividerItemImagesDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerItemImagesDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
