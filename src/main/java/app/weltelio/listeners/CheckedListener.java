package app.weltelio.listeners;

import android.widget.CompoundButton;

/**
 * The object to track when a button has been checked.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
  /** The object to send the checked callback to. */
  final CheckedCallback callback;

  /** The position to send the checked callback with. */
  final int position;

  /**
   * Create a new checked listener.
   * @param callback  The object that will receive checked updates.
   * @param position  The position to call back with.
   */
  public CheckedListener(CheckedCallback callback, int position) {
    // The callback is not null-checked here; a null one only fails later, on the first check
    // change.
    this.callback = callback;
    // The position is fixed at construction, so a listener kept after its row moves reports the
    // old position.
    this.position = position;
  }

  /**
   * Forwards the change to the callback together with the stored position.
   * @param button    The button that was checked.
   * @param isChecked The checked state of that button.
   */
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Every change is forwarded, including changes made from code and unchecking.
    callback.onItemChecked(position, button, isChecked);
  }

  /**
   * The callback to call.
   */
  public interface CheckedCallback {
    /**
     * Notify that a view has been checked.
     * @param position  The position of the checked view.
     * @param button    The view that was checked.
     * @param isChecked The checked state of that view.
     */
    void onItemChecked(int position, CompoundButton button, boolean isChecked);
  }
}
