/*
 * Binds a search-filter screen to a SearchPresenter and a SearchContract. Values from the
 * presenter's observable fields go into two checkboxes, an age input, date and time texts, two
 * city spinners, click rows and two images. Each observable the presenter exposes is registered in
 * a numbered slot, and a change notification on a slot sets one bit in dirtyFlags. executeBindings
 * later takes and clears those bits and refreshes only the views whose masks match. Data also
 * flows back: checkbox and spinner changes are written into the presenter through inverse
 * listeners, while toggles, row clicks and the image click call presenter or contract methods
 * directly.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AbsSpinnerBindingAdapter;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.weltelio.R;
import app.weltelio.customLayouts.CustomButton;
import app.weltelio.listeners.CheckedListener;
import app.weltelio.listeners.CheckedListener.CheckedCallback;
import app.weltelio.listeners.ClickListener;
import app.weltelio.listeners.ClickListener.ClickCallback;
import app.weltelio.views.filters.SearchContract;
import app.weltelio.views.filters.SearchPresenter;

/**
 * Implements both callback interfaces so the CheckedListener and ClickListener instances built in
 * the constructor can route events back here, each tagged with the source id it was created with.
 */
public class MainSearchBinding extends MainSearchBaseBinding implements CheckedCallback, ClickCallback {

