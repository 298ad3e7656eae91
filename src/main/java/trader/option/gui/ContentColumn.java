package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The column of an option window's view that shows its content.
 */
public class ContentColumn extends JPanel {
	public ContentColumn() {
		super(new BorderLayout());
	}
}
