package feature.company.fundamentals.ui;

/**
 * Lays the news panel's rebuilt rows out on the event dispatch thread.
 */
class LayoutTask implements Runnable {
	final FundamentalsNewsPanel panel;

	LayoutTask(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.updateLayout();
	}
}
