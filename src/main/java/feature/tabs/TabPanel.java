package feature.tabs;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel of one tab of a workspace: the content that a host placed on the tab shows in.
 */
public class TabPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public TabPanel() {
		super(new BorderLayout());
	}
}
