package veldaren;

/**
 * Combo entry that stands for an action rather than a value, such as "Edit...": choosing it runs
 * the action, and the combo then goes back to its previous selection.
 */
public class ComboActionItem {

	private final String label;
	private final Runnable action;

	public ComboActionItem(String label, Runnable action) {
		this.label = label;
		this.action = action;
	}

	public void perform() {
		action.run();
	}

	@Override
	public String toString() {
		return label;
	}
}
