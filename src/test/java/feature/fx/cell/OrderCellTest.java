package feature.fx.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.fx.FxConfig;
import feature.fx.FxContext;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.OrdersManager;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import pelbetec.selection.Selector;

import trader.action.ActionException;
import trader.tab.tab;

import veldaren.plaf.LookAndFeelSettings;

class OrderCellTest {

	private final Instrument2 eur = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");
	private OrdersManager orders;

	@BeforeEach
	void setUp() {
		LookAndFeelSettings.getInstance();
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		orders = new OrdersManager();
		app.register(OrdersManager.class, orders);
		OptionQuote quote = eur.quote();
		quote.setBidPrice(1.25);
		quote.setAskPrice(1.2505);
	}

	@AfterEach
	void tearDown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aCellShowsItsPairInvertsItTakesAClickAndListsItsOrders() throws Exception {
		TraderCells command = new TraderCells(new FxContext(new tab(new BorderLayout()), (instrument, selectedOnly, context) -> { }),
				new FxConfig());
		OrderCell[] cell = new OrderCell[1];
		SwingUtilities.invokeAndWait(() -> {
			cell[0] = new OrderCell(command, new Selector(), null, null, null, null, QuoteData.EMPTY);
			// a cell shows its content once it has a size
			cell[0].setSize(300, 150);
			cell[0].setModel(QuoteData.create(eur, false, cell[0]), true);
		});
		assertEquals(0, cell[0].getSlotIndex());
		assertEquals(1.25, QuoteModel.BID.getPrice(cell[0].getQuoteData().getCellInfo()).getPrice(), 1e-9);
		// the sides paint their prices
		BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB);
		SwingUtilities.invokeAndWait(() -> {
			cell[0].doLayout();
			((javax.swing.JPanel) cell[0].getComponent(0)).doLayout();
			OrderCell.contentOf(cell[0]).doLayout();
			cell[0].refresh(true);
			cell[0].paint(image.getGraphics());
		});

		// inverted, the cell's bid is one over the quoted ask
		SwingUtilities.invokeAndWait(() -> cell[0].flipQuote());
		assertTrue(cell[0].getQuoteData().getData().isInverted());
		assertEquals(1 / 1.2505, QuoteModel.BID.getPrice(cell[0].getQuoteData().getCellInfo()).getPrice(), 1e-9);

		// a click on a side makes the cell the one the user trades in
		PriceCell bidSide = OrderCell.contentOf(cell[0]).getSide(QuoteModel.BID);
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.event.MouseListener listener : bidSide.getMouseListeners()) {
				if (listener instanceof MouseClickHandler) {
					long now = System.currentTimeMillis();
					listener.mouseEntered(new java.awt.event.MouseEvent(bidSide, java.awt.event.MouseEvent.MOUSE_ENTERED, now, 0, 5, 5, 0, false, java.awt.event.MouseEvent.NOBUTTON));
					listener.mousePressed(new java.awt.event.MouseEvent(bidSide, java.awt.event.MouseEvent.MOUSE_PRESSED, now, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
					listener.mouseReleased(new java.awt.event.MouseEvent(bidSide, java.awt.event.MouseEvent.MOUSE_RELEASED, now, 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
				}
			}
		});
		assertSame(cell[0], command.getActiveCell());
		assertTrue(cell[0].isContentActive());

		// the activity section lists the pair's orders; with none selected there is nothing to send
		OpenOrder order = new OpenOrder(7, eur, OpenOrder.BUY, 20000, OrderType.LIMIT, null);
		orders.update(order, FixOrderState.SUBMITTED);
		SwingUtilities.invokeAndWait(() -> cell[0].refresh(true));
		assertEquals(java.util.List.of("EUR"), ActivitySection.getManager(activity(cell[0])).getSymbols());
		assertThrows(ActionException.class, () -> cell[0].executeAction());

		// a selected order that waits for the server locks the cell
		order.setState(FixOrderState.PENDING_SUBMIT);
		cell[0].getQuoteData().getSelectionState().select(order, true);
		assertTrue(cell[0].getQuoteData().isLocked());
		assertTrue(cell[0].hasSelection());
	}

	private static ActivitySection activity(OrderCell cell) {
		for (java.awt.Component part : ((javax.swing.JPanel) cell.getComponent(0)).getComponents()) {
			if (part instanceof ActivitySection) {
				return (ActivitySection) part;
			}
		}
		throw new AssertionError("no activity section");
	}
}
