package veldaren;

/**
 * Time-in-force combo entry for applying outside regular trading hours to limit orders. Subclasses
 * act on a change of the outside-hours choice.
 */
public abstract class LimitField extends OrderAttributeItem {

	protected LimitField() {
		super("Outside_RTH_Limit");
	}

	/** Called when the outside-hours choice for limit orders is checked or unchecked. */
	public abstract void onOutsideRthItemChanged(boolean checked);
}
