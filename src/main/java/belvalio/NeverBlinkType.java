package belvalio;

/**
 * Trades never blink.
 */
class NeverBlinkType extends TradeBlinkType {
	NeverBlinkType() {
		super("Never");
	}

	@Override
	public boolean blinks() {
		return false;
	}

	public Object readResolve() {
		return NEVER;
	}
}
