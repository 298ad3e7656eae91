package veldaren;

/**
 * Time-in-force combo entry for the price type attribute of an order; it is offered only where
 * the price type is supported.
 */
public class PriceTypeField extends OrderAttributeItem {

	private boolean priceTypeSupported = true;

	public PriceTypeField() {
		super("Price_Type");
	}

	public void setPriceTypeSupported(boolean supported) {
		priceTypeSupported = supported;
	}

	public boolean isPriceTypeSupported() {
		return priceTypeSupported;
	}

	@Override
	public boolean isActive() {
		return super.isActive() && priceTypeSupported;
	}
}
