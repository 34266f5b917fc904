/*
 * Starts loading the next page when a list scrolled by a linear layout manager reaches its last
 * item. This happens only while the subclass reports it is neither loading nor on the last page.
 * The subclass supplies that state and the load action, and the listener reads them on every
 * scroll event.
 */
package com.selnemex.kumarjewels.Custom;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PVPaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager  layoutManager;

    protected PVPaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 5 children shown from position 15 out of 20 items gives 15 + 5 >= 20, so
            // loading starts. A first position of -1, meaning no visible item, never triggers it.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();
    public abstract int getTotalPageCount();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
