/*
 * Copies the check state of a PositionValueMenuItem into portfolio settings through
 * setPositionValueVisible each time the item fires.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryToggleListener
implements ActionListener
{
	final PositionValueMenuItem item;
	
	SecondaryToggleListener(PositionValueMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PositionValueMenuItem.client().settings().portfolioSettings().setPositionValueVisible(
				item.isSelected());
	}
}
