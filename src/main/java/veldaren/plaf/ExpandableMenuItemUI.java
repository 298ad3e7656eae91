package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Look of a menu item that stands for a section of items which can be contracted (its items
 * hidden) or expanded.
 */
public class ExpandableMenuItemUI extends BasicMenuItemUI {

	/** Whether the item's section is contracted. */
	public static class State {
		private boolean contracted;

		public boolean isContracted() {
			return contracted;
		}

		public void setContracted(boolean contracted) {
			this.contracted = contracted;
		}
	}

	private final State state = new State();

	public static ComponentUI createUI(JComponent c) {
		return new ExpandableMenuItemUI();
	}

	public State getState() {
		return state;
	}
}
