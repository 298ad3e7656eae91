package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.junit.jupiter.api.Test;

class MenuTidierTest
{
	@Test
	void separatorsAtTheEdgesAndInRowsGoWhileHiddenItemsSeparateNothing()
	{
		JMenu menu = new JMenu("Trade");
		JMenuItem buy = new JMenuItem("Buy");
		JMenuItem sell = new JMenuItem("Sell");
		JMenuItem hidden = new JMenuItem("Exercise");
		hidden.setVisible(false);
		menu.add(new JSeparator());
		menu.add(buy);
		menu.add(new JSeparator());
		menu.add(hidden);
		menu.add(new JSeparator());
		menu.add(sell);
		menu.add(new JSeparator());

		MenuTidier.tidy(menu);

		assertEquals(4, menu.getMenuComponentCount());
		assertSame(buy, menu.getMenuComponent(0));
		assertEquals(JSeparator.class, menu.getMenuComponent(1).getClass());
		assertSame(hidden, menu.getMenuComponent(2));
		assertSame(sell, menu.getMenuComponent(3));
	}
}
