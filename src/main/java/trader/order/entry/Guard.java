package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * The delivery choice of an order ticket: the delivery button beside the default one, of which one
 * is selected. The choice may change while the ticket's order may still be edited.
 */
public class Guard extends JPanel {

	private final OrderSource source;
	private final JRadioButton defaultButton = new JRadioButton(Language.get("Default"), true);
	private final JRadioButton deliveryButton = new JRadioButton(Language.get("Delivery"));

	public Guard(OrderSource source) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.source = source;
		ButtonGroup group = new ButtonGroup();
		group.add(defaultButton);
		group.add(deliveryButton);
		add(defaultButton);
		add(deliveryButton);
	}

	public JRadioButton getDeliveryButton() {
		return deliveryButton;
	}

	public JRadioButton getDefaultButton() {
		return defaultButton;
	}

	/** Lets the choice change only while the order may be edited. */
	public void updateState() {
		boolean editable = source.getOrder().isEditable();
		defaultButton.setEnabled(editable);
		deliveryButton.setEnabled(editable);
	}
}
