/*
 * Drives the car results screen through a Robolectric MainActivity. allCars opens the offers
 * search, starts a search and returns the ResultsFragment. Before that, recordSearches wraps the
 * app's Api so each getCars call logs its page and JSON body and counts its reply. settle waits
 * until every request is answered and the list shows as many rows as the view model holds, so each
 * assertion after a scroll or a filter tap sees a finished state. The tests cover paging to the
 * last page, each filter group, the price dialog, a car without photos and a failed fetch.
 */
package app.weltelio.views.results;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SeekBar;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.CarItemBaseBinding;
import app.weltelio.databinding.MainActivityBaseBinding;
import app.weltelio.model.CarSearch;
import app.weltelio.utils.AppController;
import app.weltelio.views.mainActivity.MainActivity;
import app.weltelio.views.search.FiltersLoader;
import app.weltelio.views.search.SearchFragment;
import app.weltelio.webServices.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResultsTest extends AppTest {

    private MainActivity activity;
    /** The page of each car search the app sends, and the last body sent. */
    private final List<Integer> sent = new CopyOnWriteArrayList<>();
    private String lastBody;
    /**
     * Counts getCars Observables that have completed or failed; settle compares it with
     * sent.size() to know no page is still on its way. AtomicInteger and CopyOnWriteArrayList can
     * be updated from whichever thread the callbacks run on without locks.
     */
    private final AtomicInteger answered = new AtomicInteger();

    @Test
    public void scrollingLoadsTheNextPagesUntilTheLastOne() {
        ResultsFragment results = allCars();
        RecyclerView list = results.binding.rvRecyclerList;
        assertEquals("[1, 2]", sent.toString()); // page 1's 5 rows are within the 5-row threshold
        assertEquals(10, list.getAdapter().getItemCount());
        CarSearch.CarItem first = results.viewModel.getItems().get(0);
        // findViewHolderForAdapterPosition gives a holder only for a laid-out row; row 0 is on
        // screen after settle, and DataBindingUtil.getBinding reads the CarItemBaseBinding
        // attached to its view.
        CarItemBaseBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(first.carName, row.nameText.getText().toString());
        assertEquals(String.valueOf(first.price), row.priceText.getText().toString());
        assertEquals(first.prevDescription, row.detailText.getText().toString());
        scrollToEnd(results);
        assertEquals("[1, 2, 3]", sent.subList(0, 3).toString());
        // Going through a HashSet proves the rows are distinct: the 10 cars from pages 1 and 2
        // plus 2 new ones from page 3 give 12, with none repeated.
        assertEquals(12, new HashSet<>(carIds(results)).size()); // 12 different cars
        assertTrue(results.viewModel.lastPage); // page 3 had no next page

        // past the last page: scrolling on adds nothing, paging stops and the loader stays hidden
        scrollToEnd(results);
        // The first extra scroll above may still start a request, so the count is taken after it;
        // the two scrolls that follow must then leave sent unchanged.
        int requests = sent.size();
        scrollToEnd(results);
        scrollToEnd(results);
        assertEquals(requests, sent.size());
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(View.GONE, results.binding.pbProgressBar.getVisibility());
    }

    @Test
    public void eachFilterGroupNarrowsTheResults() {
        ResultsFragment results = allCars();
        showFilters(results);
        ExpandableListView groups = results.binding.lvExpandableList;
        // By the clicks below, group 0 is brand, 1 type, 2 model, 3 office and 4 area, and group 5
        // opens the price range dialog.
        assertEquals(6, groups.getExpandableListAdapter().getGroupCount());

        clickChild(results, 3, 0); // office Oasis
        assertEquals(Arrays.asList(1, 4, 7, 10), carIds(results));
        clickChild(results, 4, 0); // area Olaya
        assertEquals(Arrays.asList(1, 4, 10), carIds(results));
        clickChild(results, 2, 2); // model 2021
        assertEquals(Arrays.asList(1, 4), carIds(results));
        clickChild(results, 0, 1); // brand Hyundai: the type group now lists its types
        assertEquals(Arrays.asList(4), carIds(results));
        // Choosing a brand refills group 1 with that brand's 3 types, so child 2 of group 1 can
        // only be clicked after the brand click.
        assertEquals(3, groups.getExpandableListAdapter().getChildrenCount(1));
        clickChild(results, 1, 2); // type Accent
        assertEquals(Collections.emptyList(), carIds(results));
        // Each click adds to the earlier choices instead of starting over: the last body must
        // still carry all five chosen ids together with the advanced method.
        String last = lastBody;
        assertTrue(last, last.contains("\"method\":\"advanced\"") && last.contains("\"type_id\":6")
                && last.contains("\"brand_id\":2") && last.contains("\"model_id\":3")
                && last.contains("\"rent_office_id\":1") && last.contains("\"area_id\":1"));
    }

    @Test
    public void priceRangeDialogAppliesTheChosenRange() {
        ResultsFragment results = allCars();
        showFilters(results);
        // getPackedPositionForGroup and getFlatListPosition turn group 5 into its header row's
        // position in the list; clicking that header opens a dialog instead of listing children.
        clickRow(results, results.binding.lvExpandableList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(5)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The range bar's first two children are SeekBars for the low and high ends; progress 5
        // and 8 give a minimum of 100 and a maximum of 160, as the asserts below show.
        ViewGroup rangeBar = dialog.findViewById(R.id.rangebar_popup);
        ((SeekBar) rangeBar.getChildAt(0)).setProgress(5);
        ((SeekBar) rangeBar.getChildAt(1)).setProgress(8);
        waitFor(() -> "160".equals(results.viewModel.binding.maxPriceText.getText().toString()));
        assertEquals("100", results.viewModel.binding.minPriceText.getText().toString());
        results.viewModel.binding.applyText.performClick();
        assertFalse(dialog.isShowing());
        settle(results);
        assertEquals(Arrays.asList(2, 4, 6, 7, 11), carIds(results)); // the cars priced 100 to 160
    }

    @Test
    public void aCarWithoutPhotosIsListedAndAFailedFetchEndsTheLoader() {
        withoutPhotos(1, () -> assertTrue(carIds(allCars()).contains(1)));

        ResultsFragment results = allCars();
        // The failing answer is set after allCars, whose own searches must still succeed; the
        // office click that follows then has to hide the loader and show the generic error toast.
        answer("getCars", noNetwork());
        clickChild(results, 3, 0); // office Oasis
        waitFor(() -> results.binding.pbProgressBar.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }

    private void scrollToEnd(ResultsFragment results) {
        RecyclerView list = results.binding.rvRecyclerList;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The 10-pixel scrollBy adds a real scroll movement after the jump to the last row; settle
        // then waits for any page that scroll asked for.
        list.scrollBy(0, 10);
        settle(results);
    }

    private void clickChild(ResultsFragment results, int group, int child) {
        ExpandableListView list = results.binding.lvExpandableList;
        showFilters(results);
        // A filter choice hides the group list, so the list is shown again, the group expanded,
        // and the always-true waitFor is used only for its wait between the expand and the click.
        list.expandGroup(group);
        waitFor(() -> true);
        clickRow(results, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
        settle(results);
    }

    /** Taps the filter icon until the groups show (a choice hides them but leaves them marked open). */
    private void showFilters(ResultsFragment results) {
        for (int taps = 0; taps < 2 && results.binding.lvExpandableList.getVisibility() != View.VISIBLE; taps++) {
            results.binding.icListIcon.performClick();
            waitFor(() -> true);
        }
        assertEquals(View.VISIBLE, results.binding.lvExpandableList.getVisibility());
    }

    private void clickRow(ResultsFragment results, int flat) {
        ExpandableListView list = results.binding.lvExpandableList;
        // setSelection is repeated inside the wait because only rows in the visible window are
        // laid out; getChildAt counts from getFirstVisiblePosition, so the flat position is offset
        // by it.
        waitFor(() -> {
            list.setSelection(flat); // brings the row on screen
            return list.getChildAt(flat - list.getFirstVisiblePosition()) != null;
        });
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    }

    /** AppTest's car ids, once the list shows as many rows as the view model holds. */
    protected static List<Integer> carIds(ResultsFragment results) {
        List<Integer> ids = AppTest.carIds(results);
        assertEquals(ids.size(), results.binding.rvRecyclerList.getAdapter().getItemCount());
        return ids;
    }

    private ResultsFragment allCars() {
        // Each call builds a new activity; recordSearches runs after setup and before the offers
        // click, so every search request made from here on goes through the proxy.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recordSearches();
        MainActivityBaseBinding main = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        main.offersButton.performClick(); // the header's offers button
        waitFor(() -> top() instanceof SearchFragment
                && ((FiltersLoader) ReflectionHelpers.getField(top(), "viewModel")).getFilters() != null);
        View offers = top().getView();
        ViewGroup button = (ViewGroup) ((ViewGroup) offers.findViewById(R.id.ll_search)).getChildAt(0);
        button.getChildAt(0).performClick(); // an empty name: every car
        waitFor(() -> top() instanceof ResultsFragment && top().getView() != null);
        ResultsFragment results = (ResultsFragment) top();
        settle(results);
        return results;
    }

    private void recordSearches() {
        AppController app = AppController.getInstance(RuntimeEnvironment.getApplication());
        Api api = app.getApi();
        Gson gson = new Gson();
        ReflectionHelpers.setField(app, "api", Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("getCars")) {
                        return method.invoke(api, args);
                    }
                    // args[1] is the search body, turned into JSON with Gson so its keys can be
                    // checked later; args[2] must be an Integer page, or the cast throws
                    // ClassCastException.
                    lastBody = gson.toJson(args[1]);
                    sent.add((Integer) args[2]);
                    // The counter rises when the returned Observable terminates, not when it is
                    // built, so settle waits for real replies.
                    return ((Observable<?>) method.invoke(api, args)).doOnTerminate(answered::incrementAndGet);
                }));
    }

    /** Waits until every page asked for has come back and the list shows what the view model holds. */
    private void settle(ResultsFragment results) {
        // The order matters: first every request has a reply, then idleMainLooper runs work queued
        // on the main thread, and only then must the adapter count match the view model.
        waitFor(() -> answered.get() == sent.size());
        ShadowLooper.idleMainLooper();
        waitFor(() -> results.binding.rvRecyclerList.getAdapter().getItemCount() == results.viewModel.getItems().size());
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }
}
