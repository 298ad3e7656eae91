package feature.configure.data_holders.layout;

/**
 * Ends the animation that closes groups: their rows are hidden, the groups are no longer marked
 * as animating, the runnable runs when the groups were expanded, and the progress task ends.
 */
class CollapseCallback implements Runnable {
	private final GroupedItemListPanel panel;
	private final Iterable<ItemGroup> groups;
	private final boolean expand;
	private final Runnable runnableIfExpanded;
	private final ProgressTask progress;

	CollapseCallback(GroupedItemListPanel panel, Iterable<ItemGroup> groups, boolean expand, Runnable runnableIfExpanded, ProgressTask progress) {
		this.panel = panel;
		this.groups = groups;
		this.expand = expand;
		this.runnableIfExpanded = runnableIfExpanded;
		this.progress = progress;
	}

	@Override
	public void run() {
		panel.applyVisibility(groups, expand);
		panel.setAllChecked(groups, false);
		if (expand && runnableIfExpanded != null) {
			runnableIfExpanded.run();
		}
		progress.run();
	}
}
