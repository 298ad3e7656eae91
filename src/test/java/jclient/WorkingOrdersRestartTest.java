package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.ui.OrdersActivityTable;

import jfix.FixOrderState;
import jfix.OrderCancelRequest;
import jfix.OrderFormatter;
import jfix.OrderRequest;

import jtoolbar.ToolbarButton;

/**
 * A working order outlives the program's close: the server reports the account's working orders
 * at the next logon, and the orders take them in with their state; a cancel then reaches them.
 * The orders that completed come back when the completed orders page asks for its days; a filled
 * combo order comes back with the day's fills, as its combo.
 */
class WorkingOrdersRestartTest extends StandInSupport
{
	@Test
	void aWorkingOrderComesBackAtTheNextLogonAndCanBeCancelled() throws Exception {
		MainFrame frame = logOn();
		ClientApp app = ClientApp.getInstance();
		// a buy limit below the market, near enough to it for no warning: it waits
		app.sendRequest(new OrderRequest(null, "13", "LMT", acme(), null, 95, OrderFormatter.BUY, -1, null));
		waitOnEdt(() -> order(app, FixOrderState.NEW));
		close(frame);

		MainFrame again = logOn();
		ClientApp next = ClientApp.getInstance();
		OpenOrder working = waitOnEdt(() -> order(next, FixOrderState.NEW));
		assertEquals(95.0, working.getLimitPrice());
		assertEquals(acme().getConid(), working.getInstrument().getConid());
		next.sendRequest(new OrderCancelRequest(working));
		waitOnEdt(() -> order(next, FixOrderState.CANCELLED));
		close(again);
	}

	@Test
	void theCompletedOrdersButtonListsTheOrdersThatCompletedBeforeTheLogon() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		app.sendRequest(new OrderRequest(null, "14", "LMT", acme(), null, 95, OrderFormatter.BUY, -1, null));
		app.sendRequest(new OrderRequest(null, "15", "LMT", acme(), null, 0, OrderFormatter.BUY, -1, null)); // refused: no price
		app.sendRequest(new OrderRequest(null, "16", "MKT", acme(), null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null));
		app.sendRequest(new OrderCancelRequest(waitOnEdt(() -> app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 14).findFirst().orElse(null))));
		Window reason = waitOnEdt(() -> window(javax.swing.JDialog.class, d -> find(d, javax.swing.JOptionPane.class) != null));
		runOnEdt(() -> button(reason, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick());
		waitOnEdt(() -> states(app).containsAll(List.of(FixOrderState.CANCELLED, FixOrderState.REJECTED, FixOrderState.FILLED)) ? Boolean.TRUE : null);
		close(frame);

		// the next session has none of them until the Orders tab's completed orders button asks the server
		MainFrame again = withWorkspace(logOn());
		OrdersActivityTable orders = waitOnEdt(() -> find(again, OrdersActivityTable.class));
		runOnEdt(() -> ((ToolbarButton) find(again, Component.class, c -> "CompletedOrdersBtn".equals(c.getName()))).getButton().doClick());
		waitOnEdt(() -> rows(orders).containsAll(List.of("14 CANCELLED", "15 REJECTED", "16 FILLED")) ? Boolean.TRUE : null);
		close(again);
	}

	@Test
	void aQuickTradeComboOrderComesBackAtTheNextLogonAsItWasSent() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		// Quick Trade's leg is the contract of the user's latest order
		app.sendRequest(new OrderRequest(null, "1", "MKT", acme(), null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null));
		waitOnEdt(() -> app.getOrdersManager().orders().isEmpty() ? null : Boolean.TRUE);
		javax.swing.SwingUtilities.invokeLater(() -> jclient.page.Page.named("QuickTrade").actionPerformed(new java.awt.event.ActionEvent(frame, 0, "QuickTrade")));
		Window quick = waitOnEdt(() -> window(Window.class, w -> find(w, jalrorio.RapidOrderPanel.class) != null));
		runOnEdt(() -> button(quick, ji18n.Language.get("Get_Quote")).doClick());
		javax.swing.JTextField ask = waitOnEdt(() -> find(quick, javax.swing.JTextField.class, f -> !f.isEditable() && f.getText().contains(" @ ")));
		runOnEdt(() -> {
			find(quick, veldaren.spinner.PriceSpinner.class).getEditor().setText(String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(ask.getText().split(" @ ")[1]) + 0.5));
			find(quick, veldaren.spinner.QuantitySpinner.class).setQuantity(3);
			button(quick, ji18n.Language.get("Submit")).doClick();
		});
		OrdersActivityTable orders = waitOnEdt(() -> find(frame, OrdersActivityTable.class));
		String sent = waitOnEdt(() -> comboRow(orders));
		close(frame);

		// the combo's fill comes back with its contract, as its row read while the session ran
		MainFrame again = withWorkspace(logOn());
		OrdersActivityTable next = waitOnEdt(() -> find(again, OrdersActivityTable.class));
		assertEquals(sent, waitOnEdt(() -> comboRow(next)));
		close(again);
	}

	/** The contract cell's text of the table's filled combo order of size 3; null while there is none. */
	private static String comboRow(OrdersActivityTable table) {
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			OpenOrder order = table.getModel().getPosition(i).getOrder();
			if (order.getSizeValue() == 3 && order.getState() == FixOrderState.FILLED && order.getInstrument().getSecType() == jfix.SecurityType.BAG) {
				int row = table.convertRowIndexToView(i);
				return ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0)).getText().trim();
			}
		}
		return null;
	}

	private static List<FixOrderState> states(ClientApp app) {
		return app.getOrdersManager().orders().stream().map(OpenOrder::getState).collect(Collectors.toList());
	}

	/** Each row's order: its size and state. */
	private static List<String> rows(OrdersActivityTable table) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			OpenOrder order = table.getModel().getPosition(i).getOrder();
			rows.add(order.getSizeValue() + " " + order.getState());
		}
		return rows;
	}

	/** The order of size 13 in that state; null while there is none. */
	private static OpenOrder order(ClientApp app, FixOrderState state) {
		return app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 13 && o.getState() == state).findFirst().orElse(null);
	}
}
