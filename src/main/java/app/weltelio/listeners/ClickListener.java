package app.weltelio.listeners;

import android.view.View;

/**
 * The object to track click callbacks on views.
 */
public final class ClickListener implements View.OnClickListener {
  /** The object to send the callback to. */
  final ClickCallback callback;

  /** The position to send the callback with. */
  final int position;

  /**
   * Create a new instance of this click listener.
   * @param callback  The callback to receive notifications.
   * @param position  The position to contain within those notifications.
   */
  public ClickListener(ClickCallback callback, int position) {
    // The callback is not null-checked here; a null one only fails on the first click.
    this.callback = callback;
    // The position is captured once; make a new listener when a view is rebound to another
    // position.
    this.position = position;
  }

  /**
   * Forwards the click to the callback together with the stored position.
   * @param view  This contains the view that was clicked.
   */
  @Override
  public void onClick(View view) {
    // The clicked view is passed on, so one callback can tell apart several views in the same row.
    callback.onItemClicked(position, view);
  }

  /**
   * Contains the callback interface that will be called with notifications.
   */
  public interface ClickCallback {
    /**
     * Notify that a view at the stored position has been clicked.
     * @param position  The position of the clicked view being notified.
     * @param view      The view that was clicked.
     */
    void onItemClicked(int position, View view);
  }
}
