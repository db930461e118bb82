/*
 * Spaces RecyclerView grid items so that the outer edges and the gaps between cells each get one
 * spacing value.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class Decorations {

    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int spanCount;

        public SpacingItemDecoration(final int spacing, final int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(
                final Rect outRect,
                final View view,
                final RecyclerView parent,
                final RecyclerView.State state
        ) {
            final int position = parent.getChildAdapterPosition(view);
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Only the first row gets top spacing and only the first column gets left spacing, so
            // gaps never double. With spanCount 3, position 3 gets left but no top, and position 4
            // gets neither. A spanCount of zero makes the modulo below throw ArithmeticException.
            if (position < spanCount) {
                outRect.top = spacing;
            }

            if ((position % spanCount) == 0) {
                outRect.left = spacing;
            }
        }
    }
}
