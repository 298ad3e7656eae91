/*
 * Shows a HoverIcon as a transparent label with no text. The Selectable calls select, deselect and
 * setState only forward to the icon's selected flag and state.
 */
package jcolumn;

import javax.swing.JLabel;

public class ToggleIconLabel extends JLabel implements feature.spreadbuilder.ui.Selectable {

	private final HoverIcon icon;

	public ToggleIconLabel(HoverIcon icon, int horizontalAlignment) {
		this.icon = icon;
		setText(null);
		setHorizontalAlignment(horizontalAlignment);
		setIcon(icon);
		setOpaque(false);
	}

	@Override
	public void select() {
		this.icon.setSelected(true);
	}

	@Override
	public void deselect() {
		this.icon.setSelected(false);
	}

	@Override
	public void setState(boolean state) {
		this.icon.setState(state);
	}
}
