package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The attributes section of an order ticket with its allocation row; when the section is disabled
 * or hidden, its DisabledSectionListener disables or hides that row.
 */
class OrderAttributesPanel extends JPanel {

	private final JComponent allocationRow;

	OrderAttributesPanel(JComponent allocationRow) {
		super(new BorderLayout());
		this.allocationRow = allocationRow;
		add(allocationRow, BorderLayout.NORTH);
	}

	static JComponent getAllocationRow(OrderAttributesPanel panel) {
		return panel.allocationRow;
	}
}
