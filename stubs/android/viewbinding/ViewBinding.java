// Replaces android.viewbinding.ViewBinding (com.android.databinding:viewbinding), which the registry does not
// serve: data binding 9.3.2's ViewDataBinding implements this one interface.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
