package belvalio;

/**
 * Trades blink whenever they come in.
 */
class AlwaysBlinkType extends TradeBlinkType {
	AlwaysBlinkType() {
		super("Always");
	}

	@Override
	public boolean blinks() {
		return true;
	}

	public Object readResolve() {
		return ALWAYS;
	}
}
