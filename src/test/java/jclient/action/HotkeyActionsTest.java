package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jclient.Position;
import jfix.SecurityType;
import jibtypes.OrderType;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import pelbetec.ActionException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import trader.order.OrderService;

/**
 * The stock loan actions are offered for the orders of a position, and send a lending order of
 * their kind for each of them.
 */
class HotkeyActionsTest
{
	/** Keeps the orders that would go to the server. */
	private static class RecordingService extends OrderService
	{
		final List<OpenOrder> sent = new ArrayList<OpenOrder>();

		@Override
		public boolean transmit(OpenOrder order) {
			sent.add(order);
			return true;
		}
	}

	private static SelectionSource source(final SelectionItem... items) {
		return new SelectionSource() {
			@Override
			public SelectionItem[] getItems() {
				return items;
			}

			@Override
			public String getOwnerId() {
				return "U1";
			}

			@Override
			public SelectionProvider getSelectionProvider() {
				return SelectionProvider.NONE;
			}
		};
	}

	@Test
	void returnAndRecallCloseThePositionOfTheOrdersOfThePosition() throws Exception {
		RecordingService service = new RecordingService();
		ClientApp.create().register(OrderService.class, service);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 other = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(1, ibm, OpenOrder.BUY, 300, OrderType.NONE, null);
		order.getSlbAttributes().setSlbPositionId("P7");
		OpenOrder elsewhere = new OpenOrder(2, other, OpenOrder.BUY, 100, OrderType.NONE, null);

		HotkeyActions actions = new HotkeyActions(() -> new HotkeyMgr("test"));
		actions.addActions(new Position(ibm, order), Context.UNKNOWN,
				source(new SelectionItem(ibm, order, null), new SelectionItem(other, elsewhere, null)));

		actions.getReturnAction().takeAction(ClientApp.getInstance(), new JPanel());
		actions.getRecallAction().takeAction(ClientApp.getInstance(), new JPanel());

		// only the order of the position's instrument is acted on: return sells, recall buys
		assertEquals(2, service.sent.size());
		OpenOrder returned = service.sent.get(0);
		assertSame(ibm, returned.getInstrument());
		assertEquals(300, returned.getSizeValue());
		assertEquals(OpenOrder.SELL, returned.getSide());
		assertEquals(SLBOrderTypeEnum.CLOSE, returned.getSlbAttributes().getOrderType());
		assertEquals("P7", returned.getSlbAttributes().getSlbPositionId());
		assertEquals(OpenOrder.BUY, service.sent.get(1).getSide());
	}

	@Test
	void aPositionWithoutOrdersDisablesTheActionsAndSendsNothing() throws Exception {
		RecordingService service = new RecordingService();
		ClientApp.create().register(OrderService.class, service);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

		HotkeyActions actions = new HotkeyActions(() -> new HotkeyMgr("test"));
		actions.addActions(new Position(ibm, null), Context.UNKNOWN, source(new SelectionItem(ibm, null, null)));

		assertFalse(actions.getPreBorrowAction().isEnabled());
		assertThrows(ActionException.class,
				() -> actions.getPreBorrowAction().takeAction(ClientApp.getInstance(), new JPanel()));
		assertTrue(service.sent.isEmpty());
	}
}
