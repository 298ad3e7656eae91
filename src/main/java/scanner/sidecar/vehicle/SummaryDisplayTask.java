package scanner.sidecar.vehicle;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows the summary of the weights that a filter change moved.
 */
class SummaryDisplayTask implements Runnable {

	final StringBuilder summary;
	final Window window;

	SummaryDisplayTask(StringBuilder summary, Window window) {
		this.summary = summary;
		this.window = window;
	}

	@Override
	public void run() {
		JOptionPane.showMessageDialog(window, "<html>" + summary + "</html>");
	}
}
