package cn.lorrilia.baselibrary.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class GridInsetDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;
    private int mHeaderCount;

    public GridInsetDecoration(int spanCount, int spacingDp, int headerCount, boolean includeEdge) {
        this.mSpanCount = spanCount;
        // Spacing is converted from dp to px once, at construction.
        this.mSpacing = ConvertUtils.dp2px(spacingDp);
        this.mIncludeEdge = includeEdge;
        this.mHeaderCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);

        // Header rows get no offsets; a NO_POSITION (-1) view also returns here when headerCount
        // is zero or more.
        if (adapterPosition <= mHeaderCount - 1) return;

        adapterPosition -= mHeaderCount;
        // Column is counted from the first item after the headers, so it is (position -
        // headerCount) % spanCount.
        int column = adapterPosition % mSpanCount; // item column

        if (mIncludeEdge) {
            // With spanCount 3 and 30px spacing, columns get left/right 30/10, 20/20 and 10/30, so
            // every gap is 30px; integer division rounds down.
            outRect.left = mSpacing - column * mSpacing / mSpanCount; // mSpacing - column * ((1f / mSpanCount) * mSpacing)
            outRect.right = (column + 1) * mSpacing / mSpanCount; // (column + 1) * ((1f / mSpanCount) * mSpacing)

            // Only the first row after the headers gets a top offset.
            if (adapterPosition < mSpanCount) { // top edge
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing; // item bottom
        } else {
            // Columns get 0/20, 10/10 and 20/0 for 3 spans and 30px, leaving no outer edge.
            outRect.left = column * mSpacing / mSpanCount; // column * ((1f / mSpanCount) * mSpacing)
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount; // mSpacing - (column + 1) * ((1f /    mSpanCount) * mSpacing)

            if (adapterPosition >= mSpanCount) {
                outRect.top = mSpacing; // item top
            }
        }
    }

}
