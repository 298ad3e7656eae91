package feature.configure.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.ProductGroupListPanel;
import feature.productuniverse.permuniv.ProductGroup;
import feature.productuniverse.permuniv.ProductGroupPreferences;
import feature.productuniverse.permuniv.ProductGroupUniverseMap;
import feature.productuniverse.permuniv.ProductUniverse;

import jclient.ClientApp;
import jclient.StandInSupport;

import jfix.SecurityType;

import mivalia.ListOfStrings;

class ProductGroupSelectionDialogTest {

	@Test
	void okHandsTheGroupOfTheStoredSymbolThatSupportsTheProductToTheListener() {
		ClientApp.create();
		ProductGroup bonds = new ProductGroup("BONDS", "Bonds", Arrays.asList("BOND"));
		ProductGroup stocks = new ProductGroup("US_STK", "US stocks", Arrays.asList("STK", "OPT"));
		ProductGroupUniverseMap map = new ProductGroupUniverseMap();
		map.put(bonds, new ProductGroupPreferences(bonds, new ListOfStrings(), new ListOfStrings()));
		map.put(stocks, new ProductGroupPreferences(stocks, new ListOfStrings(), new ListOfStrings()));
		((ProductUniverse) ClientApp.getInstance().getServices().getProductUniverse()).setUniverse(map);
		List<ProductGroupChoice> chosen = new ArrayList<ProductGroupChoice>();

		ProductGroupSelectionDialog dialog = new ProductGroupSelectionDialog(SecurityType.STK, "US_STK", chosen::add);
		try {
			// checked before OK, which would otherwise show a modal error for a missing group
			assertSame(stocks, find(dialog.getContentPane()).getSelectedGroup());
			assertTrue(dialog.onOk());
			assertEquals(1, chosen.size());
			assertEquals("US_STK", chosen.get(0).getName());
			assertTrue(chosen.get(0).getSymbols().isEmpty());

			dialog.onCancel();
			assertNull(chosen.get(1));
		} finally {
			dialog.dispose();
		}
	}

	private static ProductGroupListPanel find(Container container) {
		return StandInSupport.find(container, ProductGroupListPanel.class);
	}
}
