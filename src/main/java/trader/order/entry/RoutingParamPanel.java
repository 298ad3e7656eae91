package trader.order.entry;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jalrorio.Flags;

import ji18n.Language;

import trader.common.TraderException;

/**
 * The routing parameters of a combo order entry: whether the legs take prices of their own, and a
 * row with the price of each leg of the order's combo.
 */
class RoutingParamPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	final ComboRoutingPanel owner;
	private final JCheckBox legPriceBox = new JCheckBox(Language.get("Leg_prices"));
	private final JPanel legPanel = new JPanel(new GridLayout(0, 2, 4, 2));
	private final List<LegEntry> legs = new ArrayList<LegEntry>();

	RoutingParamPanel(ComboRoutingPanel owner) {
		super(new java.awt.BorderLayout(0, 4));
		this.owner = owner;
		legPriceBox.addActionListener(e -> legChanged());
		add(legPriceBox, java.awt.BorderLayout.NORTH);
		add(legPanel, java.awt.BorderLayout.CENTER);
	}

	/** Whether the legs are sent with the prices entered for them. */
	boolean isLegPriceEnabled() {
		return legPriceBox.isSelected();
	}

	/** Makes a row for each leg of the order's combo and shows the leg's price. */
	void reload() {
		Flags comboLegs = owner.getOrder() == null || !owner.getOrder().hasComboLegs() ? null : owner.getOrder().getComboLegs();
		int count = comboLegs == null ? 0 : comboLegs.size();
		if (count != legs.size()) {
			legs.clear();
			legPanel.removeAll();
			for (int i = 0; i < count; i++) {
				LegEntry entry = new LegEntry(this, i);
				legs.add(entry);
				legPanel.add(entry.legLabel);
				legPanel.add(entry.spinner);
			}
		}
		for (LegEntry entry : legs) {
			entry.refresh();
		}
		legPriceBox.setSelected(owner.getOrder() != null && owner.getOrder().usesLegPrices());
		legChanged();
	}

	/** Whether a price was entered for any leg. */
	boolean hasSelection() {
		for (LegEntry entry : legs) {
			if (entry.isValid()) {
				return true;
			}
		}
		return false;
	}

	/** An entry changed: the leg fields may be edited while leg prices are chosen. */
	void legChanged() {
		for (LegEntry entry : legs) {
			entry.spinner.setEnabled(isLegPriceEnabled());
		}
	}

	/** Stores the leg prices into the order (or clears them where leg prices are not used). */
	void saveParams() {
		for (LegEntry entry : legs) {
			entry.applyToPosition();
		}
	}

	/** Checks the price entered for each leg while leg prices are chosen. */
	void checkParams() throws TraderException {
		if (!isLegPriceEnabled()) {
			return;
		}
		for (LegEntry entry : legs) {
			entry.validate();
		}
	}
}
