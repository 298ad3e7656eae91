/*
 * Copies the check state of a PAndLVisibilityMenuItem into portfolio settings through
 * setPnlVisible each time the item fires.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryToggleListener
implements ActionListener
{
	final PAndLVisibilityMenuItem item;
	
	PrimaryToggleListener(PAndLVisibilityMenuItem item) {
		this.item = item;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PAndLVisibilityMenuItem.client().settings().portfolioSettings().setPnlVisible(
				item.isSelected());
	}
}
