package veldaren;

/**
 * Popup menu listener with no-op defaults, for combo box popups.
 */
public abstract class PopupAdapter extends PopupMenuAdapter {
}
