package app.weltelio.views.results;

import android.content.Context;
import android.databinding.BaseObservable;

/**
 * Price range shown in the filter dialog; empty strings mean unset and fall back to defaults.
 */
public class PriceRangeViewModel extends BaseObservable {
    String minPrice="";
    String maxPrice="";
    private Context context;

    public PriceRangeViewModel(Context context) {
        this.context = context;
    }

    public String getMinPrice() {
        // Unset minimum reads as "0".
        if(minPrice.equals("")){
            return "0";
        }else {
            return minPrice;
        }

    }

    //we need it to rebind for new values as model changes
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
        notifyChange();
    }

    public String getMaxPrice() {
        // Unset maximum reads as "20000".
        if(maxPrice.equals("")){
            return "20000";
        }else {
            return maxPrice;
        }
    }

    //we need it to rebind for new values as model changes
    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
        notifyChange();
    }
}
