package veldaren.plaf;

import javax.swing.JButton;

/**
 * Text button in the flat look of the blade windows.
 */
public class StyledButton extends JButton {

	public StyledButton(String text) {
		super(text);
		setUI(new BladeButtonUI());
	}

	@Override
	public void updateUI() {
		setUI(new BladeButtonUI());
	}
}
