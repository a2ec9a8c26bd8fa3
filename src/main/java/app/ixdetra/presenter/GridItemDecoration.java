/*
 * Sets grid item offsets for a fixed three-column layout: items outside the first row get top
 * spacing, and horizontal spacing is split by column so each item takes two thirds of spacing in
 * total.
 */
package app.ixdetra.presenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.top = spacing;

        // Positions 0 to 2 form the first row when there are three columns.
        boolean isFirstRow = position < 3;
        if (isFirstRow) { outRect.top = 0; }

        boolean isLastRow = parent.getChildCount() - position <= 3;
        if (isLastRow) { outRect.bottom = 0; }

        // With spacing 30, gap is 20 and step is 0, 10, 20 for columns 0, 1, 2, giving left/right
        // offsets of 0/20, 10/10 and 20/0.
        float gap = 1.0f * spacing * 2 / 3;
        float step = (spacing - gap) * (position % 3);
        outRect.left = (int) step;
        outRect.right = (int) (gap - step);
    }
}
