/*
 * Callback with no arguments or result, run when an action happens.
 */
package app.weltelio.utils;

public interface ActionListener {
    void onAction();
}
