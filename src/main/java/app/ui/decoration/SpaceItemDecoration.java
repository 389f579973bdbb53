/*
 * Gives every RecyclerView item equal padding on each side, set either in pixels or from dimension
 * resources.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
* ItemDecoration for RecyclerView to have a space between items 
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpacing;
    public int verticalSpacing;

    public SpaceItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    public SpaceItemDecoration(@NonNull Context context, @DimenRes int verticalSpacingRes, @DimenRes int horizontalSpacingRes) {
        // getDimensionPixelSize converts each resource to whole pixels for the current display
        // density.
        this(context.getResources().getDimensionPixelSize(verticalSpacingRes), context.getResources().getDimensionPixelSize(horizontalSpacingRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Left and right get horizontalSpacing, and top and bottom get verticalSpacing, so
        // neighbouring items are separated by twice the value. With verticalSpacing 8, rows sit 16
        // px apart and the first row sits 8 px from the top.
        outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
    }
}
