package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Popup menu in the colours of the active theme, with a thin outline.
 */
public class StyledPopupMenu extends JPopupMenu {

	public StyledPopupMenu() {
		final LookAndFeelSettings lf = LookAndFeelSettings.getInstance();
		setBackground(lf.getPanelBackground());
		setForeground(lf.getTextColor());
		setBorder(BorderFactory.createLineBorder(lf.getBorderColor()));
	}
}
