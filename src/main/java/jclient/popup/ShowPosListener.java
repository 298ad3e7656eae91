package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jalrotor.portfolio.PortfolioTable;

class ShowPosListener
implements ActionListener
{
	final PortfolioPopupMenu menu;
	
	ShowPosListener(PortfolioPopupMenu menu) {
		this.menu = menu;
	}

	/**
	 * Shows the positions of the table the event came from.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioTable table = menu.findTable(e);
		if (table == null) {
			return;
		}
		
		table.onShowPositions();
	}
}
