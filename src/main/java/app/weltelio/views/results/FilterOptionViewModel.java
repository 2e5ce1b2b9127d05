/*
 * Binds one filter option's name as a row label; option is public so its value can be read, and
 * setOption swaps it and refreshes bindings.
 */
package app.weltelio.views.results;

import android.content.Context;
import android.databinding.BaseObservable;

import app.weltelio.filter.FilterOption;

public class FilterOptionViewModel extends BaseObservable {
    public FilterOption option;
    private Context context;

    public FilterOptionViewModel(FilterOption option,Context context) {
        this.option = option;
        this.context = context;
    }

    public String getLabel() {
        return option.getName();
    }

    //we need it to rebind for new values as model changes
    public void setOption(FilterOption option) {
        this.option = option;
        notifyChange();
    }

}
