package jtoolbar;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;

/**
 * A toolbar component that opens a popup menu from its button.
 */
public interface PopupHolder
{
	/** The button that opens the popup; null when the component has none of its own. */
	AbstractButton getButton();

	JPopupMenu getPopup();
}
