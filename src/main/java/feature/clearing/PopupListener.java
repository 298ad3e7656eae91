package feature.clearing;

/**
 * Told when the clearing combo's popup has closed.
 */
interface PopupListener {

	void onPopupClosed();
}
