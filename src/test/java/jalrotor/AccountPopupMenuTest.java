package jalrotor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.table.JTableHeader;

import jalrotor.marketvalue.MarketValueFilters;
import jalrotor.marketvalue.MarketValueTable;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class AccountPopupMenuTest
{
	private static MouseEvent pressOn( JTableHeader header, int column)
	{
		int x = header.getHeaderRect( column).x + 2;
		return new MouseEvent( header, MouseEvent.MOUSE_PRESSED, 0, 0, x, 2, 1, true, MouseEvent.BUTTON3);
	}

	@Test
	void theShowInBaseBoxOfAColumnHeaderKeepsTheAccountSetting()
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		MarketValueTable table = MarketValueFilters.createTable( () -> null, PortfolioType.IB);
		JTableHeader header = table.getTableHeader();
		AccountPopupMenu menu = null;
		for (MouseListener listener : header.getMouseListeners())
		{
			if (listener instanceof AccountPopupMenu)
			{
				menu = (AccountPopupMenu) listener;
			}
		}
		assertNotNull( menu);

		// column 1 holds an amount (the total cash balance), which can show in the base currency
		menu.beforeShow( pressOn( header, 1));
		JCheckBoxMenuItem showInBase = null;
		for (Component item : menu.getPopupMenu().getComponents())
		{
			if (item instanceof JCheckBoxMenuItem)
			{
				showInBase = (JCheckBoxMenuItem) item;
			}
		}
		assertNotNull( showInBase);
		assertTrue( showInBase.isEnabled());
		assertFalse( showInBase.isSelected());

		showInBase.doClick();
		assertTrue( app.getSettings().getAccountSettings().isShowInBase());

		// the currency column (0) cannot: its box is disabled and shows unchecked
		menu.beforeShow( pressOn( header, 0));
		assertFalse( showInBase.isEnabled());
		assertFalse( showInBase.isSelected());
	}
}
