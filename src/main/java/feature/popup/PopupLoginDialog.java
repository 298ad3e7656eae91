package feature.popup;

import java.awt.Component;

import feature.mdbuttons.SubscriptionKey;

import ji18n.Language;

import jutils.Log;

/**
 * Tells the user, over the component that asked, which market data subscription a service needs.
 * Subscribing itself is done in the brokerage's account management, outside this program.
 */
public final class PopupLoginDialog {
	private PopupLoginDialog() {
	}

	public static void show(Component parent, SubscriptionKey subscription) {
		Log.showMessage(parent, Language.get("Market_data_subscription_required") + ": " + subscription);
	}
}
