package feature.company.fundamentals.ui;

/**
 * Runs when the expanded news panel has stood idle: plays the animation back, which collapses the
 * unpinned items again.
 */
class NewsCollapseTask implements Runnable {
	final FundamentalsNewsPanel panel;

	NewsCollapseTask(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		ResizeAnimation animation = FundamentalsNewsPanel.getSelectionManager(panel);
		if (animation != null && FundamentalsNewsPanel.isExpanded(panel)) {
			animation.startReversed();
		}
	}
}
