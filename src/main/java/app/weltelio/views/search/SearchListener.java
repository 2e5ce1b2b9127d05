/*
 * Lets the bound layout call search() on the fragment.
 */
package app.weltelio.views.search;

public interface SearchListener {
    void search();
}
