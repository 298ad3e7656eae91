package veldaren;

import java.text.NumberFormat;

/**
 * Numeric field for a quantity: whole numbers only.
 */
public class QuantityField extends NumericField {

	public QuantityField() {
		super(NumberFormat.getIntegerInstance());
	}
}
