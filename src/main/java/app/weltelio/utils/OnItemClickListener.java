/*
 * Click callback receiving the clicked view and its position.
 */
package app.weltelio.utils;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, int position);
}
