/*
 * Receives the minimum and maximum price strings chosen in the price dialog.
 */
package app.weltelio.views.results;

public interface RangeListener {
    void onRangeChanged(String min,String max);
}
