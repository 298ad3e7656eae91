package jalrotor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The panel of a {@link ContentListPanel} that holds its item views, one under the other. The views
 * keep to the width the list has, so that the scroll pane never scrolls sideways.
 */
@SuppressWarnings("serial")
class ItemsPanel extends JPanel {
	/** The list panel the views are shown in. */
	private final Container owner;

	ItemsPanel(Container owner) {
		this.owner = owner;
	}

	/** Sizes the item views to the width of the list (its insets and this panel's taken off). */
	void adjustWidth(int width) {
		Insets outer = owner.getInsets();
		Insets inner = getInsets();
		int itemWidth = Math.max(0, width - outer.left - outer.right - inner.left - inner.right);
		for (Component component : getComponents()) {
			if (component instanceof ItemView) {
				int height = component.getPreferredSize().height;
				component.setMaximumSize(new Dimension(itemWidth, height));
				component.setPreferredSize(new Dimension(itemWidth, height));
			}
		}
		revalidate();
		repaint();
	}
}
