package app.ui;

import android.graphics.Color;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.ui.ResourceIds.DimenIds;

/**
 * Helper class to manipulate the supplied ProgressBar
 */
public final class ProgressBarUtils
{
    /**
     * Enables Java's builder pattern creation style. Let the builder help you create the desired progress bar.
     *
     * @param progressBar
     *            Supplied ProgressBar to configure
     */
    public static ProgressBarBuilder wrap(ProgressBar progressBar)
    {
        return new ProgressBarBuilder(progressBar);
    }

    public static class ProgressBarBuilder
    {
        private final ProgressBar progressBar;

        /**
         * Package-private constructor.
         *
         * @param progressBar
         *            Progressbar to be configured
         */
        ProgressBarBuilder(ProgressBar progressBar)
        {
            this.progressBar = progressBar;
        }

        /**
         * Applies a square size and a fixed tint, so it replaces any size or tint set earlier.
         */
        public ProgressBarBuilder showIndeterminate()
        {
            // Sized to menu_item_size on both sides, so it can take the place of a menu item icon.
            int size = progressBar.getContext().getResources().getDimensionPixelSize(DimenIds.menu_item_size);
            applySize(size);

            progressBar.setIndeterminate(true);
            DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), Color.WHITE);

            return this;
        }

        public ProgressBar getProgressBar()
        {
            return progressBar;
        }

        private void applySize(int size)
        {
            // The current layout params are resized, so they keep the type that the parent reads;
            // fresh ViewGroup.LayoutParams stand in only where there are none.
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            if (layoutParams == null)
            {
                layoutParams = new ViewGroup.LayoutParams(size, size);
            }
            layoutParams.width = size;
            layoutParams.height = size;
            progressBar.setLayoutParams(layoutParams);
        }
    }
}
