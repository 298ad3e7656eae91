package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;

class SelectSubMenuTest
{
	@Test
	void codesOfTheMonthFillOneItemPerYearInOrder()
	{
		SelectSubMenu menu = new SelectSubMenu( null, "Mar", SecurityType.FUT, "root.FUT");
		menu.setEnabled( false);
		menu.addCode( "FEB", "25");
		assertFalse( menu.isEnabled());

		menu.addCode( "MAR", "26");
		menu.addCode( "MAR", "25");
		menu.addCode( "MAR", "25");
		assertTrue( menu.isEnabled());
		menu.addCachedItems();

		String century = String.valueOf( Calendar.getInstance().get( Calendar.YEAR) / 100);
		assertEquals( 2, menu.getItemCount());
		assertEquals( century + "25", menu.getItem( 0).getText());
		assertEquals( century + "26", menu.getItem( 1).getText());
		assertEquals( "root.FUT.Mar", menu.getMenuPath());
	}
}
