package feature.configure.data_holders.layout;

/**
 * The last step of hiding the disabled columns: the available list is built again without them,
 * then the animation's task ends.
 */
class HideDisabledTask implements Runnable {
	private final ColumnConfigPanel panel;
	private final ProgressTask task;

	HideDisabledTask(ColumnConfigPanel panel, ProgressTask task) {
		this.panel = panel;
		this.task = task;
	}

	@Override
	public void run() {
		panel.rebuildAvailable(!panel.showDisabled);
		task.run();
	}
}
