package veldaren;

/**
 * Combo box of times in force, which may also hold attribute entries after a separator; the
 * separator cannot be selected.
 */
public class TimeInForceBase extends ItemCombo<Object> {

	@Override
	public void setSelectedItem(Object item) {
		if (item instanceof SeparatorItem) {
			return;
		}
		super.setSelectedItem(item);
	}
}
