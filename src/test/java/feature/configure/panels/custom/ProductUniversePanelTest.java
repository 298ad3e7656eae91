package feature.configure.panels.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import feature.productuniverse.permuniv.ProductGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;
import feature.productuniverse.permuniv.ProductGroupUniverseMap;
import feature.productuniverse.permuniv.ProductUniverse;

import jclient.ClientApp;

import jfix.SecurityType;

import mivalia.ListOfStrings;

class ProductUniversePanelTest {

	@Test
	void aTickedProductReachesTheUniverseOnlyOnRefreshAndOnlyWhereTheGroupOffersIt() {
		ClientApp.create();
		ProductGroup stocks = new ProductGroup("US_STK", "US stocks", Arrays.asList("STK", "OPT"));
		ListOfStrings families = new ListOfStrings();
		// FUT is not offered by the group, so refresh must drop it
		families.add("FUT");
		ProductGroupUniverseMap map = new ProductGroupUniverseMap();
		map.put(stocks, new ProductGroupPreferences(stocks, families, new ListOfStrings()));
		ProductUniverse universe = (ProductUniverse) ClientApp.getInstance().getServices().getProductUniverse();
		universe.setUniverse(map);
		ProductUniverseOptions options = new ProductUniverseOptions();
		ProductUniversePanel panel = new ProductUniversePanel(options,
				new SecurityType[] { SecurityType.STK, SecurityType.FUT });

		panel.loadData();
		// columns: description, STK, FUT
		assertEquals(3, panel.getTable().getColumnCount());
		assertEquals("US stocks", panel.getTable().getValueAt(0, 0));
		assertTrue(panel.getTable().isCellEditable(0, 1));
		assertFalse(panel.getTable().isCellEditable(0, 2));

		panel.getTable().setValueAt(Boolean.TRUE, 0, 1);
		// the rows edit a copy: the universe is unchanged until refresh
		assertEquals(Arrays.asList("FUT"), universe.getUniverse().getGroupMap().get(stocks).getSymbolFamilies());

		panel.refresh();
		assertEquals(Arrays.asList("STK"), universe.getUniverse().getGroupMap().get(stocks).getSymbolFamilies());
	}
}
