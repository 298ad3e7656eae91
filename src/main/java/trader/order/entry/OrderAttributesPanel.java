package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.OpenOrder;

/**
 * The attributes section of an order ticket with its allocation row; when the section is disabled
 * or hidden, its DisabledSectionListener disables or hides that row. A section with a trigger row
 * and a linked row sets the linked row to the preset's default whenever the trigger is switched on.
 */
class OrderAttributesPanel extends JPanel {

	/** The property fired when an entry of the section changes; its new value names the entry. */
	static final String CHANGED_PROPERTY = "changedField";

	private final JComponent allocationRow;
	private final OrderPanelHost host;
	private final AttributeRow triggerRow;
	private final AttributeRow linkedRow;

	OrderAttributesPanel(JComponent allocationRow) {
		this(null, allocationRow, null, null);
	}

	OrderAttributesPanel(OrderPanelHost host, JComponent allocationRow, AttributeRow triggerRow, AttributeRow linkedRow) {
		super(new BorderLayout());
		this.host = host;
		this.allocationRow = allocationRow;
		this.triggerRow = triggerRow;
		this.linkedRow = linkedRow;
		add(allocationRow, BorderLayout.NORTH);
		if (triggerRow != null) {
			JPanel rows = new JPanel();
			rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
			rows.add(triggerRow);
			if (linkedRow != null) {
				rows.add(linkedRow);
			}
			add(rows, BorderLayout.CENTER);
			triggerRow.getEditor().addActionListener(new ToggleActionListener(this));
		}
	}

	/** The ticket's order; null for a section outside a ticket. */
	OpenOrder getOrder() {
		return host == null ? null : host.getOrder();
	}

	/** Tells the listeners of CHANGED_PROPERTY that the entry changed. */
	void notifyChanged(int field) {
		firePropertyChange(CHANGED_PROPERTY, null, Integer.valueOf(field));
	}

	static JComponent getAllocationRow(OrderAttributesPanel panel) {
		return panel.allocationRow;
	}

	static AttributeRow getTriggerRow(OrderAttributesPanel panel) {
		return panel.triggerRow;
	}

	static boolean hasLinkedRow(OrderAttributesPanel panel) {
		return panel.linkedRow != null;
	}

	static AttributeRow getLinkedRow(OrderAttributesPanel panel) {
		return panel.linkedRow;
	}
}
