package feature.popup;

import java.awt.Component;

import jutils.Log;

/**
 * Tells the user that a feature needs its subscription, over the component that asked for it.
 */
public final class FeaturePopupLauncher {
	private FeaturePopupLauncher() {
	}

	public static void show(Component parent, FeaturePopup popup) {
		Log.showMessage(parent, popup.getMessage());
	}
}
