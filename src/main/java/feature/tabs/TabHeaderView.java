package feature.tabs;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The row of tab headers of a tab book, drawn below its page; the tab pane border sizes its
 * bottom strip to this view.
 */
public class TabHeaderView extends JPanel {
	private static final long serialVersionUID = 1L;

	public TabHeaderView() {
		super(new FlowLayout(FlowLayout.LEADING, 0, 0));
	}
}
