/*
 * Connects FastAdapter's ActionModeHelper to a caller-supplied ActionMode.Callback, adding menu
 * inflation, status bar recoloring and a select-all toggle. The constructor builds an inner
 * callback that the helper drives. On create it saves the window's status bar color, applies the
 * configured one and inflates the menu before delegating; on destroy it restores the color and
 * delegates. The activity and caller callback are held only weakly and dereferenced directly, so
 * callers must keep both strongly reachable while the mode is active. List clicks go to
 * handleItemClick and long clicks to handleItemLongClick, while start and finish open and close
 * the mode through the helper.
 */
package app.ui;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;

import java.lang.ref.WeakReference;

import app.ui.ResourceIds.ActionModeIds;
import app.ui.ResourceIds.ViewIds;

import timber.log.Timber;

/**
 * This is a simple action mode controller for {@code FastAdapter}. Uses the adapters item selection mechanism, so
 * selecting items is handled automatically for us. This act as glue between action mode for simple handling of this
 * mode.
 *
 * @param <T>
 *            Type of item to be stored in this adapter
 */
public class ActionModeController<T extends IItem>
{
    private final WeakReference<AppCompatActivity> activityRef;
    private final WeakReference<ActionMode.Callback> callbackRef;

    private final FastItemAdapter<T> adapter;
    private final int statusBarColor;
    private final int menuResId;

    private final ActionModeHelper<T> actionModeHelper;

    public ActionModeController(AppCompatActivity activity, FastItemAdapter<T> adapter, int menuResId,
                                ActionMode.Callback actionModeCallback, int statusBarColorResId)
    {
        activityRef = new WeakReference<>(activity);
        this.adapter = adapter;
        callbackRef = new WeakReference<>(actionModeCallback);
        // Resolved to a color value once here; the inner callback applies this value, not the
        // resource id.
        statusBarColor = ContextCompat.getColor(activity, statusBarColorResId);
        this.menuResId = menuResId;

        actionModeHelper = new ActionModeHelper<>(adapter, ActionModeIds.action_mode, new ActionMode.Callback()
        {
            // Written in onCreateActionMode and read in onDestroyActionMode, so it is only
            // meaningful when create ran first on Lollipop or later.
            private int originalStatusBarColor;

            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    final Window window = activityRef.get().getWindow();
                    originalStatusBarColor = window.getStatusBarColor();
                    window.setStatusBarColor(statusBarColor);
                }

                // The menu is inflated before delegating so the caller's onCreateActionMode can
                // already find and adjust its items.
                mode.getMenuInflater().inflate(menuResId, menu);

                return callbackRef.get().onCreateActionMode(mode, menu);
            }

            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return callbackRef.get().onPrepareActionMode(mode, menu);
            }

            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                boolean finished = false;

                if (item.getItemId() == ViewIds.all)
                {
                    final int numItems = adapter.getAdapterItems().size();
                    // Counted once before the loop, so the choice between selecting and clearing
                    // cannot flip while items are being toggled.
                    final int numSelectedItems = adapter.getSelections().size();

                    for (int i = 0; i < numItems; i++)
                    {
                        // If all items are selected, every item is clicked and toggled off;
                        // otherwise only unselected ones are clicked. Example: 5 items with
                        // positions 0 and 3 selected clicks 1, 2 and 4, leaving all 5 selected.
                        if (numSelectedItems == numItems || !adapter.getSelections().contains(i))
                        {
                            handleItemClick(adapter.getAdapterItem(i), i);
                        }
                    }
                    finished = true;
                }

                else
                {
                    // Any other menu item is passed to the caller's callback, and its result is
                    // returned unchanged.
                    finished = callbackRef.get().onActionItemClicked(mode, item);
                }

                return finished;
            }

            @Override public void onDestroyActionMode(ActionMode mode)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    // Restores the color saved in onCreateActionMode.
                    activityRef.get().getWindow().setStatusBarColor(originalStatusBarColor);
                }

                callbackRef.get().onDestroyActionMode(mode);
            }
        });
    }

    /**
     * Finishes the actionmode
     */
    public void finish()
    {
        // Null when no mode is active, which is logged as an error instead of throwing.
        final ActionMode actionModeInstance = actionModeHelper.getActionMode();
        if (actionModeInstance != null)
        {
            actionModeInstance.finish();
        }
        else
        {
            Timber.e("finish called when action mode was null");
        }
    }

    public void start()
    {
        // Lets the helper reconcile the action mode with the adapter's current selections for this
        // activity.
        actionModeHelper.checkActionMode(activityRef.get());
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
        // When no action mode is active this returns false without touching the selection, so the
        // caller handles the click normally.
        final boolean result = actionModeHelper.isActive();
        if (result)
        {
            // The adapter's selection at position is toggled only when result is true and the
            // helper returns null, leaving the click to this controller.
            final Boolean handled = actionModeHelper.onClick(item);
            if (handled == null)
            {
                adapter.toggleSelection(position);
            }
        }

        Timber.d("onPreClick: pos=%d result=%b", position, result);
        return result;
    }

    public boolean handleItemLongClick(int position)
    {
        // A non-null result from the helper means it consumed the long click, which is reported as
        // true.
        return actionModeHelper.onLongClick(activityRef.get(), position) != null;
    }
}
