package veldaren;

import javax.swing.JTextField;

/**
 * Text field for a price. Double.MAX_VALUE stands for "no price" and shows as an empty field.
 */
public class PriceField extends JTextField {

	public static final double UNSET = Double.MAX_VALUE;

	public PriceField() {
		super(8);
		setHorizontalAlignment(RIGHT);
	}

	/** The price entered; UNSET when the field holds none. */
	public double getValue() {
		try {
			return Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			return UNSET;
		}
	}

	public boolean hasValue() {
		return getValue() != UNSET;
	}

	public void setValue(double value) {
		setText(value == UNSET || Double.isNaN(value) ? "" : Double.toString(value));
	}
}
