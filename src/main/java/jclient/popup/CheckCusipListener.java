/*
 * Handles the check-CUSIP menu command by finding the PortfolioTable behind the event through
 * PortfolioPopupMenu and calling its onCheckCusip handler.
 */
package jclient.popup;

import jalrotor.portfolio.PortfolioTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckCusipListener
implements ActionListener
{
	final PortfolioPopupMenu menu;
	
	CheckCusipListener(PortfolioPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioTable table = menu.findTable(e);
		// A null table returns here for either state, so onCheckCusip only runs on a found table.
		if (ModeFlags.getState() == 0 || table == null) {
			if (table == null) {
				return;
			}
		}
		
		table.onCheckCusip();
	}
}
