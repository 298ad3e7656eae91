package feature.details.order.ui;

import javax.swing.JPanel;

/**
 * The panel in which a details plugin or an order detail shows its fields.
 */
public class PortfolioView extends JPanel {
	private static final long serialVersionUID = 1L;
}
