/*
 * Gives every RecyclerView item the same 5 dp margin on all four sides.
 */
package android.support.v7.app.ActionBarActivity.util;

import android.graphics.Rect;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An even 5 dp gap around each home card.
 */
public class FunctionItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted on every call, so it follows the current density. Two neighbouring items end
        // up 10 dp apart, 5 dp from each.
        int gap = DisplayUtils.dpToPx(5.0F);
        outRect.set(gap, gap, gap, gap);
    }
}
