package veldaren.plaf;

import javax.swing.JFrame;

/**
 * Frame whose top bar is a toolbar rather than a system title bar.
 */
public class ToolbarWindow extends JFrame {

	private ToolbarComponent toolbar;

	public ToolbarWindow(String title) {
		super(title);
	}

	public ToolbarComponent getToolbar() {
		return toolbar;
	}

	public void setToolbar(ToolbarComponent toolbar) {
		this.toolbar = toolbar;
	}
}
