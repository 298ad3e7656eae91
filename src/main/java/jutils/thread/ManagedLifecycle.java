package jutils.thread;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Listener with activation and deactivation hooks.
 */
public interface ManagedLifecycle extends AccountSearchListener {

	/**
	 * Called on activation.
	 */
	void onActivate();

	/**
	 * Called on deactivation.
	 */
	void onDeactivate();
}
