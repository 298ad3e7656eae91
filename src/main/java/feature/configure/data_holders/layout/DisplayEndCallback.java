package feature.configure.data_holders.layout;

/**
 * Ends a compact-state change: the groups are no longer marked as animating and the progress task
 * ends.
 */
class DisplayEndCallback implements Runnable {
	private final GroupedItemListPanel panel;
	private final Iterable<ItemGroup> groups;
	private final ProgressTask progress;

	DisplayEndCallback(GroupedItemListPanel panel, Iterable<ItemGroup> groups, ProgressTask progress) {
		this.panel = panel;
		this.groups = groups;
		this.progress = progress;
	}

	@Override
	public void run() {
		panel.setAllChecked(groups, false);
		progress.run();
	}
}
