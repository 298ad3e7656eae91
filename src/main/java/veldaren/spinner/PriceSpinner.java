package veldaren.spinner;

/**
 * A spinner for a limit price, whose field can be switched off while no price is needed.
 */
public class PriceSpinner extends JtsSpinner {

	private static final long serialVersionUID = 1L;

	/** The price typed, or Double.MAX_VALUE (NO_VALUE) where there is none. */
	public double getPrice() {
		return getDoubleValue();
	}

	public void setValue(String text) {
		setValueText(text);
	}

	public void setFieldEnabled(boolean enabled) {
		setEnabled(enabled);
	}
}
