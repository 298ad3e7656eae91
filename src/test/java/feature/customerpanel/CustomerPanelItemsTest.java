package feature.customerpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CustomerPanelItemsTest
{
	@Test
	void addingAndRemovingItemsTellsTheListenerAndMovingKeepsTheOrder()
	{
		ListOfCustomerItem items = new ListOfCustomerItem();
		ResultsPanel panel = new ResultsPanel(new ItemOwner() { }, items);
		ItemTable table = ResultsPanel.getTable(panel);
		List<Integer> told = new ArrayList<Integer>();
		table.setChangeListener(list -> told.add(list.size()));

		table.addItem(new NewsItem(7));
		table.addItem(new CurrencyFieldItem("NetLiquidation", null));
		table.addItem(new AccountItem("BuyingPower"));
		assertEquals(List.of(1, 2, 3), told);
		assertEquals("BuyingPower", items.getItem(2).getDisplayName());

		// moving the account item before the currency field
		assertTrue(items.moveItem(2, 1));
		assertTrue(items.getItem(1) instanceof AccountItem);
		assertEquals(1, items.countNewsBefore(2));

		ResultsPanel.rebuildItems(panel);
		assertEquals(3, panel.getViews().size());
		assertEquals("BuyingPower", panel.getViews().get(1).getText());

		table.removeItem(0);
		assertEquals(List.of(1, 2, 3, 2), told);
	}
}
