package feature.configure.data_holders.layout;

/**
 * Runs when an animation of the panel ends: unless a newer animation has started, the panel is
 * left without one and its list is rebuilt from the state the animation left.
 */
class AnimationDoneCallback implements Runnable {
	private final GroupedItemListPanel panel;

	AnimationDoneCallback(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (panel.handler != null && !panel.handler.isDone()) {
			return;
		}
		panel.setHandler(null);
		panel.restoreSelection();
	}
}
