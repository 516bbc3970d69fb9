/*
 * Callback pair for reacting when something is shown and when it is hidden.
 */
package app.listeners;

public interface Listener {
    void onShow();
    void onHide();
}
