package veldaren;

import javax.swing.JTextField;

import ji18n.Language;

/**
 * Number field that carries its own label text, for forms that lay out label and field in rows.
 */
public class LabeledNumberField extends JTextField {

	/** Value that stands for "no value"; shown as an empty field. */
	public static final double UNSET = Double.MAX_VALUE;

	private final String label;

	public LabeledNumberField(String label) {
		super(8);
		this.label = label;
		setHorizontalAlignment(RIGHT);
	}

	/** A field whose label is the translation of the key. */
	public static LabeledNumberField create(String labelKey) {
		return new LabeledNumberField(Language.get(labelKey));
	}

	public String getLabel() {
		return label;
	}

	public boolean isEmpty() {
		return getText().trim().isEmpty();
	}

	/** Shows the value, without a trailing ".0" for whole numbers; UNSET empties the field. */
	public void setValue(double value) {
		if (value == UNSET || Double.isNaN(value)) {
			setText("");
		} else if (value == Math.rint(value) && Math.abs(value) < 1e15) {
			setText(Long.toString((long) value));
		} else {
			setText(Double.toString(value));
		}
	}

	/** The price typed, read by the order's market rules (the contract's when the order has none); UNSET when empty. */
	public double getValue(jclient.Instrument2 contract, boolean roundToTick, jclient.OpenOrder order) {
		if (isEmpty()) {
			return UNSET;
		}
		return rulesOf(contract, order).parse(getText().trim(), order, roundToTick);
	}

	/** Shows the price as the order's market rules format it; UNSET empties the field. */
	public void setValue(double value, jclient.Instrument2 contract, jclient.OpenOrder order) {
		if (value == UNSET || Double.isNaN(value)) {
			setText("");
		} else {
			setText(rulesOf(contract, order).format(value));
		}
	}

	private static jmarketrules.MarketRules rulesOf(jclient.Instrument2 contract, jclient.OpenOrder order) {
		if (order != null && order.getMarketRules() != null) {
			return order.getMarketRules();
		}
		return contract == null || contract.getMarketRules() == null ? jmarketrules.MarketRules.DEFAULT : contract.getMarketRules();
	}
}
