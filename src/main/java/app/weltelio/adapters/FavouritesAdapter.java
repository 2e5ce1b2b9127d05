/*
 * Lists favourite cars in a RecyclerView and lets the user delete one. Tapping a row's delete
 * image takes the car out of the local list at once and sends a removal request through
 * AppController's API. Each request is held in a CompositeDisposable. When the adapter is detached
 * from its RecyclerView, dispose cancels any request still pending and drops the context.
 */
package app.weltelio.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.databinding.FavouriteItemBaseBinding;
import app.weltelio.model.ApiResponse;
import app.weltelio.model.CarSearch.CarItem;
import app.weltelio.utils.AppController;
import app.weltelio.views.favourite.FavouriteItemViewModel;
import app.weltelio.webServices.UserPrefs;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {

    /**
     * Used for the API controller and the error toast; dispose sets it to null.
     */
    Context context;
    private List<CarItem> favourites = Collections.emptyList();
    /**
     * Collects every removal request so that clearDisposables can cancel them all together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    UserPrefs userPrefs;
    /**
     * Holds only the binding of the most recently created row; each holder keeps its own binding,
     * and that is the one bindItem uses.
     */
    FavouriteItemBaseBinding binding;

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, final int position) {

        bindItem(holder, position);

    }

    public FavouritesAdapter(Context context) {
        this.context = context;
        // UserPrefs is built once here and supplies the user id sent with each removal.
        this.userPrefs = new UserPrefs(context);
    }

    public FavouriteViewHolder createHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.favourite_item, parent, false);
        return new FavouriteViewHolder(binding);
    }

    public void bindItem(final FavouriteViewHolder holder, final int position) {
        holder.bind(favourites.get(position));
        // Each bind replaces the previous listener on this view, so a click always acts for the
        // holder it was set on.
        holder.binding.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the bound position goes stale once an earlier item is removed
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The car id is read before the item leaves the list, because removing first would
                // shift the next car into that index. The list passed to setFavourites must
                // support remove; a fixed-size or unmodifiable list throws
                // UnsupportedOperationException here.
                removeFavourite(String.valueOf(favourites.get(current).carId));
                favourites.remove(current);
                // notifyItemRemoved, rather than a full refresh, animates only the removed row
                // out, and later rows move up one position.
                notifyItemRemoved(current);
            }
        });

    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        dispose();
    }

    public void setFavourites(List<CarItem> favourites) {
        this.favourites = favourites;
        notifyDataSetChanged();
    }
    public void removeFavourite(String carId){
        // Requires that dispose has not run, since this reads context here and adds to disposables
        // below, and dispose sets both to null.
        AppController controller = AppController.getInstance(context);
        // The request runs on the controller's work scheduler and its result is delivered on the
        // main thread. A failed removal on the server is told to the user; the local list stays
        // out of step.
        Disposable d = controller.getApi().addOrRemoveFavourite(userPrefs.getUserId(),
                carId)
                .subscribeOn(controller.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                               @Override
                               public void accept(ApiResponse response) throws Exception {
                                   if (response.status.equals("success")){

                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(context, context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        });
        disposables.add(d);

    }

    /**
     * isDisposed prevents a second dispose, and the null check covers the field after dispose has
     * cleared it.
     */
    private void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Cancels pending requests first, then drops the disposables and the context, so the adapter
     * holds no request afterwards.
     */
    public void dispose() {
        clearDisposables();
        disposables = null;
        context = null;
    }
    public static class FavouriteViewHolder extends RecyclerView.ViewHolder {

        FavouriteItemBaseBinding binding;

        public FavouriteViewHolder(FavouriteItemBaseBinding binding) {
            // The row's root view is the binding's itemLayout.
            super(binding.itemLayout);
            this.binding = binding;
        }

        /**
         * Creates the view model on a holder's first bind and afterwards hands it the new car, so
         * a recycled row keeps one view model.
         */
        void bind(CarItem car) {
            if (this.binding.getItem() == null) {
                this.binding.setItem(new FavouriteItemViewModel(car, this.itemView.getContext()));
            } else {
                this.binding.getItem().setCar(car);
            }
        }

    }
}
