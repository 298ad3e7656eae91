package feature.configure.data_holders.layout;

/**
 * Ends the animation that opens groups, whose rows were built before it started: the groups are
 * no longer marked as animating, the runnable runs and the progress task ends.
 */
class ExpandCallback implements Runnable {
	private final GroupedItemListPanel panel;
	private final Iterable<ItemGroup> groups;
	private final Runnable runnableIfExpanded;
	private final ProgressTask progress;

	ExpandCallback(GroupedItemListPanel panel, Iterable<ItemGroup> groups, Runnable runnableIfExpanded, ProgressTask progress) {
		this.panel = panel;
		this.groups = groups;
		this.runnableIfExpanded = runnableIfExpanded;
		this.progress = progress;
	}

	@Override
	public void run() {
		panel.setAllChecked(groups, false);
		if (runnableIfExpanded != null) {
			runnableIfExpanded.run();
		}
		progress.run();
	}
}
