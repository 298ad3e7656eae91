package veldaren.plaf.buttons;

import java.awt.Graphics;

import feature.font.FontType;

import trader.action.TraderAction;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Action button that shows whether it is the selected one of a group: a selected button is drawn
 * underlined in the theme's highlight colour.
 */
public class SelectableButton extends ActionButton {

	public SelectableButton(TraderAction action, boolean showText, boolean showIcon, FontType fontType) {
		super(action, showText, showIcon, fontType);
	}

	/** Marks the button as the selected one of its group, or not. */
	public void setActive(boolean active) {
		setSelected(active);
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isSelected()) {
			g.setColor(LookAndFeelSettings.getInstance().getHighlightColor());
			g.fillRect(0, getHeight() - 2, getWidth(), 2);
		}
	}
}
