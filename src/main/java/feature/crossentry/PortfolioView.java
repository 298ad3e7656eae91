package feature.crossentry;

import javax.swing.JPanel;

/**
 * The order panel of a cross entry window. Its header row tells it when the row has been laid
 * out, so it repaints what lines up with the header's columns.
 */
public class PortfolioView extends JPanel {

	public void afterLayout() {
		repaint();
	}
}
