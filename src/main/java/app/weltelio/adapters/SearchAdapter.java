/*
 * Shows car search results in a RecyclerView, one data-bound search_result_item row per car.
 * setResults swaps in the list and redraws everything, and each bind gives the row's view model
 * the car at that position.
 */
package app.weltelio.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.CarItemBaseBinding;
import app.weltelio.model.CarSearch.CarItem;
import app.weltelio.views.results.CarItemViewModel;

import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    /**
     * Empty until setResults runs, so nothing binds before the first result list arrives.
     */
    private List<CarItem> results = Collections.emptyList();

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        bindItem(holder, position);

    }

    public SearchViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        CarItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.search_result_item, parent, false);
        return new SearchViewHolder(binding);
    }

    public void bindItem(SearchViewHolder holder, int position) {
        holder.bind(results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Keeps the caller's list itself and rebinds every row, since no difference between the old
     * and new lists is computed.
     */
    public void setResults(List<CarItem> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        CarItemBaseBinding binding;

        public SearchViewHolder(CarItemBaseBinding binding) {
            super(binding.itemLayout);
            this.binding = binding;
        }

        /**
         * Creates a CarItemViewModel on a holder's first bind and reuses it with the new car after
         * recycling.
         */
        void bind(CarItem item) {
            if (this.binding.getItem() == null) {
                this.binding.setItem(new CarItemViewModel(item, this.itemView.getContext()));
            } else {
                this.binding.getItem().setItem(item);
            }
        }

    }
}
