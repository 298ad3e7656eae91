package feature.company.fundamentals.ui;

/**
 * Repaints the news panel after its rows' editing marks changed.
 */
class SelectionTask implements Runnable {
	final FundamentalsNewsPanel panel;

	SelectionTask(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.revalidate();
		panel.repaint();
	}
}
