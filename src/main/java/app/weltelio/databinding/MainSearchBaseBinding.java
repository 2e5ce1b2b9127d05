/*
 * Abstract binding that holds final references to every view of a search form: city spinners, date
 * and time texts and their rows, price, year and mileage labels, the age input, two checkboxes,
 * the filter icon, and the header and advanced panels. The views are fixed once at construction.
 * The bound presenter and contract live in protected fields that subclasses assign through the
 * abstract setters.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.weltelio.views.filters.SearchContract;
import app.weltelio.views.filters.SearchPresenter;

/**
 * Base for the home search layout: pick-up and return city, GPS location, dates and times, and
 * the driver age.
 */
public abstract class MainSearchBaseBinding extends ViewDataBinding {
  public final AppCompatCheckBox ageCheckbox;
  public final AppCompatCheckBox sameCityCheckbox;
  public final AppCompatEditText ageInput;
  public final AppCompatTextView minPriceLabel;
  public final AppCompatTextView maxPriceLabel;
  public final AppCompatTextView yearLabel;
  public final AppCompatTextView mileageLabel;
  public final ImageView filterIcon;
  /**
   * Rows are held separately from the text views inside them, so a subclass can address a whole
   * row or just its value.
   */
  public final LinearLayout sortRow;
  public final LinearLayout priceRow;
  public final LinearLayout yearRow;
  public final LinearLayout fromDateRow;
  public final LinearLayout toDateRow;
  public final LinearLayout modelRow;
  public final LinearLayout fromTimeRow;
  public final LinearLayout toTimeRow;
  public final RelativeLayout advancedPanel;
  public final RelativeLayout headerPanel;
  public final AppCompatSpinner fromCitySpinner;
  public final AppCompatSpinner toCitySpinner;
  public final AppCompatTextView fromDateText;
  public final AppCompatTextView toDateText;
  public final AppCompatTextView fromTimeText;
  public final AppCompatTextView toTimeText;
  /**
   * The filter model is typed as the concrete SearchPresenter and the sort model only as
   * SearchContract, so the two setters accept different types.
   */
  protected SearchPresenter filterViewModel;
  protected SearchContract sortViewModel;
  /**
   * Arguments follow field order and each view is assigned exactly once; _localFieldCount passes
   * straight to ViewDataBinding as the number of observables a subclass may watch.
   */
  protected MainSearchBaseBinding(
    DataBindingComponent _bindingComponent,
    View _root, 
    int _localFieldCount,
    AppCompatCheckBox ageCheckbox,
    AppCompatCheckBox sameCityCheckbox,
    AppCompatEditText ageInput,
    AppCompatTextView minPriceLabel,
    AppCompatTextView maxPriceLabel,
    AppCompatTextView yearLabel,
    AppCompatTextView mileageLabel,
    ImageView filterIcon,
    LinearLayout sortRow,
    LinearLayout priceRow,
    LinearLayout yearRow,
    LinearLayout fromDateRow,
    LinearLayout toDateRow,
    LinearLayout modelRow,
    LinearLayout fromTimeRow,
    LinearLayout toTimeRow,
    RelativeLayout advancedPanel,
    RelativeLayout headerPanel,
    AppCompatSpinner fromCitySpinner,
    AppCompatSpinner toCitySpinner,
    AppCompatTextView fromDateText,
    AppCompatTextView toDateText,
    AppCompatTextView fromTimeText,
    AppCompatTextView toTimeText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageCheckbox = ageCheckbox;
    this.sameCityCheckbox = sameCityCheckbox;
    this.ageInput = ageInput;
    this.minPriceLabel = minPriceLabel;
    this.maxPriceLabel = maxPriceLabel;
    this.yearLabel = yearLabel;
    this.mileageLabel = mileageLabel;
    this.filterIcon = filterIcon;
    this.sortRow = sortRow;
    this.priceRow = priceRow;
    this.yearRow = yearRow;
    this.fromDateRow = fromDateRow;
    this.toDateRow = toDateRow;
    this.modelRow = modelRow;
    this.fromTimeRow = fromTimeRow;
    this.toTimeRow = toTimeRow;
    this.advancedPanel = advancedPanel;
    this.headerPanel = headerPanel;
    this.fromCitySpinner = fromCitySpinner;
    this.toCitySpinner = toCitySpinner;
    this.fromDateText = fromDateText;
    this.toDateText = toDateText;
    this.fromTimeText = fromTimeText;
    this.toTimeText = toTimeText;
  }
  /**
   * Abstract, so each concrete binding decides how storing the presenter marks its bindings dirty
   * and requests a rebind, as FavouriteBinding does for its model.
   */
  public abstract void setFilterViewModel(SearchPresenter filterViewModel);
  /**
   * Likewise left to the subclass; nothing here ties the sort contract to the filter presenter.
   */
  public abstract void setSortViewModel(SearchContract sortViewModel);
}
