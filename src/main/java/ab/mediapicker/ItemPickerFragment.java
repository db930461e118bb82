/*
 * Base fragment for a selectable list of media items. It owns the adapter, the loader and the
 * action-mode controller, and acts as the MediaView the loader reports to. Loading starts in
 * onResume once the external-storage write permission is granted. Results replace the adapter's
 * contents and are sorted with the items' compareTo. On the first load after recreation, the saved
 * selection is restored, action mode restarts and the list scrolls to a selected item. Clicks pass
 * through the action-mode controller first, which decides whether they change the selection.
 */
package ab.mediapicker;

import app.ui.ActionModeController;
import app.ui.EmptyViewObserver;
import app.ui.FragmentUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * Fragment which displays a list of specific view items. Takes care of loading items and managing
 * action modes
 */
abstract class ItemPickerFragment<T extends IItem & Comparable<? super T>> extends Fragment implements
        MediaView<T>, ActionMode.Callback {

    /**
     * Set in onViewCreated; setLoading and onItemsCleared use it.
     */
    protected ProgressBar progressBar;
    /**
     * Created with the fragment and outlives view recreation; click listeners and the comparator
     * are set up in the constructor.
     */
    final FastItemAdapter<T> adapter = new FastItemAdapter<>();
    /**
     * Created in onCreate by the subclass's createMediaLoader.
     */
    MediaLoader<T> loader;

    RecyclerView recyclerView;
    /**
     * Created in onCreate and used by the click listeners set in the constructor.
     */
    private ActionModeController<T> actionModeHelper;
    private final Comparator<T> comparator;
    /**
     * The restored bundle is kept until the first onItemsLoaded, because selections can only be
     * restored once the adapter holds items. It is cleared afterwards so that later loads don't
     * restore it again.
     */
    private Bundle savedState;

    ItemPickerFragment() {

        /* set listener for item clicks */
        adapter.withOnPreClickListener(new OnClickListener<T>() {
            @Override
            public boolean onClick(View v, IAdapter<T> adapter, T item, int position) {
                // When the controller handles the click, subclasses get the new selection count
                // through onSelectionChanged. The returned flag tells the adapter whether this
                // click has been consumed.
                boolean isHandled = actionModeHelper.handleItemClick(item, position);
                if (isHandled) {
                    onSelectionChanged(ItemPickerFragment.this.adapter.getSelectedItems().size());
                }

                return isHandled;
            }
        })
                .withOnPreLongClickListener(new OnLongClickListener<T>() {
                    @Override
                    public boolean onLongClick(View v, IAdapter<T> adapter, T item, int position) {
                        boolean isHandled = actionModeHelper.handleItemLongClick(position);
                        if (isHandled) {
                            onSelectionChanged(ItemPickerFragment.this.adapter.getSelectedItems().size());
                        }
                        return isHandled;
                    }
                });

        comparator = new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                // Uses T's own ordering; for ImageItem that puts the newest items first.
                return lhs.compareTo(rhs);
            }
        };
    }

    abstract int getMenuResId();

    abstract MediaLoader<T> createMediaLoader();

    abstract void setupRecycler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller gets the AppCompatActivity host, the adapter and the subclass's menu, and
        // this fragment as the action mode callback.
        actionModeHelper = new ActionModeController<>((AppCompatActivity) getActivity(),
                adapter,
                getMenuResId(),
                this,
                R.color.actionModeColorPrimaryDark);

        loader = createMediaLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pick_items, container, false /* attachToRoot */);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* set up views */
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        /* set up recycler view */
        TextView emptyView = (TextView) view.findViewById(R.id.label_no_items);
        // The observer shows or hides emptyView as the adapter's content changes.
        adapter.registerAdapterDataObserver(new EmptyViewObserver(adapter, emptyView));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The subclass sets the layout manager and decorations before the adapter is attached.
        setupRecycler();

        /* set the adapter */
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only stored here, because the adapter is still empty at this point.
        savedState = savedInstanceState;
    }

    @Override
    public void onItemsLoaded(List<T> items) {
        // Results can arrive after the fragment is no longer usable; in that case they are
        // dropped.
        if (!FragmentUtils.isFragmentUsable(this)) {
            return;
        }

        loader.updateItems(adapter, items);
        sortItems();

        if (savedState != null) {
            adapter.withSavedInstanceState(savedState);
            savedState = null;

            // Restarts action mode so that a restored selection shows its menu again.
            actionModeHelper.start();

            /* scroll to a selected item after restoring the state */
            if (!adapter.getSelections().isEmpty()) {
                // Takes whichever selected item the set's iterator yields first and scrolls to its
                // position.
                int position = adapter.getAdapterPosition(adapter.getSelectedItems().iterator().next());
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs on every resume, so each resume with the permission reloads, and
        // updateItems then diffs against what is already shown.
        boolean hasPermission = PermissionChecker.checkSelfPermission(
                getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;

        if (hasPermission) {
            loadImages();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (FragmentUtils.isFragmentUsable(this)) {
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemAdded(final T item) {
        if (FragmentUtils.isFragmentUsable(this)) {
            List<T> items = adapter.getAdapterItems();

            // indexOf relies on equals, so an ImageItem with the same uri is not added twice.
            if (items.indexOf(item) == -1) {
                adapter.add(item);
                sortItems();
            } else {
                Timber.d("item=%s already present in adapter", item);
            }
        }
    }

    @Override
    public void onItemsCleared() {
        if (FragmentUtils.isFragmentUsable(this)) {
            progressBar.setVisibility(View.GONE);
            // Once deletion finishes, the selected items are removed from the adapter and action
            // mode is closed.
            adapter.deleteAllSelectedItems();
            actionModeHelper.finish();
        }
    }

    /**
     * FastItemAdapter takes no comparator, so its items are put back in the comparator's order
     * after each change.
     */
    private void sortItems() {
        List<T> items = new ArrayList<>(adapter.getAdapterItems());
        Collections.sort(items, comparator);
        // setNewList replaces the whole list, so every item is re-sorted each time.
        adapter.setNewList(items);
    }

    protected void finishActionMode() {
        actionModeHelper.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the selection state that withSavedInstanceState reads back in onItemsLoaded.
        adapter.saveInstanceState(outState);
        Timber.d("Saving adapter's instance state");
    }

    /**
     * Empty hook that subclasses override to react to the number of selected items.
     */
    protected void onSelectionChanged(int amount) {

    }

    protected void scanFile(File file) {
        loader.scanFile(getActivity(), file);
    }

    protected void loadImages() {
        loader.loadImages(getActivity());
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode be created.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
}
