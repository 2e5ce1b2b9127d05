/*
 * Binds one filter group's title for a header row; setGroup points a reused view model at another
 * group and refreshes every binding.
 */
package app.weltelio.views.results;

import android.content.Context;
import android.databinding.BaseObservable;

import app.weltelio.filter.FilterGroup;

public class FilterGroupViewModel extends BaseObservable{
    FilterGroup group;
    private Context context;

    public FilterGroupViewModel(FilterGroup group,Context context) {
        this.group = group;
        this.context = context;
    }

    public String getName() {
        return group.getTitle();
    }

    //we need it to rebind for new values as model changes
    public void setGroup(FilterGroup group) {
        this.group = group;
        notifyChange();
    }
}
