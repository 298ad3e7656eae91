/*
 * Handles the transfer menu command by finding the PortfolioTable behind the event and calling its
 * onTransfer handler.
 */
package jclient.popup;

import jalrotor.portfolio.PortfolioTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransferListener
implements ActionListener
{
	final PortfolioPopupMenu menu;
	
	TransferListener(PortfolioPopupMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		int flag = ModeFlags.getFlag();
		PortfolioTable table = menu.findTable(e);
		if (flag != 0) {
			if (table == null) {
				return;
			}
		}
		
		// Under a zero flag the early return is skipped, so this check alone keeps a null table
		// from being used.
		if (table != null) {
			table.onTransfer();
		}
	}
}
