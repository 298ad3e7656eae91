package veldaren;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Title bar of an {@link ExpandablePanel}: an expand/collapse icon and a container for the title
 * components. The icon shows whether the panel is expanded.
 */
public class ExpandableBar extends JPanel {

	private final JLabel iconLabel = new JLabel();
	private final JPanel container = new JPanel();
	private Icon expandedIcon = UIManager.getIcon("Tree.expandedIcon");
	private Icon collapsedIcon = UIManager.getIcon("Tree.collapsedIcon");
	private boolean expanded;

	public ExpandableBar(boolean expanded) {
		super(new BorderLayout());
		setOpaque(false);
		container.setOpaque(false);
		iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		add(iconLabel, BorderLayout.LINE_START);
		add(container, BorderLayout.CENTER);
		setExpanded(expanded);
	}

	/** The panel that holds the title components. */
	public JPanel container() {
		return container;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		iconLabel.setIcon(expanded ? expandedIcon : collapsedIcon);
	}

	/** Replaces the icons; null keeps the current one. A bar without icons shows none. */
	void setIcons(Icon expandedIcon, Icon collapsedIcon, boolean visible) {
		if (expandedIcon != null) {
			this.expandedIcon = expandedIcon;
		}
		if (collapsedIcon != null) {
			this.collapsedIcon = collapsedIcon;
		}
		iconLabel.setVisible(visible);
		setExpanded(expanded);
	}
}
