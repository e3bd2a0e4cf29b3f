/*
 * Reserves a gap the height of the theme's list divider below each row, then paints that divider
 * into the gap for every row but the last, between the list's left and right padding. When the
 * theme defines no divider, nothing is reserved or drawn.
 */
package jp.gallarex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) under every row of a vertical list except
 * the last one.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when the theme has no list divider; both overrides check for that first.
     */
    private final Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // The drawable has already been taken from index 0, so the styled-attribute array can go
        // back to the system.
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The gap is added under every row, the last one included, although onDraw paints nothing
        // under the last row.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no divider; with
        // zero or one child, nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin starts the divider below the row's margin, at the top of
            // the gap reserved for it.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
