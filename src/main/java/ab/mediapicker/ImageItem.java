/*
 * Adapter item for one image in the picker grid, identified by its content uri and ordered by
 * modification time. bindView loads a centre-cropped thumbnail and shows selection by shrinking
 * the image and revealing a mark. unbindView cancels the load and the animations so that a
 * recycled holder starts clean. equals, hashCode and the adapter identifier all come from the uri,
 * so BaseMediaLoader's diff and the fragment's duplicate check treat two items for the same uri as
 * one.
 */
package ab.mediapicker;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Representation of image
 * {@link #compareTo(ImageItem)} is here necessary for sorting
 */
class ImageItem extends AbstractItem<ImageItem, ImageItem.ImageViewHolder> implements Comparable<ImageItem> {

    private final Uri uri;

    private final Drawable placeholder;

    /**
     * Value read from the media store date column; it drives the sort order and is printed by
     * toString as a Date.
     */
    private final long modified;

    ImageItem(Drawable placeholder, Uri uri, long modified) {
        this.placeholder = placeholder;
        this.uri = uri;
        this.modified = modified;
        // The identifier follows the uri, so a saved selection finds its items after recreation.
        withIdentifier(uri.hashCode());
    }

    @Override
    public int getType() {
        return R.id.adapter_item_image;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image;
    }

    @Override
    public void bindView(ImageViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        Glide
                .with(holder.image.getContext())
                .load(uri)
                .centerCrop()
                .placeholder(placeholder)
                .into(holder.image);

        // A selected item shrinks to 80% over 400 ms. An unselected one snaps back to full scale
        // without animation, because a recycled holder may still be scaled down.
        if (isSelected()) {
            holder.image.animate()
                    .setDuration(400)
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .start();
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.image.setScaleX(1f);
            holder.image.setScaleY(1f);
            // INVISIBLE rather than GONE, so the mark keeps its place in the layout.
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void unbindView(ImageViewHolder holder) {
        super.unbindView(holder);

        Glide.clear(holder.image);
        holder.image.clearAnimation();
        holder.selectedMark.clearAnimation();
    }

    @Override
    public ImageViewHolder getViewHolder(View v) {
        return new ImageViewHolder(v);
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        // Hashes only the uri, matching equals.
        return uri.hashCode();
    }

    /**
     * Sorts newest first: with another.modified 200 and this 100 the result is positive, placing
     * this item after the other.
     */
    @Override
    public int compareTo(ImageItem another) {
        /* higher the value, first the item is displayed */
        return another.modified > modified ? 1 : (another.modified == modified ? 0 : -1);
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal when both are ImageItems with equal uris; the modified time and the
        // placeholder are ignored.
        return other == this || other instanceof ImageItem && ((ImageItem) other).getUri().equals(uri);
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH,
                "ImageItem[uri=%s modified=%s]",
                uri, new Date(modified));
    }


    /**
     * Looks up the image view and the selection mark once for each inflated view.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        View selectedMark;

        ImageViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image_view);
            selectedMark = view.findViewById(R.id.selected);
        }
    }
}
