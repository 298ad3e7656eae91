package veldaren.switchcomponent;

/**
 * A switch model in which at most one item is selected: selecting an item deselects the one
 * selected before. Whether the selected item can be switched off again (leaving none selected) is
 * set at construction.
 */
public class SingleSelectSwitchModel extends SwitchModel {

	private final boolean deselectable;

	public SingleSelectSwitchModel(boolean deselectable) {
		this.deselectable = deselectable;
	}

	@Override
	protected void beforeSelect(SwitchItem item) {
		clearSelection();
	}

	@Override
	protected boolean canDeselect(SwitchItem item) {
		return deselectable;
	}
}
