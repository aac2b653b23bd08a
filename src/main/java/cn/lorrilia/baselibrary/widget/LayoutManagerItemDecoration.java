/*
 * Adds dp-based gaps between RecyclerView items, but only when the layout manager is a
 * LinearLayoutManager and not a GridLayoutManager; other managers get no offsets from this
 * decoration. The vertical or horizontal layout of the gaps comes from the orientation passed to
 * the constructor, not from the manager itself.
 */
package cn.lorrilia.baselibrary.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Describe: 根据布局管理器修饰
 */

public class LayoutManagerItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    /**
     * Gap size in pixels, converted from dp once in the constructor.
     */
    private final int decoration;

    public LayoutManagerItemDecoration(int orientation, int decoration) {
        this.orientation = orientation;
        this.decoration = ConvertUtils.dp2px(decoration);
    }

    /**
     * Defaults to vertical gaps.
     */
    public LayoutManagerItemDecoration(int decoration) {
        this.orientation = LinearLayoutManager.VERTICAL;
        this.decoration = ConvertUtils.dp2px(decoration);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Taken from the adapter's item count, so the last item is known even when it is not on
        // screen.
        int lastPosition = state.getItemCount() - 1;
        int childPosition = parent.getChildLayoutPosition(view);

        // Views being removed by an animation can have no position and are left without offsets.
        if (childPosition == RecyclerView.NO_POSITION) return;
        //判断是线性还是网格布局
        if (manager instanceof LinearLayoutManager && !(manager instanceof GridLayoutManager)) {
            //线性管理器，判断方向
            if (orientation == LinearLayoutManager.VERTICAL) {
                //竖直方向
                outRect.set(0, 0, 0, decoration);
                // Only the first item also gets a top gap; with 8 dp, item 0 gets 8 dp above and
                // below, and later items get 8 dp below only.
                if (childPosition == 0) outRect.set(0, decoration, 0, decoration);
            } else {
                //水平方向
                if (childPosition == lastPosition) outRect.set(0, 0, 0, 0);
                else outRect.set(0, 0, decoration, 0);
            }
        }
    }
}
