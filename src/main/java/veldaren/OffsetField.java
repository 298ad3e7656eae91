package veldaren;

/**
 * Time-in-force combo entry for applying outside regular trading hours to offset orders.
 * Subclasses act on a change of the outside-hours choice.
 */
public abstract class OffsetField extends OrderAttributeItem {

	protected OffsetField() {
		super("Outside_RTH_Offset");
	}

	/** Called when the outside-hours choice for offset orders is checked or unchecked. */
	public abstract void onOutsideRthChanged(boolean checked);
}
