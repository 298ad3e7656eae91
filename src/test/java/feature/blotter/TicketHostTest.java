package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.blotter.entry.EntryTableModel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceKey;

import jcolumn.Layout;

import jfix.SecurityType;

import norrivio.attribs.blotter.Acked;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.KeyBindings;

class TicketHostTest
{
	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	private ClientApp app;
	private TicketHost host;

	@BeforeEach
	void start()
	{
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> host.dispose());
		app.shutdown();
	}

	@Test
	void anAddedOrderTakesTheBlankRowsPlaceUntilCleared() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			host = new TicketHost(new Host());
			host.addOrder(IBM, 5);
		});
		// the order goes into the table on the event thread
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> {
			EntryTableModel model = TicketHost.tableModelOf(host);
			assertEquals(1, model.getRowCount());
			OpenOrder order = model.getRow(0).getOrder();
			assertNotNull(order);
			assertSame(IBM, order.getInstrument());
			assertEquals(5, order.getSizeValue());
			assertNotNull(order.getAttributes().get(Acked.class));

			host.getClearButton().doClick();
			assertEquals(1, model.getRowCount());
			assertNull(model.getRow(0).getOrder());
		});
	}

	@Test
	void theTicketActionOpensTheEntrysOrderInTheWindowsTicket() throws Exception
	{
		TicketView ticket = new TicketView();
		feature.blotter.entry.EntryWindow[] window = new feature.blotter.entry.EntryWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			host = new TicketHost(new Host());
			window[0] = new feature.blotter.entry.EntryWindow(host, ticket);
			host.getEntryActions().setTicketFactory(new TicketFactory());
			host.addOrder(IBM, 5);
		});
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> host.getEntryActions().actionPerformed(new java.awt.event.ActionEvent(host, 0, "ticket")));
		// the order is loaded, then the action runs once more for the loaded order
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> {
			OpenOrder order = TicketHost.tableModelOf(host).getRow(0).getOrder();
			assertSame(order, ticket.getOrder());
			assertEquals(true, app.getOrderLoader().isLoaded(order));
			window[0].dispose();
		});
	}

	/** The blotter the ticket stands in: a layout of its own, no destination defaults. */
	private static final class Host implements BlotterHost
	{
		private final TableSettings settings = new TableSettings() {
			private final Layout layout = new Layout("entry");

			@Override
			public Layout getLayout() {
				return layout;
			}
		};

		@Override
		public PriceKey createPriceKey() {
			return new PriceKey();
		}

		@Override
		public BlotterContent2 getContent() {
			return null;
		}

		@Override
		public EntrySettings getEntrySettings() {
			return () -> "";
		}

		@Override
		public KeyBindings getHotkeyHandler() {
			return new KeyBindings() {
				public Object scope() { return "BLOTTER"; }
				public Object pageKind() { return null; }
			};
		}

		@Override
		public SelectionProvider getSelectionProvider() {
			return SelectionProvider.NONE;
		}

		@Override
		public Refreshable getSelector() {
			return () -> { };
		}

		@Override
		public TableSettings getTableSettings() {
			return settings;
		}
	}
}
