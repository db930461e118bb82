/*
 * Keeps an empty-state view in step with a RecyclerView adapter. Each overridden change callback
 * rereads the adapter's total item count and shows the view only when that count is zero. It must
 * be registered on the same adapter it was constructed with. The view is not updated until the
 * first notification arrives.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A simple AdapterDataObserver class that shows the empty view while the adapter has no items and hides it otherwise
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver
{
    private final RecyclerView.Adapter adapter;
    private final View emptyView;

    public EmptyViewObserver(RecyclerView.Adapter adapter, View emptyView)
    {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override public void onChanged()
    {
        super.onChanged();
        updateEmptyView(adapter.getItemCount());
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount)
    {
        super.onItemRangeChanged(positionStart, itemCount);
        updateEmptyView(adapter.getItemCount());
    }

    @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
    {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        updateEmptyView(adapter.getItemCount());
    }

    @Override public void onItemRangeInserted(int positionStart, int itemCount)
    {
        super.onItemRangeInserted(positionStart, itemCount);
        updateEmptyView(adapter.getItemCount());
    }

    @Override public void onItemRangeRemoved(int position, int itemCount)
    {
        super.onItemRangeRemoved(position, itemCount);
        updateEmptyView(adapter.getItemCount());
    }

    private void updateEmptyView(int itemCount)
    {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space; for example, a
        // count of 0 shows it and a count of 3 hides it.
        emptyView.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }
}
