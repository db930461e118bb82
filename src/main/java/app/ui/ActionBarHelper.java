package app.ui;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Provides convenience methods for working with ActionBar
 */
public final class ActionBarHelper
{
    /**
     * Enables Java's builder pattern creation style. Let the builder help you put together the ActionBar.
     *
     * @param activity
     *            Activity to which the actionbar will be modified
     */
    public static ActionBarBuilder with(AppCompatActivity activity)
    {
        return new ActionBarBuilder(activity);
    }

    /**
     * Handle normally the item selection if its home icon
     *
     * @param activity
     *            Activity owning the actionbar
     * @param item
     *            Item that was selected
     * @return True if handled, false otherwise
     */
    public static boolean onHomeItemSelected(Activity activity, MenuItem item)
    {
        boolean isHandled = false;
        // Only the home (up) item is consumed, and it acts like the back button. Every other item
        // returns false so the caller can handle it.
        if (item.getItemId() == android.R.id.home)
        {
            activity.onBackPressed();
            isHandled = true;
        }

        return isHandled;
    }

    /**
     * Builder for ActionBar. Uses Java's builder pattern implementation.
     */
    public static class ActionBarBuilder
    {
        private final ActionBar actionBar;

        private ActionBarBuilder(AppCompatActivity activity)
        {
            // The action bar is looked up once, when the builder is created.
            actionBar = activity.getSupportActionBar();
        }

        public ActionBarBuilder enableHomeUp()
        {
            // Activities without an action bar make this a no-op, but the chain still continues.
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            return this;
        }
    }
}
