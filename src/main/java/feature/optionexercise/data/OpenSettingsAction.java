/*
 * Toolbar action that first switches the Option Exercise feature flag on, then looks up the
 * settings node in the configuration tree and opens it over the main frame. When no node is found
 * it logs a warning naming the expected tag path instead. The flag stays on in that case as well.
 * Its button shows the settings tag text as its tooltip.
 */
package feature.optionexercise.data;

import feature.configure.plugins.generic.NewsConstants;
import feature.selector.FeatureFlags;
import feature.selector.FeatureManager;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.ClientApp;

import jutils.Log;

import trader.action.ToolbarAction;
import trader.common.tag.TagType;
import trader.configuration.data.AbstractConfiguration;

/**
 * Action that opens the Option Exercise settings.
 */
final class OpenSettingsAction extends ToolbarAction {

	public void actionPerformed(ActionEvent e) {
		boolean enabled = OptionExerciseDataRow.isRuntime();

		FeatureManager allFeatures = AbstractConfiguration.instance().getFeatureManager();

		if (enabled) {
			// At runtime the flag is written only when it is off, so an already enabled feature is
			// not set again.
			if (!allFeatures.isEnabled(FeatureFlags.OPTION_EXERCISE)) allFeatures.setEnabled(FeatureFlags.OPTION_EXERCISE, true);
		} else allFeatures.setEnabled(FeatureFlags.OPTION_EXERCISE, true);

		String config = AbstractConfiguration.instance().getConfigTree()
				.findNode(NewsConstants.PARENT_NODE, NewsConstants.SETTINGS_NODE);
		// A null node means the settings are absent from the tree; the method then falls through
		// to the warning below.
		if (enabled && config != null) {
			AbstractConfiguration.instance().getConfigTree().open(config, ClientApp.getMainFrame());
			return;
		}
		Log.warning("Can't open settings, " + "since config node" + ' '
				+ TagType.OPTION_EXERCISE.getText() + "->" +
				TagType.SETTINGS.getText() + ' ' + "wasn't found" + '.');
	}

	public JButton createButton() {
		JButton button = super.createButton();
		button.setToolTipText(TagType.SETTINGS.getText());
		return button;
	}
}
