/*
 * Mutable holder for one filter group's title, description, id and FilterOption children, set
 * through setters. The adapter reads the children through getChildren to count and build rows.
 */
package app.weltelio.filter;

import java.util.List;

public class FilterGroup {

    private String title;
    private String description;
    private List<FilterOption> children;
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public void setChildren(List<FilterOption> children) {
        this.children = children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<FilterOption> getChildren() {
        return children;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
