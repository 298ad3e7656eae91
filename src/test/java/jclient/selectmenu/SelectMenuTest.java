package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class SelectMenuTest
{
	private static final MenuContext CONTEXT = new MenuContext("ctx", "Main", null, null);

	private static String yearOf(String twoDigits)
	{
		return String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) / 100) + twoDigits;
	}

	@Test
	void monthsWithCodesKeepTheirYearsAndEmptyMonthsAreRemoved()
	{
		SelectMenu menu = new SelectMenu(CONTEXT, SecurityType.STK,
				Arrays.asList("JUN26", "MAR25", "MAR26"), Collections.singletonList("DEC24"));

		assertEquals(2, menu.getMenuComponentCount());
		JMenu march = (JMenu) menu.getMenuComponent(0);
		assertEquals("Mar", march.getText());
		assertEquals(2, march.getMenuComponentCount());
		assertEquals(yearOf("25"), ((JMenuItem) march.getMenuComponent(0)).getText());
		assertEquals(yearOf("26"), ((JMenuItem) march.getMenuComponent(1)).getText());
		assertEquals("Jun", ((JMenu) menu.getMenuComponent(1)).getText());
		assertEquals("ctx." + menu.getText(), menu.getMenuPath());

		SelectMenu expired = menu.getExtraMenu();
		assertEquals(1, expired.getMenuComponentCount());
		JMenu december = (JMenu) expired.getMenuComponent(0);
		assertEquals("Dec", december.getText());
		assertEquals(yearOf("24"), ((JMenuItem) december.getMenuComponent(0)).getText());

		menu.destroy();
		assertEquals(null, menu.getMenuPath());
	}

	@Test
	void noExpiryCodeAddsItsOwnItemOnlyToTheRegularMenu()
	{
		SelectMenu menu = new SelectMenu(CONTEXT, SecurityType.STK,
				Arrays.asList("NOEXP"), Arrays.asList("NOEXP"));

		assertEquals(1, menu.getMenuComponentCount());
		JMenuItem item = (JMenuItem) menu.getMenuComponent(0);
		assertFalse(item instanceof JMenu);
		assertEquals("NOEXP", item.getText());
		assertTrue(item.getActionCommand().endsWith(".NOEXP"));
		assertEquals(0, menu.getExtraMenu().getMenuComponentCount());
	}
}
