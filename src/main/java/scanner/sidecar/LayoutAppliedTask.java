package scanner.sidecar;

/**
 * Runs after the layout of a sidecar scanner panel's table was applied: the layout shows the
 * content's columns, and the rows are drawn in them.
 */
class LayoutAppliedTask implements Runnable {
	final SidecarScannerPanel panel;
	final SidecarScannerContent content;
	final SidecarColumnTable table;

	LayoutAppliedTask(SidecarScannerPanel panel, SidecarScannerContent content, SidecarColumnTable table) {
		this.panel = panel;
		this.content = content;
		this.table = table;
	}

	@Override
	public void run() {
		LayoutBinder.bind(content, table.getCurrentLayout());
		table.refreshRows();
		panel.repaint();
	}
}
