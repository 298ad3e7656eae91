package feature.inline;

import javax.swing.JPanel;

/**
 * The view of an inline type: the panel shown in place under a table row. It lays itself out
 * once it is made, and it shows its components only while it is expanded.
 */
public abstract class InlineTypeView extends JPanel {
	private static final long serialVersionUID = 1L;

	private boolean expanded;

	/** Sets the layout of the view and adds its components. */
	public abstract void initLayout();

	public boolean isExpanded() {
		return expanded;
	}

	/** Shows (expanded) or hides the view's components. */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		setVisible(expanded);
		revalidate();
	}
}
