/*
 * Name and value pair for one filter entry. The adapter shows the name as a child row.
 */
package app.weltelio.filter;

public class FilterOption {

    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public FilterOption(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
