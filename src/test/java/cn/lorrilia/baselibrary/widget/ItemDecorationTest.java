/*
 * Puts a decoration on a real RecyclerView, then reads the offsets its layout manager works out
 * for laid-out children. laidOut lays seven 20px rows into a 400px square, so every position has a
 * view. offsets asks the layout manager for the child at that position, which exists only after
 * layout. The grid test traces inset sums per column, and the horizontal test checks that the end
 * of a horizontal list gets no extra top offset.
 */
package cn.lorrilia.baselibrary.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offsets the list decorations give laid-out rows. */
@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {

    /** Three columns after one header: the first row's columns get 30/20/10 on the left and a top edge only with it. */
    @Test
    public void gridInsetsCountColumnsFromTheFirstItemAfterTheHeader() {
        // With 30px spacing over 3 columns and the edge included, each column gets 40px in total.
        // Lefts run 30, 20, 10 and rights 10, 20, 30, counted from position 1 because the one
        // header before it is skipped. Position 4 starts the second row, so it has no top.
        RecyclerView edge = laidOut(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3),
                new GridInsetDecoration(3, 30, 1, true));
        assertEquals(new Rect(30, 30, 10, 30), offsets(edge, 1));
        assertEquals(new Rect(20, 30, 20, 30), offsets(edge, 2));
        assertEquals(new Rect(10, 30, 30, 30), offsets(edge, 3));
        assertEquals(0, offsets(edge, 4).top);

        // Without the edge, each column gets 20px. Position 3, the last column of the first row,
        // gets left 20 and right 0 with no top. Position 4, the first column of the second row,
        // gets right 20 and a top of 30.
        RecyclerView inner = laidOut(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3),
                new GridInsetDecoration(3, 30, 1, false));
        assertEquals(new Rect(20, 0, 0, 0), offsets(inner, 3));
        assertEquals(new Rect(0, 30, 20, 0), offsets(inner, 4));
    }

    /** A horizontal list keeps its last item in line with the others. */
    @Test
    public void horizontalListKeepsTheLastItemInLine() {
        RecyclerView list = laidOut(new LinearLayoutManager(RuntimeEnvironment.getApplication(),
                LinearLayoutManager.HORIZONTAL, false), new LayoutManagerItemDecoration(LinearLayoutManager.HORIZONTAL, 10));
        // The first item gets spacing only on its right.
        assertEquals(new Rect(0, 0, 10, 0), offsets(list, 0));
        // The last item, position 6, has a top of 0, like the others.
        assertEquals(0, offsets(list, 6).top);
    }

    /** Seven 20px rows, laid out in a 400px square. */
    private static RecyclerView laidOut(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(20, 20));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        // Measuring exactly, then laying out, makes the layout manager attach the children; before
        // that, findViewByPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        return list;
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        // Fills rect with the insets every decoration adds for this child. It needs a laid-out
        // child, and the position must have one.
        list.getLayoutManager().calculateItemDecorationsForChild(list.getLayoutManager().findViewByPosition(position), rect);
        return rect;
    }
}
