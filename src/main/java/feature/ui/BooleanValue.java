package feature.ui;

/**
 * An on/off setting that a check box or menu item shows and changes.
 */
public interface BooleanValue {
	boolean getValue();

	void setValue(boolean value);
}
