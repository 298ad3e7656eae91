package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfa.AllocationSource;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.common.TraderException;
import trader.order.TicketMode;
import trader.order.newfa.AllocationModel;

class AllocationComponentTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
		if (app.getAllocations() == null) {
			app.register(AllocationSource.class, new AllocationSource(new AllocationParams()));
		}
		app.getAllocations().setGroups(Arrays.asList(new Group("Growth", new ListOfAccts(), "EqualQuantity"),
						new Group("Income", new ListOfAccts(), "")));
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void theTicketStoresTheGroupChosenInItsAllocationRowAndAGroupNeedsAMethod() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.getAllocationParams().setGroup("Growth");
		order.getAllocationParams().setMethod("EqualQuantity");
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, order);
			try {
				ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
				AllocationComponent section = new AllocationComponent(ticket);
				section.loadData();
				AllocationModel model = section.getAllocationPanel().getAllocationModel();
				assertEquals("Growth", model.getSelectedType().getName());

				model.setSelectedItem(itemNamed(model, "Income"));
				section.validateData();
				section.saveData();
				assertEquals("Income", order.getAllocationParams().getGroup());
				assertEquals("EqualQuantity", order.getAllocationParams().getMethod());

				order.getAllocationParams().setMethod(null);
				section.loadData();
				assertThrows(TraderException.class, section::validateData, "a group without a method");
			} catch (TraderException | OrderEntryException e) {
				throw new AssertionError(e);
			} finally {
				ticket.dispose();
			}
		});
	}

	private static Object itemNamed(AllocationModel model, String name) {
		for (int i = 0; i < model.getSize(); i++) {
			if (name.equals(model.getElementAt(i).getName())) {
				return model.getElementAt(i);
			}
		}
		throw new AssertionError("no target " + name);
	}
}
