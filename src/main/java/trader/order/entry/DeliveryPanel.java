package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.Instrument2;

import ji18n.Language;

/**
 * The delivery choice of an order ticket: the delivery button beside the default one, of which one
 * is selected. The choice may change while the ticket's order may still be edited. Beside it, the
 * snapshot button asks for the market data of the order's instrument, kept refreshing while auto
 * refresh is ticked.
 */
public class DeliveryPanel extends JPanel {

	private final OrderSource source;
	private final JRadioButton defaultButton = new JRadioButton(Language.get("Default"), true);
	private final JRadioButton deliveryButton = new JRadioButton(Language.get("Delivery"));
	private final JButton snapshotButton = new JButton(Language.get("Snapshot"));
	private final JCheckBox autoRefreshBox = new JCheckBox(Language.get("Auto_Refresh"));

	public DeliveryPanel(OrderSource source) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.source = source;
		ButtonGroup group = new ButtonGroup();
		group.add(defaultButton);
		group.add(deliveryButton);
		add(defaultButton);
		add(deliveryButton);
		add(snapshotButton);
		add(autoRefreshBox);
		snapshotButton.addActionListener(new SnapshotActionListener(this));
	}

	/** The instrument of the ticket's order. */
	public Instrument2 getInstrument() {
		return source.getInstrument();
	}

	/** Whether the ticket's market data refreshes itself (else a snapshot asks for a fresh one). */
	static boolean isAutoRefresh(DeliveryPanel guard) {
		return guard.autoRefreshBox.isSelected();
	}

	JButton getSnapshotButton() {
		return snapshotButton;
	}

	JCheckBox getAutoRefreshBox() {
		return autoRefreshBox;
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
