package feature.details.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.details.order.components.OrderModel;
import feature.details.order.structure.OrderStructure;
import feature.details.order.structure.OrderStructures;
import feature.details.order.ui.OrderAction;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class OrderDetailsPanelTest {

	@AfterEach
	void tearDown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aSelectedCategoryListsTheActionsOfItsNodesAndNoCategoryShowsTheHint() throws Exception {
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "ISLAND", "USD");
		OpenOrder order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.PEGGED_TO_BENCHMARK, null);
		OrderTypeSection section = new OrderTypeSection();
		OrderStructure pegged = new OrderStructure("Pegged", Collections.singletonList(section));
		OrderStructures structures = new OrderStructures();
		structures.add(pegged);
		OrderModel model = new OrderModel(order, structures);

		SwingUtilities.invokeAndWait(() -> {
			OrderWizardPanel wizard = new OrderWizardPanel(model);
			OrderDetailsPanel details = new OrderDetailsPanel();
			details.init(wizard);
			wizard.applyStructureByName("Pegged");
			assertSame(pegged, model.getStructure());
			model.update();

			model.getSelection().select(pegged);
			List<OrderAction> items = details.getCurrentItems();
			assertEquals(1, items.size());
			assertSame(section, items.get(0).getNode());

			model.getSelection().select(null);
			assertNull(details.getCurrentItems());
			assertEquals(2, details.getComponentCount()); // the filter bar's wrapper and the hint
			details.detach();
			assertNull(wizard.getDetailsPanel());
		});
	}
}
