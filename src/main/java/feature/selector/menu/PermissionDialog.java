package feature.selector.menu;

import java.awt.Window;

/**
 * Asks the user to switch on a feature that an action needs; the action runs only when the user
 * agrees.
 */
public final class PermissionDialog {
	private PermissionDialog() {
	}

	public static void requestPermission(Window owner, Runnable action, String description) {
		FeaturePrompt.show(action, description);
	}
}
