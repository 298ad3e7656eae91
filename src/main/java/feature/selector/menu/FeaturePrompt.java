package feature.selector.menu;

import javax.swing.JOptionPane;

/**
 * Tells the user that an item needs a feature that is switched off and offers to switch it on:
 * the action, which switches the feature on and applies the item, runs only when the user agrees.
 */
public final class FeaturePrompt {
	private FeaturePrompt() {
	}

	public static void show(final Runnable action, String description) {
		confirm(description, new ConfirmCallback() {
			@Override
			public void onResult(boolean yes) {
				if (yes) {
					action.run();
				}
			}
		});
	}

	static void confirm(String description, ConfirmCallback callback) {
		int answer = JOptionPane.showConfirmDialog(null,
				"\"" + description + "\" is switched off. Switch it on?", description,
				JOptionPane.YES_NO_OPTION);
		callback.onResult(answer == JOptionPane.YES_OPTION);
	}
}
