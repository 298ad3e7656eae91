package trader.tab;

/**
 * Told when its tab is activated in a window.
 */
public interface ActivationListener {

	void onActivate();
}
