package feature.selector.menu;

import javax.swing.JOptionPane;

import feature.selector.FeatureKey;

import jclient.ClientApp;

import pelbetec.FeatureCommand;

/**
 * The menu that offers to switch on a feature that stopped an action: once the user accepts, the
 * feature is on and the action runs.
 */
public final class FeatureMenus {
	private FeatureMenus() {
	}

	/**
	 * Asks, over the command's frame, whether the feature should be switched on; on yes the
	 * feature is switched on and the command runs.
	 */
	public static void show(final FeatureCommand command, final FeatureKey target) {
		confirm(command, target, new ConfirmCallback() {
			@Override
			public void onResult(boolean yes) {
				if (yes) {
					ClientApp.getInstance().getFeatures().setEnabled(target, true);
					command.run();
				}
			}
		});
	}

	static void confirm(FeatureCommand command, FeatureKey target, ConfirmCallback callback) {
		int answer = JOptionPane.showConfirmDialog(command.getFrame(),
				"\"" + target.getDescription() + "\" is switched off. Switch it on?", target.getDescription(),
				JOptionPane.YES_NO_OPTION);
		callback.onResult(answer == JOptionPane.YES_OPTION);
	}
}
