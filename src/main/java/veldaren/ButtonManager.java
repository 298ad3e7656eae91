package veldaren;

import javax.swing.AbstractButton;

/**
 * Keeps the buttons of a dialog at one size. Inactive, it only collects them; once active, it
 * sizes them at once and again after every later addition.
 */
public class ButtonManager {

	private final ButtonSizeGroup group = new ButtonSizeGroup();
	private boolean active;

	public void addButton(AbstractButton button) {
		group.add(button);
		if (active) {
			group.apply();
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		if (active) {
			group.apply();
		}
	}
}
