/*
 * Runnable that DeleteLinkAction queues via CommandBase.runLater once a remote preset delete
 * answers; its fields hold the state captured when the delete was requested. In mode 0 an error
 * result from the loader logs a warning naming the preset and leaves the tree unchanged. Otherwise
 * the link is removed from the tree.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;

import javax.swing.tree.TreePath;

import jfix.PresetOrderLoader;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import twslaunch.jutils.CommandBase;

class DeletePresetTask implements Runnable {
	final PresetOrderLoader context;
	final OrderDefault preset;
	final ConfigurationNode node;
	final TreePath path;
	final OrderDefaultLink link;
	final DeleteLinkAction owner;

	DeletePresetTask(final DeleteLinkAction owner, final PresetOrderLoader context, final OrderDefault preset, final ConfigurationNode node, final TreePath path, final OrderDefaultLink link) {
		this.owner = owner;
		this.context = context;
		this.preset = preset;
		this.node = node;
		this.path = path;
		this.link = link;
	}

	@Override
	public void run() {
	    int mode = OptionTraderConfigPanel.getMode();

	    if ((mode == 0) && CommandBase.isError(context.getResult())) {
	      OptionTraderConfigPanel.getLogger()
	          .warn("Error deleting remote preset: " + preset.getDisplayName());
	      return;
	    }

	    DeleteLinkAction.removeLinkInternal(owner, node, path, link);
	}

}
