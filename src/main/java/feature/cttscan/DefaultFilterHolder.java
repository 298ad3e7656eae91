package feature.cttscan;

/**
 * The filter holder of a CTT quote: its price is the price filter's, the spinner starts at the
 * quote's rounded price, and the label is the quote's tag.
 */
class DefaultFilterHolder extends FilterHolder {

	DefaultFilterHolder(CTTQuote owner) {
		super(owner);
	}

	@Override
	public double getPrice() {
		return getFirstFilter().getPrice();
	}

	@Override
	public double getDefaultValue() {
		return owner.getRoundedPrice();
	}

	@Override
	public String getLabel() {
		return owner.getTag();
	}
}
