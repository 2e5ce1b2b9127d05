/*
 * Abstract binding that keeps final references to the progress bar and results list, plus a
 * protected favourites list view model that concrete subclasses store through setResultsModel.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import app.weltelio.views.favourite.FavouriteListViewModel;

/**
 * Base for the favourites layout: a progress bar over a recycler view.
 */
public abstract class FavouriteBaseBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final RecyclerView resultsList;
  protected FavouriteListViewModel resultsModel;
  /**
   * The local field count goes straight to ViewDataBinding; FavouriteBinding passes 1, for the
   * single observable it watches.
   */
  protected FavouriteBaseBinding(
    DataBindingComponent _bindingComponent,
    View _root, 
    int _localFieldCount,
    ProgressBar progressBar,
    RecyclerView resultsList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.resultsList = resultsList;
  }
  public abstract void setResultsModel(FavouriteListViewModel resultsModel);
}
