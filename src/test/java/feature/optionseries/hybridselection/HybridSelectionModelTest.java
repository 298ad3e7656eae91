package feature.optionseries.hybridselection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;

import feature.optionseries.hybridselection.HybridSelectionModel.SelectMode;

import jclient.ClientApp;

class HybridSelectionModelTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static HybridSelectionModel strikes() {
		HybridSelectionModel model = new HybridSelectionModel();
		model.setRows(new Object[] { 90.0, 95.0, 100.0, 105.0, 110.0, 115.0 });
		model.getList().refresh();
		return model;
	}

	@Test
	void rowsModeChecksTheStrikesNearestThePriceAndTellsTheListeners() throws Exception {
		HybridSelectionModel model = strikes();
		List<HybridSelectionHost<?>> sources = new ArrayList<HybridSelectionHost<?>>();
		model.addSelectionChangeListener(sources::add);

		// Without a reference price every strike is checked.
		model.select(HybridSelectionModel.MODE_ROWS, HybridSelectionModel.ROWS_4);
		assertEquals(6, model.getSelectedValues(Double.class).length);
		assertEquals(SelectMode.MULTI_SELECT, model.getSelectMode());

		model.selectValues(new BatchDefinition[0], 100.0, 0.2, Double.MAX_VALUE);
		model.onItemSelected(model.getCurrentItem());
		assertArrayEquals(new Double[] { 90.0, 95.0, 100.0, 105.0 }, model.getSelectedValues(Double.class));
		assertTrue(model.isImplicitlySelected(95.0));
		assertFalse(model.isImplicitlySelected(115.0));

		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(2, sources.size());
		assertSame(model, sources.get(1));
	}

	@Test
	void aValueWithoutPresetGoesToTheFreeEntryItemOfItsMode() {
		HybridSelectionModel model = strikes();
		model.getItems();
		model.select(HybridSelectionModel.MODE_ROWS, "2");
		HybridSelectionItem item = model.getCurrentItem();
		assertTrue(item instanceof RadioFieldSelectionItem);
		model.selectValues(new BatchDefinition[0], 100.0, 0.2, Double.MAX_VALUE);
		model.onItemSelected(item);
		assertArrayEquals(new Double[] { 95.0, 100.0 }, model.getSelectedValues(Double.class));
	}
}
