package app.ui;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.lang.ref.WeakReference;

import app.ui.ActionModeIds;
import app.ui.ViewIds;

/**
 * This is a simple action mode controller for {@code FastAdapter}. Uses the adapters item selection mechanism, so
 * selecting items is handled automatically for us. This act as glue between action mode for simple handling of this
 * mode.
 *
 * @param <T>
 *            Type of item to be stored in this adapter
 */
public class ActionModeController<T extends com.mikepenz.a.l>
{
    private final WeakReference<android.support.v7.app.c_2> activityRef;
    /**
     * Held weakly, so the caller must keep its own reference to the callback for as long as the
     * action mode can run.
     */
    private final WeakReference<android.support.v7.view.b_2.a_2> callbackRef;

    private final com.mikepenz.a.b.a.a_2<T> adapter;
    private final int statusBarColor;
    private final int menuResId;

    private final com.mikepenz.b.a_2 actionMode;

    public ActionModeController(android.support.v7.app.c_2 activity, com.mikepenz.a.b.a.a_2<T> adapter, int menuResId,
                                android.support.v7.view.b_2.a_2 actionModeCallback, int statusBarColorResId)
    {
        activityRef = new WeakReference<>(activity);
        this.adapter = adapter;
        callbackRef = new WeakReference<>(actionModeCallback);
        // Resolved once here, so later theme or resource changes are not picked up.
        statusBarColor = ContextCompat.getColor(activity, statusBarColorResId);
        this.menuResId = menuResId;

        actionMode = new com.mikepenz.b.a_2(adapter, ActionModeIds.action_mode, new android.support.v7.view.b_2.a_2()
        {
            // Saved when the mode is created and restored when it is destroyed, so creation must
            // come before destruction.
            private int originalStatusBarColor;

            @Override public boolean a(android.support.v7.view.b_2 mode, Menu menu)
            {
                // The status bar colour can only be read and set from Lollipop on. Older versions
                // keep their colour unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    final Window window = activityRef.get().getWindow();
                    originalStatusBarColor = window.getStatusBarColor();
                    window.setStatusBarColor(statusBarColor);
                }

                // The menu is inflated before the caller's callback runs, so the callback already
                // sees these items.
                mode.a().inflate(menuResId, menu);

                return callbackRef.get().a(mode, menu);
            }

            @Override public boolean b(android.support.v7.view.b_2 mode, Menu menu)
            {
                return callbackRef.get().b(mode, menu);
            }

            @Override public boolean a(android.support.v7.view.b_2 mode, MenuItem item)
            {
                boolean finished = false;

                if (item.getItemId() == ViewIds.all)
                {
                    final int numItems = adapter.p().size();
                    // Counted once before the loop, so clicks made during the loop cannot switch
                    // between the two modes.
                    final int numSelectedItems = adapter.j().size();

                    for (int i = 0; i < numItems; i++)
                    {
                        // If everything is selected, every item is clicked; otherwise only
                        // unselected positions are. With 5 items and 2 selected, 3 clicks are
                        // sent; with all 5 selected, 5 are.
                        if (numSelectedItems == numItems || !adapter.j().contains(i))
                        {
                            T item1 = adapter.e(i);
                            handleItemClick(item1, i);
                        }
                    }
                    // The select-all item is never passed on to the caller's callback.
                    finished = true;
                }

                else
                {
                    finished = callbackRef.get().a(mode, item);
                }

                return finished;
            }

            @Override public void a(android.support.v7.view.b_2 mode)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    activityRef.get().getWindow().setStatusBarColor(originalStatusBarColor);
                }

                callbackRef.get().a(mode);
            }
        });
    }

    /**
     * Finishes the actionmode
     */
    public void finish()
    {
        final android.support.v7.view.b_2 actionModeInstance = actionMode.a();
        // A finish with no active mode is tolerated and only recorded, not thrown.
        if (actionModeInstance != null)
        {
            actionModeInstance.c();
        }
        else
        {
            c.a.a_2.e("finish called when action mode was null");
        }
    }

    public void start()
    {
        actionMode.a(activityRef.get());
    }

    /**
     * Handles the item click
     *
     * @param item
     *            Item to be processed
     * @param position
     *            Position of item in adapter
     * @return True if consumed
     */
    public boolean handleItemClick(T item, int position)
    {
        final boolean result = actionMode.b();
        if (result)
        {
            // The adapter's selection at position is touched only when result is true and this
            // lookup returns null.
            final Object idp = actionMode.a(item);
            if (idp == null)
            {
                adapter.j(position);
            }
        }

        c.a.a_2.b("onPreClick: pos=%d result=%b", position, result);
        return result;
    }

    public boolean isSelectedAt(int position)
    {
        return actionMode.a(activityRef.get(), position) != null;
    }
}
