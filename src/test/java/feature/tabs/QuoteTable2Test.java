package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import belvalio.WindowConfiguration;

import feature.desktop.DesktopConfiguration;

import jutils.MapOfStrings;

class QuoteTable2Test
{
	@Test
	void theDefaultDesktopTakesTheWindowsLayoutAndTheOthersTheirSavedOnes()
	{
		ContentTable main = new ContentTable("main", null, null);
		ContentTable second = new ContentTable("second", null, null);
		QuoteTable2 book = new QuoteTable2(main, null, false);
		book.addTable(second);
		DesktopConfiguration desktop = new DesktopConfiguration();
		desktop.setName("Window layout");
		WindowConfiguration window = new WindowConfiguration();
		window.putExtendedConfiguration("DESKTOP", desktop);
		MapOfStrings layouts = new MapOfStrings();
		layouts.put("main", "Old main");
		layouts.put("second", "Trading");

		book.applyConfiguration(window, layouts);

		assertEquals("Window layout", main.getLayoutState().getLayoutName());
		assertEquals("Trading", second.getLayoutState().getLayoutName());
		assertEquals("Window layout", layouts.get("main"));
		assertEquals("Trading", layouts.get("second"));
	}
}
