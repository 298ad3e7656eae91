package teltelio;

import twslaunch.teltelio.AuthLayer;

/**
 * Learns how an authentication ends, and gives the layer its answers go out on.
 */
public interface AuthListener {
	AuthLayer getAuthLayer();

	void onAuthenticationCompleted();

	void onIncorrectPassword();

	void onFailure(String msg);
}
