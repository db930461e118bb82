/*
 * Image grid built on ItemPickerFragment. It sets the shared adapter up for multi-selection, lays
 * items out in a grid whose column count comes from resources, and supplies ImageLoader as the
 * media loader. In action mode, the share item sends the selected uris out through a share intent,
 * and the delete item hands the selected items to the loader. Subclasses can override onItemClick;
 * the scan callbacks do nothing here.
 */
package ab.mediapicker;

import app.share.ShareIntents;
import app.ui.CollectionUtils;
import app.ui.Decorations;
import app.ui.Transformer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Fragment which enables user to pick one or many images of the device
 */
public abstract class ImagePickerFragment extends ItemPickerFragment<ImageItem> {

    /**
     * The default of 3 columns holds until onCreate reads R.integer.span_count_images;
     * setupRecycler runs later, from onViewCreated.
     */
    private int spanCount = 3;
    private ShareIntents shareIntents;

    public ImagePickerFragment() {

        // ItemPickerFragment's constructor has already installed pre-click listeners on the same
        // adapter. This click listener routes clicks to onItemClick, and a long click selects an
        // item.
        adapter.withSelectable(true)
                .withMultiSelect(true)
                .withOnClickListener(new OnClickListener<ImageItem>() {
                          @Override
                          public boolean onClick(View v, IAdapter<ImageItem> adapter, ImageItem item, int position) {
                              return ImagePickerFragment.this.onItemClick(item.getUri(), position);
                          }
                      }
                )
                .withSelectOnLongClick(true);
    }

    protected boolean onItemClick(Uri uri, int position) {
        // By default a click toggles the selection at that position and reports the click as
        // handled.
        adapter.toggleSelection(position);
        return true;
    }

    @Override
    BaseMediaLoader<ImageItem> createMediaLoader() {
        return createImageLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        spanCount = getContext().getResources().getInteger(R.integer.span_count_images);
        // Built from the application context, so it does not keep the activity.
        shareIntents = new ShareIntents(getActivity().getApplicationContext());
    }

    @Override
    int getMenuResId() {
        return R.menu.action_mode_images;
    }

    @Override
    void setupRecycler() {
        /* set up layout manager */
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));

        // Converts 2 dp to pixels. Example: at a density of 3.0 this gives 6 px of spacing between
        // cells.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new Decorations.SpacingItemDecoration(spacing, spanCount));
    }

    BaseMediaLoader<ImageItem> createImageLoader() {
        return new ImageLoader(getActivity(), this);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            return shareSelected(adapter.getSelectedItems());
        } else if (id == R.id.delete) {
            return deleteSelected(adapter.getSelectedItems());
        } else {
            // Any other action item is reported as handled without doing anything.
            return true;
        }
    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanCompleted(File path, Uri uri) {

    }

    protected Collection<Uri> getSelectedUris() {
        return CollectionUtils.transform(adapter.getSelectedItems(), new Transformer<ImageItem, Uri>() {
            @Override
            public Uri apply(ImageItem from) {
                return from.getUri();
            }
        });
    }

    /**
     * A null or empty set gives an empty list rather than null; the ArrayList copy is the form
     * shareImages takes.
     */
    private ArrayList<Uri> toUris(Set<ImageItem> items) {
        Collection<Uri> uris = new ArrayList<>();

        if (!CollectionUtils.isNullOrEmpty(items)) {
            uris = CollectionUtils.transform(items, new Transformer<ImageItem, Uri>() {
                @Override
                public Uri apply(ImageItem item) {
                    return item.getUri();
                }
            });
        }

        return new ArrayList<>(uris);
    }

    private boolean shareSelected(Set<ImageItem> items) {
        ArrayList<Uri> images = toUris(items);
        // With no uris, no activity is started, but the action still counts as handled.
        if (!CollectionUtils.isNullOrEmpty(images)) {
            startActivity(shareIntents.shareImages(images));
        }

        return true;
    }

    private boolean deleteSelected(Set<ImageItem> items) {
        if (!CollectionUtils.isNullOrEmpty(items)) {
            // Deletion runs through the loader, which reports start, progress and completion back
            // through the MediaView methods.
            loader.deleteItems(getActivity().getApplicationContext(), items);
        }

        return true;
    }
}
