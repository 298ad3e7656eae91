package veldaren.plaf;

import javax.swing.JLabel;

/**
 * Cell component that shows one of several choices as text.
 */
public class ChoiceRenderer extends JLabel {

	public ChoiceRenderer() {
		setOpaque(false);
	}

	/** Shows the choice; null shows nothing. */
	public void setChoice(Object choice) {
		setText(choice == null ? "" : choice.toString());
	}
}
