package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A simple AdapterDataObserver class that shows the empty view while the adapter has no items and hides it otherwise
 */
public class EmptyViewObserver extends RecyclerView.c_2
{
    private final RecyclerView.a_2 adapter;
    private final View emptyView;

    public EmptyViewObserver(RecyclerView.a_2 adapter, View emptyView)
    {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    /**
     * Every change callback runs the same update, because only the total count matters, not the
     * changed range.
     */
    @Override public void a()
    {
        super.a();
        // The count is read fresh from the adapter, not worked out from the positions passed in.
        updateEmptyView(adapter.a());
    }

    @Override public void a(int positionStart, int itemCount)
    {
        super.a(positionStart, itemCount);
        updateEmptyView(adapter.a());
    }

    @Override public void a(int positionStart, int itemCount, Object payload)
    {
        super.a(positionStart, itemCount, payload);
        updateEmptyView(adapter.a());
    }

    @Override public void b(int positionStart, int itemCount)
    {
        super.b(positionStart, itemCount);
        updateEmptyView(adapter.a());
    }

    @Override public void c(int position, int itemCount)
    {
        super.c(position, itemCount);
        updateEmptyView(adapter.a());
    }

    private void updateEmptyView(int itemCount)
    {
        // Zero items shows the empty view; any item hides it.
        emptyView.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }
}
