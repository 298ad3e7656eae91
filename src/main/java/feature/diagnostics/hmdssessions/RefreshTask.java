package feature.diagnostics.hmdssessions;

/**
 * Rebuilds the sessions tree, reloads the model and opens it down to the depth the nodes reach.
 */
class RefreshTask implements Runnable {

	final HmdsSessionsPanel panel;

	RefreshTask(HmdsSessionsPanel panel) {
		
		this.panel = panel;
	}

	@Override
	public void run() {
		
		int depth = HmdsSessionsPanel.getSessionsRoot(panel).depth();
		
		HmdsSessionsPanel.getTreeModel(panel).reload();
		
		panel.expandLevels(depth);
	}
}
