package feature.configure.order.attached;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

/**
 * An option of the attached orders: a toggle button named after it, selected while the option is
 * on.
 */
public class AttachedOption {

	private final AbstractButton button;

	public AttachedOption(String text, boolean selected) {
		this.button = new JToggleButton(text, selected);
	}

	public AbstractButton getButton() {
		return button;
	}
}
