/*
 * Declares the single toggleGps callback that SearchFragment implements to switch between
 * current-location and city search.
 */
package app.weltelio.views.filters;

public interface SearchContract {

    void toggleGps();

}
