/*
 * Holds a name and value pair, both set once by the constructor.
 */
package app.weltelio.filter;

public class FilterCategory {

    private String name;
    private String value;

    public FilterCategory(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
