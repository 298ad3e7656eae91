package feature.configure.panels.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import feature.exchangegroup.ExchangeGroup;
import feature.productuniverse.permuniv.ProductGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;

import jfix.SecurityType;

import mivalia.ListOfStrings;

class ProductGroupListPanelTest {

	private static ProductGroupPreferences preferences(ProductGroup group, String... families) {
		ListOfStrings list = new ListOfStrings();
		list.addAll(Arrays.asList(families));
		return new ProductGroupPreferences(group, list, new ListOfStrings());
	}

	@Test
	void theGroupInUseStartsSelectedAndSelectedOnlyHidesTheOthers() {
		ProductGroup bonds = new ProductGroup("BONDS", "Bonds", Arrays.asList("BOND"));
		ProductGroup stocks = new ProductGroup("STK", "Stocks", Arrays.asList("STK"));
		ProductGroup futures = new ProductGroup("FUT", "Futures", Arrays.asList("FUT"));
		Map<ExchangeGroup, ProductGroupPreferences> map = new HashMap<ExchangeGroup, ProductGroupPreferences>();
		map.put(bonds, preferences(bonds));
		map.put(stocks, preferences(stocks, "STK"));
		map.put(futures, preferences(futures));
		ProductUniverseOptions options = new ProductUniverseOptions();
		ProductGroupListPanel panel = new ProductGroupListPanel(options, new SecurityType[0]);

		panel.setGroupPreferences(map);
		// rows by name: BONDS, FUT, STK
		assertEquals(3, panel.getTable().getRowCount());
		assertSame(stocks, panel.getSelectedGroup());

		options.getCheckBox().setSelected(true);
		assertEquals(1, panel.getTable().getRowCount());
		assertEquals("Stocks", panel.getTable().getValueAt(0, 0));

		panel.getTable().clearSelection();
		assertNull(panel.getSelectedGroup());
	}
}
