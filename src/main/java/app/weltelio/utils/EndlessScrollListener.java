/*
 * Scroll listener for RecyclerView paging: on every scroll it reads the last visible position and
 * the item count from the layout manager, and calls the subclass's onLoadMore with the next page
 * number once the end comes within a threshold. A loading flag blocks further requests until the
 * item count grows, so each request must add items before another can fire. A shrinking count
 * resets the page counter.
 */
package app.weltelio.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Number of positions from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true so that the first batch of items, not a scroll, is what enables loading.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;
    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Largest of the per-span last positions; 0 for an empty array.
     */
    public int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }


    // Scroll callback: requests the next page once the last visible item nears the end of the list.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);

            lastVisibleItemPosition = findMax(lastVisibleItemPositions);

        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // The data set shrank, as after a refresh: go back to the starting page and track the new
        // size; an empty list waits for items before loading again.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {

                this.loading = true;
            }
        }
        // New items arrived, so the pending request counts as finished.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Example: with 20 items, position 16 gives 21 > 20 and requests the next page, while
        // position 15 does not.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    /**
     * page counts up from startingPageIndex + 1; totalItemsCount is the size before the new page
     * arrives.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
