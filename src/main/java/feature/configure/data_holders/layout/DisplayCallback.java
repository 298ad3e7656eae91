package feature.configure.data_holders.layout;

/**
 * Runs between the two steps of a compact-state change: the groups take the new state, the rows
 * are built again, and the second step starts.
 */
class DisplayCallback implements Runnable {
	private final GroupedItemListPanel panel;
	private final Iterable<ItemGroup> groups;
	private final boolean compact;
	private final AnimationStep cascaded;

	DisplayCallback(GroupedItemListPanel panel, Iterable<ItemGroup> groups, boolean compact, AnimationStep cascaded) {
		this.panel = panel;
		this.groups = groups;
		this.compact = compact;
		this.cascaded = cascaded;
	}

	@Override
	public void run() {
		for (ItemGroup group : groups) {
			group.setCompact(compact);
		}
		panel.buildEntries();
		GroupedItemListPanel.getRowModel(panel).fireChanged();
		cascaded.start(compact);
	}
}
