package pelbetec.order;

import javax.swing.JComboBox;

import jclient.PriceType;

/**
 * The price type selector of a price section: the price types it offers, NONE first for "no
 * price type".
 */
public class PriceTypeCombo extends JComboBox<PriceType> {

	public PriceTypeCombo(PriceType[] choices) {
		super(choices);
	}

	/** Offers the given price types, keeping the selection where it is still offered. */
	public void setChoices(PriceType[] choices) {
		Object selected = getSelectedItem();
		removeAllItems();
		for (PriceType choice : choices) {
			addItem(choice);
		}
		setSelectedItem(selected);
	}

	/** Selects the price type, offering it first where it was not offered. */
	public void setPriceType(PriceType type) {
		if (type != null && ((javax.swing.DefaultComboBoxModel<PriceType>) getModel()).getIndexOf(type) < 0) {
			addItem(type);
		}
		setSelectedItem(type);
	}

	/** The price type selected; NONE for none. */
	public PriceType getPriceType() {
		Object selected = getSelectedItem();
		return selected instanceof PriceType ? (PriceType) selected : PriceType.NONE;
	}
}