    /**
     * No included layouts are used, so null is what mapBindings receives for them.
     */
    private static final ViewDataBinding.IncludedLayouts sBindingsUnused =
            null;
    /**
     * Maps layout ids to slots 20 to 28 of the 29-entry bindings array that mapBindings fills. The
     * constructor reads those slots back by the same positions, so an entry here and its cast
     * there must change together.
     */
    private static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        sViewIndexes.put(R.id.font, 20);
        sViewIndexes.put(R.id.rlt, 21);
        sViewIndexes.put(R.id.ll_home_location, 22);
        sViewIndexes.put(R.id.ll_check, 23);
        sViewIndexes.put(R.id.image, 24);
        sViewIndexes.put(R.id.font4, 25);
        sViewIndexes.put(R.id.font5, 26);
        sViewIndexes.put(R.id.ll_check2, 27);
        sViewIndexes.put(R.id.ll_home_age, 28);
    }

    // views
    private final CustomButton actionButton;
    /**
     * Like actionButton above, these views are held only by this class and not the base; they come
     * from slots 0, 2, 3 and 4 of the bindings array.
     */
    private final ScrollView scrollView;
    private final ImageView firstImageView;
    private final ImageView secondImageView;
    private final AppCompatTextView titleText;
    // listeners
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Routes clicks on secondImageView to onItemClicked with source id 1; checkedListener above
     * does the same for ageCheckbox toggles with source id 3.
     */
    private final View.OnClickListener clickListener;
    /**
     * Cached click handlers. Each is created on the first pass of executeBindings that sees a
     * non-null presenter, then rebound to the current presenter on later passes instead of being
     * recreated.
     */
    private FirstClickListener firstClickHandler;
    private SecondClickListener secondClickHandler;
    private ThirdClickListener thirdClickHandler;
    private FourthClickListener fourthClickHandler;
    private FifthClickListener fifthClickHandler;
    /**
     * Reports sameCityCheckbox toggles to onItemChecked with source id 2.
     */
    private final CompoundButton.OnCheckedChangeListener secondCheckedListener;
    /**
     * Writes ageCheckbox's checked state back into the presenter's ageValid field; nothing is
     * written if the presenter or that field is null. The set call fires onChangeAgeValid, which
     * marks bit 0x1000, so the next pass pushes the same value back onto the checkbox.
     */
    private InverseBindingListener checkBoxOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean ageValidGet = ageCheckbox.isChecked();
            // FilterViewModel != null
            boolean filterViewModelJavaLangObjectNull = false;
            // FilterViewModel
            SearchPresenter filterViewModel = MainSearchBinding.this.filterViewModel;

            filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
            if (filterViewModelJavaLangObjectNull) {

                // FilterViewModel.ageValid != null
                boolean filterViewModelAgeValidJavaLangObjectNull = false;
                // FilterViewModel.ageValid
                ObservableBoolean filterViewModelAgeValid = filterViewModel.ageValid;

                filterViewModelAgeValidJavaLangObjectNull = (filterViewModelAgeValid) != (null);
                if (filterViewModelAgeValidJavaLangObjectNull) {
                    filterViewModelAgeValid.set(ageValidGet);
                }
            }
        }
    };
    /**
     * Same shape as checkBoxOneListener, for sameCityCheckbox and the presenter's
     * locationHintShown field, whose change marks bit 0x4.
     */
    private InverseBindingListener checkBoxTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean locationHintShownGet = sameCityCheckbox.isChecked();
            // FilterViewModel != null
            boolean filterViewModelJavaLangObjectNull = false;
            // FilterViewModel
            SearchPresenter filterViewModel = MainSearchBinding.this.filterViewModel;

            filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
            if (filterViewModelJavaLangObjectNull) {

                // FilterViewModel.locationHintShown != null
                boolean filterViewModelLocationHintShownJavaLangObjectNull = false;
                // FilterViewModel.locationHintShown
                ObservableBoolean filterViewModelLocationHintShown = filterViewModel.locationHintShown;

                filterViewModelLocationHintShownJavaLangObjectNull = (filterViewModelLocationHintShown) != (null);
                if (filterViewModelLocationHintShownJavaLangObjectNull) {
                    filterViewModelLocationHintShown.set(locationHintShownGet);
                }
            }
        }
    };
    /**
     * This copies the pick-up city spinner's selected position into fromCityIndex. A position of -1
     * (nothing selected) is passed on as it is.
     */
    private InverseBindingListener spinnerOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int fromCityIndexGet = fromCitySpinner.getSelectedItemPosition();
            // FilterViewModel != null
            boolean filterViewModelJavaLangObjectNull = false;
            // FilterViewModel
            SearchPresenter filterViewModel = MainSearchBinding.this.filterViewModel;

            filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
            if (filterViewModelJavaLangObjectNull) {
                // This is a setter rather than an observable field, so the spinners are re-read
                // only when bit 0x10 is marked. That happens when the presenter is replaced or
                // reports a change with field id 0, not when this index alone changes.
                filterViewModel.setFromCityIndex(fromCityIndexGet);
            }
        }
    };
    /**
     * This copies the return city spinner's selected position into toCityIndex.
     */
    private InverseBindingListener spinnerTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int toCityIndexGet = toCitySpinner.getSelectedItemPosition();
            // FilterViewModel != null
            boolean filterViewModelJavaLangObjectNull = false;
            // FilterViewModel
            SearchPresenter filterViewModel = MainSearchBinding.this.filterViewModel;

            filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
            if (filterViewModelJavaLangObjectNull) {
                // As with the pick-up spinner, a position of -1 for nothing selected is passed on
                // unchanged.
                filterViewModel.setToCityIndex(toCityIndexGet);
            }
        }
    };

    // state
    private long dirtyFlags = -1;

    /**
     * Casts each bindings slot to its view type and hands the base 13 as the number of observable
     * slots it tracks, matching local field ids 0 to 12 in onFieldChange. The event listeners are
     * built here with their source ids. invalidateAll then schedules the first full pass, which is
     * the pass that attaches those listeners to the views.
     */
    private MainSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (AppCompatCheckBox) bindings[17], (AppCompatCheckBox) bindings[5]
                , (AppCompatEditText) bindings[18], (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[26], (ImageView) bindings[24]
                , (LinearLayout) bindings[23], (LinearLayout) bindings[27]
                , (LinearLayout) bindings[28], (LinearLayout) bindings[9]
                , (LinearLayout) bindings[13], (LinearLayout) bindings[22]
                , (LinearLayout) bindings[11], (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[21], (RelativeLayout) bindings[7]
                , (AppCompatSpinner) bindings[1], (AppCompatSpinner) bindings[8]
                , (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[16]
        );
        // Each mapped view's tag is cleared now that the view is held directly by this binding.
        this.ageCheckbox.setTag(null);
        this.sameCityCheckbox.setTag(null);
        this.ageInput.setTag(null);
        this.maxPriceLabel.setTag(null);
        this.fromDateRow.setTag(null);
        this.toDateRow.setTag(null);
        this.fromTimeRow.setTag(null);
        this.toTimeRow.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.actionButton = (CustomButton) bindings[19];
        this.actionButton.setTag(null);
        this.firstImageView = (ImageView) bindings[2];
        this.firstImageView.setTag(null);
        this.secondImageView = (ImageView) bindings[3];
        this.secondImageView.setTag(null);
        this.titleText = (AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        this.headerPanel.setTag(null);
        this.fromCitySpinner.setTag(null);
        this.toCitySpinner.setTag(null);
        this.fromDateText.setTag(null);
        this.toDateText.setTag(null);
        this.fromTimeText.setTag(null);
        this.toTimeText.setTag(null);
        // Ties the root view to this binding instance.
        setRootTag(root);
        // listeners
        checkedListener = new CheckedListener(this, 3);
        clickListener = new ClickListener(this, 1);
        secondCheckedListener = new CheckedListener(this, 2);
        invalidateAll();
    }

    /**
     * Public entry point: mapBindings walks the root and fills a 29-slot array, using sViewIndexes
     * for the views found by id, and the private constructor then unpacks that array.
     */
    public MainSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sBindingsUnused, sViewIndexes));
    }

    /**
     * Replaces rather than ors the pending bits with 0x4000. No pending change is lost, because
     * every mask in executeBindings includes 0x4000. requestRebind is called outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x2000 from setSortViewModel, even though no view block
     * reads that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the two variable ids 24 and 29 and returns false for any other id, so the
        // caller can tell the variable was not taken by this binding.
        boolean variableSet = true;
        if (24 == variableId) {
            setSortViewModel((SearchContract) variable);
        } else if (29 == variableId) {
            setFilterViewModel((SearchPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSortViewModel(SearchContract SortViewModel) {
        // The contract is not observed: no registration slot is used for it, and bit 0x2000
        // appears in no view mask. It matters only when onItemClicked reads the field at click
        // time.
        this.sortViewModel = SortViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setFilterViewModel(SearchPresenter FilterViewModel) {
        // Slot 4 moves observation to the new presenter, so change notifications on the presenter
        // itself arrive as local field id 4. Bit 0x10 is part of every view mask, so replacing the
        // presenter refreshes all bound views and re-registers slots 0 to 12 against the new
        // presenter's fields on the next pass.
        updateRegistration(4, FilterViewModel);
        this.filterViewModel = FilterViewModel;
        synchronized (this) {
            dirtyFlags |= 0x0010L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Dispatches a change reported by the observable registered in slot localFieldId; slot n maps
     * to bit 1<<n. The slots are: 0 returnTime, 1 date, 2 locationHintShown, 3 age, 4 the
     * presenter, 5 locationMode, 6 returnDate, 7 time, 8 ageHintVisible, 9 locationText, 10
     * locationHintVisibility, 11 accentColor and 12 ageValid. A true result makes the base request
     * a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReturnTime((ObservableField) object, fieldId);
            case 1:
                return onChangeDate((ObservableField) object, fieldId);
            case 2:
                return onChangeLocationHintShown((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeAge((ObservableField) object, fieldId);
            case 4:
                return onChangeFilterViewModel((SearchPresenter) object, fieldId);
            case 5:
                return onChangeLocationMode((ObservableInt) object, fieldId);
            case 6:
                return onChangeReturnDate((ObservableField) object, fieldId);
            case 7:
                return onChangeTime((ObservableField) object, fieldId);
            case 8:
                return onChangeAgeHintVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeLocationText((ObservableField) object, fieldId);
            case 10:
                return onChangeLocationHintVisibility((ObservableInt) object, fieldId);
            case 11:
                return onChangeAccentColor((ObservableInt) object, fieldId);
            case 12:
                return onChangeAgeValid((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Acts only on field id 0; any other id leaves the flags untouched and returns false, so no
     * rebind follows. The handlers below share this shape, each with its own bit.
     */
    private boolean onChangeReturnTime(ObservableField returnTime, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDate(ObservableField date, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLocationHintShown(ObservableBoolean locationHintShown, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAge(ObservableField age, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Field id 0 here is a change reported by the presenter as a whole. Since bit 0x10 is in every
     * mask, such a notification refreshes every view, just as setFilterViewModel does.
     */
    private boolean onChangeFilterViewModel(SearchPresenter FilterViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLocationMode(ObservableInt locationMode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeReturnDate(ObservableField returnDate, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Example: a change to time sets 0x80. Of the masks in executeBindings, only 0x4090 contains
     * that bit, so fromTimeText is the one view updated.
     */
    private boolean onChangeTime(ObservableField time, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAgeHintVisible(ObservableBoolean ageHintVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLocationText(ObservableField locationText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLocationHintVisibility(ObservableInt locationHintVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAccentColor(ObservableInt accentColor, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAgeValid(ObservableBoolean ageValid, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        SearchContract sortViewModel = this.sortViewModel;
        SearchPresenter filterViewModel = this.filterViewModel;
        // values
        java.lang.String locationTextViewStateLocationTextGet = null;
        java.lang.String dateViewStateDateGet = null;
        java.lang.String returnTimeViewStateReturnTimeGet = null;
        java.lang.String ageViewStateAgeGet = null;
        String[] viewStateCityNames = null;
        java.lang.String returnDateViewStateReturnDateGet = null;
        boolean viewStateLocationHintShownGet = false;
        java.lang.String timeViewStateTimeGet = null;
        int viewStateLocationHintVisibilityGet = 0;
        boolean viewStateAgeHintVisibleGet = false;
        int viewStateFromCityIndexGet = 0;
        ObservableInt viewStateLocationMode = null;
        int viewStateAccentColorGet = 0;
        int viewStateLocationModeGet = 0;
        int viewStateToCityIndexGet = 0;
        ObservableBoolean viewStateAgeValid = null;
        boolean viewStateAgeValidGet = false;
        ObservableField<String> viewStateLocationText = null;
        FourthClickListener viewStateFourthClickListenerJavaLangObjectNullViewStateFourthClickListener = null;
        FifthClickListener viewStateFifthClickListenerJavaLangObjectNullViewStateFifthClickListener = null;
        ObservableField<String> viewStateDate = null;
        ObservableField<String> viewStateTime = null;
        ObservableField<String> viewStateReturnTime = null;
        FirstClickListener viewStateFirstClickListenerJavaLangObjectNullViewStateFirstClickListener = null;
        SecondClickListener viewStateSecondClickListenerJavaLangObjectNullViewStateSecondClickListener = null;
        ObservableField<String> viewStateAge = null;
        ObservableField<String> viewStateReturnDate = null;
        ObservableBoolean viewStateLocationHintShown = null;
        ObservableBoolean viewStateAgeHintVisible = null;
        ThirdClickListener viewStateThirdClickListenerJavaLangObjectNullViewStateThirdClickListener = null;
        ObservableInt viewStateLocationHintVisibility = null;
        ObservableInt viewStateAccentColor = null;

        // 0x5fff covers bits 0x1 to 0x1000 plus 0x4000. A snapshot holding only 0x2000 from
        // setSortViewModel therefore skips every read and leaves all views as they were.
        if ((dirtyFlags & 0x5fffL) != 0) {


            // Each block combines one field's bit with 0x10 and 0x4000, so it runs when that field
            // changed, the presenter changed, or a full rebind is due. For example, 0x4011 is
            // 0x4000, 0x10 and 0x1 for returnTime.
            if ((dirtyFlags & 0x4011L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.ReturnTime
                    viewStateReturnTime = filterViewModel.returnTime;
                }

                // Registration runs even when the local is null, so slot 0 follows the current
                // presenter's field rather than one from a presenter set earlier.
                updateRegistration(0, viewStateReturnTime);


                if ((dirtyFlags & 0x4011L) != 0) {
                    // read (FilterViewModel.ReturnTime.get())
                    returnTimeViewStateReturnTimeGet = (viewStateReturnTime) != null ? viewStateReturnTime.get() : null;
                }
            }
            if ((dirtyFlags & 0x4012L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.Date
                    viewStateDate = filterViewModel.date;
                }

                updateRegistration(1, viewStateDate);


                if ((dirtyFlags & 0x4012L) != 0) {
                    // read (FilterViewModel.Date.get())
                    dateViewStateDateGet = (viewStateDate) != null ? viewStateDate.get() : null;
                }
            }
            if ((dirtyFlags & 0x4014L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.LocationHintShown
                    viewStateLocationHintShown = filterViewModel.locationHintShown;
                }

                updateRegistration(2, viewStateLocationHintShown);


                if ((dirtyFlags & 0x4014L) != 0) {
                    // read (FilterViewModel.LocationHintShown.get())
                    viewStateLocationHintShownGet = (viewStateLocationHintShown) != null ? viewStateLocationHintShown.get() : false;
                }
            }
            // Values read through getters, plus the five click handlers, sit under 0x4010 alone.
            // They are refreshed only on a presenter change or a full rebind, never by a single
            // field's bit.
            if ((dirtyFlags & 0x4010L) != 0) {
                // read FilterViewModel != null
                boolean viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.FromCityIndex
                    viewStateFromCityIndexGet = filterViewModel.getFromCityIndex();
                    // Inside this branch bind always returns the handler itself. With a null
                    // presenter the branch is skipped and the local stays null, so the date and
                    // time rows and actionButton are given a null listener.
                    viewStateFirstClickListenerJavaLangObjectNullViewStateFirstClickListener = ((firstClickHandler == null) ? (firstClickHandler = new FirstClickListener()) : firstClickHandler).bind(filterViewModel);


                    // read FilterViewModel.CityNames
                    viewStateCityNames = filterViewModel.getCityNames();
                    viewStateSecondClickListenerJavaLangObjectNullViewStateSecondClickListener = ((secondClickHandler == null) ? (secondClickHandler = new SecondClickListener()) : secondClickHandler).bind(filterViewModel);


                    // read FilterViewModel.ToCityIndex
                    viewStateToCityIndexGet = filterViewModel.getToCityIndex();
                    viewStateThirdClickListenerJavaLangObjectNullViewStateThirdClickListener = ((thirdClickHandler == null) ? (thirdClickHandler = new ThirdClickListener()) : thirdClickHandler).bind(filterViewModel);


                    viewStateFourthClickListenerJavaLangObjectNullViewStateFourthClickListener = ((fourthClickHandler == null) ? (fourthClickHandler = new FourthClickListener()) : fourthClickHandler).bind(filterViewModel);


                    viewStateFifthClickListenerJavaLangObjectNullViewStateFifthClickListener = ((fifthClickHandler == null) ? (fifthClickHandler = new FifthClickListener()) : fifthClickHandler).bind(filterViewModel);


                }
            }
            if ((dirtyFlags & 0x4018L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.Age
                    viewStateAge = filterViewModel.age;
                }

                updateRegistration(3, viewStateAge);


                if ((dirtyFlags & 0x4018L) != 0) {
                    // read (FilterViewModel.Age.get())
                    ageViewStateAgeGet = (viewStateAge) != null ? viewStateAge.get() : null;
                }
            }
            if ((dirtyFlags & 0x4030L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.LocationMode
                    viewStateLocationMode = filterViewModel.locationMode;
                }

                updateRegistration(5, viewStateLocationMode);


                if ((dirtyFlags & 0x4030L) != 0) {
                    // read (FilterViewModel.LocationMode.get())
                    viewStateLocationModeGet = (viewStateLocationMode) != null ? viewStateLocationMode.get() : 0;
                }
            }
            if ((dirtyFlags & 0x4050L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.ReturnDate
                    viewStateReturnDate = filterViewModel.returnDate;
                }

                updateRegistration(6, viewStateReturnDate);


                if ((dirtyFlags & 0x4050L) != 0) {
                    // read (FilterViewModel.ReturnDate.get())
                    returnDateViewStateReturnDateGet = (viewStateReturnDate) != null ? viewStateReturnDate.get() : null;
                }
            }
            if ((dirtyFlags & 0x4090L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.Time
                    viewStateTime = filterViewModel.time;
                }

                updateRegistration(7, viewStateTime);


                if ((dirtyFlags & 0x4090L) != 0) {
                    // read (FilterViewModel.Time.get())
                    timeViewStateTimeGet = (viewStateTime) != null ? viewStateTime.get() : null;
                }
            }
            if ((dirtyFlags & 0x4110L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.AgeHintVisible
                    viewStateAgeHintVisible = filterViewModel.ageHintVisible;
                }

                updateRegistration(8, viewStateAgeHintVisible);


                if ((dirtyFlags & 0x4110L) != 0) {
                    // read (FilterViewModel.AgeHintVisible.get())
                    viewStateAgeHintVisibleGet = (viewStateAgeHintVisible) != null ? viewStateAgeHintVisible.get() : false;
                }
            }
            if ((dirtyFlags & 0x4210L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.LocationText
                    viewStateLocationText = filterViewModel.locationText;
                }

                updateRegistration(9, viewStateLocationText);


                if ((dirtyFlags & 0x4210L) != 0) {
                    // read (FilterViewModel.LocationText.get())
                    locationTextViewStateLocationTextGet = (viewStateLocationText) != null ? viewStateLocationText.get() : null;
                }
            }
            if ((dirtyFlags & 0x4410L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.LocationHintVisibility
                    viewStateLocationHintVisibility = filterViewModel.locationHintVisibility;
                }

                updateRegistration(10, viewStateLocationHintVisibility);


                if ((dirtyFlags & 0x4410L) != 0) {
                    // read (FilterViewModel.LocationHintVisibility.get())
                    viewStateLocationHintVisibilityGet = (viewStateLocationHintVisibility) != null ? viewStateLocationHintVisibility.get() : 0;
                }
            }
            if ((dirtyFlags & 0x4810L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.AccentColor
                    viewStateAccentColor = filterViewModel.accentColor;
                }

                updateRegistration(11, viewStateAccentColor);


                if ((dirtyFlags & 0x4810L) != 0) {
                    // read (FilterViewModel.AccentColor.get())
                    viewStateAccentColorGet = (viewStateAccentColor) != null ? viewStateAccentColor.get() : 0;
                }
            }
            // ageValid is the only field whose bit falls above the low 0xfff range; 0x5010 is
            // 0x4000, 0x1000 and 0x10.
            if ((dirtyFlags & 0x5010L) != 0) {

                    // read FilterViewModel != null
                    boolean viewStateJavaLangObjectNull = false;

                    viewStateJavaLangObjectNull = (filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {


                    // read FilterViewModel.AgeValid
                    viewStateAgeValid = filterViewModel.ageValid;
                }

                updateRegistration(12, viewStateAgeValid);


                if ((dirtyFlags & 0x5010L) != 0) {
                    // read (FilterViewModel.AgeValid.get())
                    viewStateAgeValidGet = (viewStateAgeValid) != null ? viewStateAgeValid.get() : false;
                }
            }
        }
        if ((dirtyFlags & 0x5010L) != 0) {

            // CompoundButtonBindingAdapter.setChecked leaves the button alone when its state
            // already matches. The value that checkBoxOneListener just wrote back therefore does
            // not set the checkbox again or fire its listeners.
            CompoundButtonBindingAdapter.setChecked(this.ageCheckbox, viewStateAgeValidGet);
        }
        // Listener wiring runs only on a full rebind after invalidateAll. The presenter and
        // contract are read at event time, so the wiring needs no redo when either one is
        // replaced.
        if ((dirtyFlags & 0x4000L) != 0) {

            // Passing both listeners lets each toggle reach the presenter twice: once through
            // onItemChecked with the source id, and once through the inverse listener that sets
            // the observable field.
            CompoundButtonBindingAdapter.setListeners(this.ageCheckbox, checkedListener, checkBoxOneListener);
            CompoundButtonBindingAdapter.setListeners(this.sameCityCheckbox, secondCheckedListener, checkBoxTwoListener);
            this.secondImageView.setOnClickListener(clickListener);
            // No item or nothing-selected callbacks are given. Only the inverse listener is
            // attached, so selection changes reach the presenter solely through setFromCityIndex
            // and setToCityIndex.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.fromCitySpinner, (AdapterViewBindingAdapter.OnItemSelected) null, (AdapterViewBindingAdapter.OnNothingSelected) null, spinnerOneListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.toCitySpinner, (AdapterViewBindingAdapter.OnItemSelected) null, (AdapterViewBindingAdapter.OnNothingSelected) null, spinnerTwoListener);
        }
        if ((dirtyFlags & 0x4014L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.sameCityCheckbox, viewStateLocationHintShownGet);
        }
        if ((dirtyFlags & 0x4110L) != 0) {

            // Enabled follows ageHintVisible; a null presenter or field leaves the input disabled.
            this.ageInput.setEnabled(viewStateAgeHintVisibleGet);
        }
        if ((dirtyFlags & 0x4018L) != 0) {

            TextViewBindingAdapter.setText(this.ageInput, ageViewStateAgeGet);
        }
        if ((dirtyFlags & 0x4410L) != 0) {

            // A single visibility value drives both views, so maxPriceLabel and headerPanel show
            // or hide together.
            this.maxPriceLabel.setVisibility(viewStateLocationHintVisibilityGet);
            this.headerPanel.setVisibility(viewStateLocationHintVisibilityGet);
        }
        if ((dirtyFlags & 0x4010L) != 0) {

            // Row to action mapping: fromDateRow picks the from date, toDateRow the to date,
            // fromTimeRow the from time, toTimeRow the to time, and actionButton calls onSearch.
            this.fromDateRow.setOnClickListener(viewStateFourthClickListenerJavaLangObjectNullViewStateFourthClickListener);
            this.toDateRow.setOnClickListener(viewStateFirstClickListenerJavaLangObjectNullViewStateFirstClickListener);
            this.fromTimeRow.setOnClickListener(viewStateThirdClickListenerJavaLangObjectNullViewStateThirdClickListener);
            this.toTimeRow.setOnClickListener(viewStateSecondClickListenerJavaLangObjectNullViewStateSecondClickListener);
            this.actionButton.setOnClickListener(viewStateFifthClickListenerJavaLangObjectNullViewStateFifthClickListener);
            // On each spinner the entries are set before the selected position, so the index is
            // applied to the list just loaded. Both spinners share one city names array, which is
            // null when the presenter is null.
            AbsSpinnerBindingAdapter.setEntries(this.fromCitySpinner, viewStateCityNames);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.fromCitySpinner, viewStateFromCityIndexGet);
            AbsSpinnerBindingAdapter.setEntries(this.toCitySpinner, viewStateCityNames);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.toCitySpinner, viewStateToCityIndexGet);
        }
        if ((dirtyFlags & 0x4030L) != 0) {

            this.firstImageView.setVisibility(viewStateLocationModeGet);
        }
        if ((dirtyFlags & 0x4810L) != 0) {

            // setImageTintList exists only from API 21, so on older builds the accent color is not
            // applied to secondImageView.
            if (getBuildSdkInt() >= 21) {
                this.secondImageView.setImageTintList(Converters.convertColorToColorStateList(viewStateAccentColorGet));
            }
        }
        if ((dirtyFlags & 0x4210L) != 0) {

            // titleText shows locationText, or null text when the presenter or field is null.
            TextViewBindingAdapter.setText(this.titleText, locationTextViewStateLocationTextGet);
        }
        if ((dirtyFlags & 0x4012L) != 0) {

            TextViewBindingAdapter.setText(this.fromDateText, dateViewStateDateGet);
        }
        if ((dirtyFlags & 0x4050L) != 0) {

            TextViewBindingAdapter.setText(this.toDateText, returnDateViewStateReturnDateGet);
        }
        if ((dirtyFlags & 0x4090L) != 0) {

            TextViewBindingAdapter.setText(this.fromTimeText, timeViewStateTimeGet);
        }
        // toTimeText shows returnTime while fromTimeText shows time; the date texts pair the same
        // way with date and returnDate.
        if ((dirtyFlags & 0x4011L) != 0) {

            TextViewBindingAdapter.setText(this.toTimeText, returnTimeViewStateReturnTimeGet);
        }
    }

    @Override
    public final void onItemChecked(int sourceId, CompoundButton view, boolean checked) {
        switch (sourceId) {
            case 2: {

                // read FilterViewModel != null
                boolean viewStateJavaLangObjectNull = false;

                viewStateJavaLangObjectNull = (this.filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {

                    this.filterViewModel.updateLocationState(checked);
                }
                break;
            }
            case 3: {

                // read FilterViewModel != null
                boolean viewStateJavaLangObjectNull = false;

                viewStateJavaLangObjectNull = (this.filterViewModel) != (null);
                if (viewStateJavaLangObjectNull) {

                    this.filterViewModel.updateAgeState(checked);
                }
                break;
            }
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // SortViewModel != null
        boolean sortViewModelJavaLangObjectNull = false;
        // SortViewModel
        SearchContract sortViewModel = this.sortViewModel;

        sortViewModelJavaLangObjectNull = (sortViewModel) != (null);
        if (sortViewModelJavaLangObjectNull) {

            sortViewModel.toggleGps();
        }
    }

    // Listener Stub Implementations
    public static class FourthClickListener implements View.OnClickListener {
        /**
         * Presenter that clicks are forwarded to; replaced on each bind call.
         */
        private SearchPresenter viewState;

        /**
         * Stores the presenter and returns this for a non-null one, or null otherwise. The caller
         * can pass the result straight to setOnClickListener, and a null presenter leaves the view
         * with no listener.
         */
        public FourthClickListener bind(SearchPresenter param0) {
            this.viewState = param0;
            return (param0) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View param0) {
            // Attached to fromDateRow; forwards the clicked view to pickFromDate.
            this.viewState.pickFromDate(param0);
        }
    }

    // Listener Stub Implementations
    public static class SecondClickListener implements View.OnClickListener {
        private SearchPresenter viewState;

        /**
         * Same contract as FourthClickListener.bind: null in gives null out.
         */
        public SecondClickListener bind(SearchPresenter param0) {
            this.viewState = param0;
            return (param0) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View param0) {
            // Attached to toTimeRow; forwards the clicked view to pickToTime.
            this.viewState.pickToTime(param0);
        }
    }

    // Listener Stub Implementations
    public static class FirstClickListener implements View.OnClickListener {
        private SearchPresenter viewState;

        /**
         * Same contract as the other bind methods: the handler is returned only for a non-null
         * presenter.
         */
        public FirstClickListener bind(SearchPresenter param0) {
            this.viewState = param0;
            return (param0) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View param0) {
            // Attached to toDateRow; forwards the clicked view to pickToDate.
            this.viewState.pickToDate(param0);
        }
    }

    // Listener Stub Implementations
    public static class FifthClickListener implements View.OnClickListener {
        private SearchPresenter viewState;

        public FifthClickListener bind(SearchPresenter param0) {
            this.viewState = param0;
            return (param0) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View param0) {
            // Attached to actionButton; forwards the pressed view to onSearch.
            this.viewState.onSearch(param0);
        }
    }

    // Listener Stub Implementations
    public static class ThirdClickListener implements View.OnClickListener {
        private SearchPresenter viewState;

        /**
         * Same contract as the other bind methods, returning null for a null presenter.
         */
        public ThirdClickListener bind(SearchPresenter param0) {
            this.viewState = param0;
            return (param0) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View param0) {
            // Attached to fromTimeRow; forwards the clicked view to pickFromTime.
            this.viewState.pickFromTime(param0);
        }
    }
}
