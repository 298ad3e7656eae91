package trader.tab;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel that a tab of the book shows; the owner of the messages and questions of what it
 * holds.
 */
public class tab extends JPanel {

	private static final long serialVersionUID = 1L;

	public tab(LayoutManager layout) {
		super(layout);
	}
}
