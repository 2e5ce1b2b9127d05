/*
 * Checks the offers search screen. openOffers builds MainActivity, taps the header's offers button
 * and waits for the filter options. search then types a name, presses search and waits until the
 * results screen has stopped loading. The helpers read each fragment's view model by reflection,
 * find views by type or by child index, and compare what the RecyclerView shows with what the view
 * model holds.
 */
package app.weltelio.views.search;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.MainActivityBaseBinding;
import app.weltelio.model.CarSearch;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.views.results.FilterDialogViewModel;
import app.weltelio.views.results.ResultsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OffersSearchTest extends AppTest {

    private MainActivity activity;

    @Test
    public void offersButtonLoadsFilterOptionsAndSearchesCarsByName() {
        SearchFragment offers = openOffers();
        assertEquals(4, offers.viewModel.getFilters().brands.size());
        assertEquals(3, offers.viewModel.getFilters().rentOffices.size());

        ResultsFragment results = search(offers, "elantra");
        assertEquals(1, shownCars(results).size());
        CarSearch.CarItem car = shownCars(results).get(0);
        assertEquals(Integer.valueOf(4), car.carId);
        // texts joins every TextView in the first row, each followed by '|', so contains can find
        // the name and the price anywhere in it.
        String row = texts(find(results.getView(), RecyclerView.class).getChildAt(0));
        assertTrue(row, row.contains(car.carName) && row.contains("160")); // its name and price
        // The filter bar is found by position, as the first child of the root's first child;
        // reordering that layout breaks this lookup.
        View filterBar = ((ViewGroup) ((ViewGroup) results.getView()).getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, filterBar.getVisibility()); // type 2 shows the filter bar
        ExpandableListView groups = find(results.getView(), ExpandableListView.class);
        assertEquals(6, groups.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aNameThatMatchesNothingShowsTheEmptyState() {
        ResultsFragment results = search(openOffers(), "no such car");
        // The empty state is the third child of the same container and must be a TextView for the
        // cast below.
        View empty = ((ViewGroup) ((ViewGroup) results.getView()).getChildAt(0)).getChildAt(2);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_results), ((TextView) empty).getText().toString());
        assertEquals(0, shownCars(results).size());
    }

    private SearchFragment openOffers() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityBaseBinding main = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        main.offersButton.performClick(); // the header's offers button
        waitFor(() -> top() instanceof SearchFragment && ((SearchFragment) top()).viewModel.getFilters() != null);
        return (SearchFragment) top();
    }

    private ResultsFragment search(SearchFragment offers, String name) {
        offers.binding.etSearch.setText(name);
        ViewGroup button = (ViewGroup) offers.binding.llSearch.getChildAt(0);
        button.getChildAt(0).performClick();
        // The results screen counts as done once its loading indicator is no longer VISIBLE.
        waitFor(() -> top() instanceof ResultsFragment && top().getView() != null && !loading((ResultsFragment) top()));
        ResultsFragment results = (ResultsFragment) top();
        // The search model reaches ResultsFragment in its arguments under carModel; a search by
        // name uses the method normail and carries the typed name.
        CarSearch sent = (CarSearch) results.getArguments().getSerializable("carModel");
        assertEquals("normail", sent.method);
        assertEquals(name, sent.name);
        return results;
    }

    private static boolean loading(ResultsFragment results) {
        return ((FilterDialogViewModel) ReflectionHelpers.getField(results, "viewModel")).loadingVisibility.get() == View.VISIBLE;
    }

    private static List<CarSearch.CarItem> shownCars(ResultsFragment results) {
        RecyclerView list = find(results.getView(), RecyclerView.class);
        // The items are copied into a new list, so later additions or removals in the view model
        // do not change what the caller checks.
        List<CarSearch.CarItem> cars = new ArrayList<>(((FilterDialogViewModel) ReflectionHelpers.getField(results, "viewModel")).getItems());
        assertEquals(cars.size(), list.getAdapter().getItemCount());
        return cars;
    }

    /**
     * Walks the views depth first: a TextView gives its text plus '|', a ViewGroup gives the texts
     * of its children in order, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }
}
