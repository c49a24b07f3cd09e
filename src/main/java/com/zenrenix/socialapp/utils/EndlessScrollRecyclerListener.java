/*
 * Scroll listener that asks a subclass for the next page when the list nears its end. On each
 * scroll it reads the item counts from the layout manager. Once fewer than visibleThreshold items
 * remain past the visible window, it raises the page number and calls onLoadMore once. It then
 * waits until the item count grows before it can fire again.
 */
package com.zenrenix.socialapp.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollRecyclerListener extends RecyclerView.OnScrollListener
{
    public static String TAG = "EndlessScrollRecyclerListener";
    int firstVisibleItem, totalItemCount, visibleItemCount;
    private LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    /**
     * loading starts true, so the first scroll only records the initial count. current_page starts
     * at 1, so the first onLoadMore call receives 2.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int current_page = 1;

    public EndlessScrollRecyclerListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        visibleItemCount = view.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With 20 items, 6 visible and the first visible at position 9, the check is 20 - 6 = 14
        // <= 9 + 5 = 14, so page 2 is requested. If a load adds no items, loading stays true and
        // onLoadMore is not called again.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
