package veldaren.plaf;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Flat button of a toolbar, in the toolbar look of {@link ComponentUiFactory}.
 */
public class ToolButton extends JButton {

	public ToolButton() {
		init();
	}

	public ToolButton(Action action) {
		super(action);
		init();
	}

	private void init() {
		setFocusable(false);
		setUI((javax.swing.plaf.ButtonUI) ComponentUiFactory.createUI(this));
	}

	@Override
	public void updateUI() {
		setUI((javax.swing.plaf.ButtonUI) ComponentUiFactory.createUI(this));
	}
}
