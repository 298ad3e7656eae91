package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import jclient.page.Page;

import org.junit.jupiter.api.Test;

class ToolMenuItemsTest
{
	@Test
	void choosingAnItemOpensItsPageInATabOrInAWindow()
	{
		List<String> opened = new ArrayList<String>();
		Page.setOpener(page -> opened.add(page.getName()));
		try {
			ToolMenuItems.marketScannerItem().doClick(0);
			ToolMenuItems.chartTabItem(true).doClick(0);
			TradingMenuItems.bookTraderItem().doClick(0);
		} finally {
			Page.setOpener(null);
		}
		assertEquals(List.of("MarketScanner", "Charts.Window", "BookTrader"), opened);
	}
}
