/*
 * Renders each String entry of the given list as one reused panel, with the text on the left and
 * an icon on the right. A ListHoverListener added to the list in the constructor feeds
 * setHoverIndex, and each render call compares the row index with hoverIndex to pick the highlight
 * or plain background. Selected rows show the selection mark scaled by getScaledIcon, while other
 * rows show emptyIcon.
 */
package feature.layoutlib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import veldaren.plaf.ToolbarPanel;

import trader.common.IconCatalog;

class LayoutListCellRenderer extends JPanel
		implements ListCellRenderer<String> {

	private final JLabel textLabel = new JLabel();
	private final JLabel iconLabel = new JLabel();
	private final JList<String> list;
	private final Icon emptyIcon = new EmptyIcon(this);
	private Icon scaledIcon;
	/**
	 * -1 matches no row index, so no row is highlighted until a hover index is set.
	 */
	private int hoverIndex = -1;
	final LayoutBrowser controller;

	public LayoutListCellRenderer(LayoutBrowser controller, JList list) {
		super();
		this.controller = controller;
		this.list = list;
		setLayout(new BorderLayout(5, 0));
		add(textLabel, BorderLayout.WEST);
		add(iconLabel, BorderLayout.EAST);
		setOpaque(true);
		textLabel.setOpaque(false);
		textLabel.setForeground(Color.LIGHT_GRAY);
		iconLabel.setOpaque(true);
		iconLabel.setBackground(LayoutBrowser.BACKGROUND_COLOR);
		ListHoverListener hoverListener = new ListHoverListener(this, controller);
		this.list.addMouseListener(hoverListener);
		this.list.addMouseMotionListener(hoverListener);
	}
	@Override
	public Component getListCellRendererComponent(
			final JList<? extends String> list, String value,
			final int index, boolean isSelected, boolean cellHasFocus) {
		Color background =
				index == hoverIndex
				? LayoutBrowser.highlightColor()
						: LayoutBrowser.BACKGROUND_COLOR;
		setBackground(background);
		textLabel.setFont(LayoutBrowser.defaultFont());
		textLabel.setText(value);
		Icon iconToShow = isSelected
				? getScaledIcon()
						: emptyIcon;
		iconLabel.setIcon(iconToShow);
		// The same panel is returned for every row, so every property has to be set again on each
		// call or the previous row's values would carry over.
		return this;
	}
	/** Returns the selection icon scaled to the font ascent, recreating it when the height changes. */
	private Icon getScaledIcon() {
		int fontHeight =
				getFontMetrics(LayoutBrowser.defaultFont()).getAscent();
		// When checkFlags returns null, the icon is rescaled on every call. Otherwise the cached
		// icon is kept until its height stops matching the ascent: for example, a cached 14-pixel
		// icon with a 12-pixel ascent is dropped and rebuilt.
		String[] _flags = LayoutBrowser.checkFlags();
		if (_flags != null && scaledIcon != null
				&& scaledIcon.getIconHeight() != fontHeight) {
			// recreate icon
			scaledIcon = null;
		}
		if (_flags == null
				|| (_flags != null && scaledIcon == null)) {
			scaledIcon = ToolbarPanel.scaleIcon(
					IconCatalog.SELECTION_MARK.getIcon(), fontHeight);
		}
		return scaledIcon;
	}
	/**
	 * When checkFlags is non-null, an unchanged index returns early and skips the repaint. A new
	 * index is stored and the whole list is repainted, so both the old and the new row redraw
	 * their backgrounds.
	 */
	void setHoverIndex(int i) {
		if (LayoutBrowser.checkFlags() != null) {
			if (i == hoverIndex) {
				return;
			}
			hoverIndex = i;
		}
		list.repaint();
	}
}
