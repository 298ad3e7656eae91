package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.page.Page;

import jfix.FixOrderState;
import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.StockRefPrice;

import trader.common.tag.TagType;
import trader.order.entry.OrderDialogManager;
import trader.order.entry.OrderPanelHost;

/**
 * The order pages of the menus at the stand-in server: the ticket sends its sections' values and
 * the report brings them back into the orders; the server's warning is shown and a refused one
 * cancels the order; the scale trader adds to the latest working order.
 */
class OrderEntryPagesTest extends StandInSupport {

	private static final String TRANSMIT = TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ").concat(TagType.TRANSMIT.text()); // $NON-NLS-1$

	private static ClientApp app;
	private static MainFrame frame;
	private static final Instrument2 ACME = acme();

	@BeforeAll
	static void start() throws Exception {
		frame = logOn();
		app = ClientApp.getInstance();
		// the user's first order: with no row selected, the tickets take its contract
		app.sendRequest(new OrderRequest(null, "1", "MKT", ACME, null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null));
		waitOnEdt(() -> app.getOrdersManager().orders().isEmpty() ? null : Boolean.TRUE);
	}

	@AfterAll
	static void stop() throws Exception {
		close(frame);
	}

	@Test
	void theNewOrderTicketSendsItsSectionsAndTheFillComesBack() throws Exception {
		OrderPanelHost ticket = openTicket("NewOrder");
		assertEquals(ACME.getConid(), ticket.getOrder().getInstrument().getConid());
		runOnEdt(() -> {
			// a type lays the sections out anew from the order: it is chosen first
			find(ticket, JComboBox.class, c -> c instanceof veldaren.OrderTypeComboBox).setSelectedItem(OrderType.PEGGED_TO_STOCK);
			button(ticket, new trader.common.tag.Tag("Comprehensive").getText()).doClick();
			// the OCA group's feature is off until the ticket's hidden features are enabled
			button(ticket, trader.order.entry.FeatureEnablerPanel.getLabel()).doClick();
			find(ticket, JTextField.class, f -> f instanceof trader.order.entry.FeatureTextField && f.isShowing()).setText("G1");
			attributeField(ticket, StockRefPrice.class).setText("100");
			attributeField(ticket, StockRangeLower.class).setText("90");
			attributeField(ticket, StockRangeUpper.class).setText("110");
			ticket.getSizeSpinnerOwner().getSpinner().setValue(Integer.valueOf(10));
			button(ticket, TRANSMIT).doClick();
		});
		OpenOrder filled = waitOnEdt(() -> order(o -> "G1".equals(o.getOcaInfo().getGroupName()) && o.getState() == FixOrderState.FILLED));
		assertEquals(10, filled.getSizeValue());
		assertEquals(OrderType.PEGGED_TO_STOCK, filled.getOrderType());
		assertEquals(100.0, filled.getAttributes().getDouble(StockRefPrice.class));
		assertEquals(110.0, filled.getAttributes().getDouble(StockRangeUpper.class));
	}

	@Test
	void aNewOrderTakesTheTicketOfAnOrderThatEndedOnceTheUserAgrees() throws Exception {
		app.sendRequest(new OrderRequest(null, "9", "LMT", ACME, null, 95, OrderFormatter.BUY, -1, null));
		OpenOrder working = waitOnEdt(() -> order(o -> o.getSizeValue() == 9 && o.isWorking()));
		OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
		runOnEdt(tickets::closeDialog);
		tickets.showOrder(working);
		OrderPanelHost ticket = waitOnEdt(() -> tickets.isShownFor(working) ? tickets.getDialog() : null);
		app.sendRequest(new jfix.OrderCancelRequest(working));
		waitOnEdt(() -> working.getState() == FixOrderState.CANCELLED ? Boolean.TRUE : null);
		// New Order, while the user is at the ticket left on the cancelled order: the ticket takes the new
		// order once the user agrees (the question is asked until a ticket was reused once)
		runOnEdt(ticket::requestFocus);
		waitOnEdt(() -> ticket.isActive() ? Boolean.TRUE : null);
		SwingUtilities.invokeLater(() -> Page.named("NewOrder").actionPerformed(new ActionEvent(frame, 0, "NewOrder")));
		waitOnEdt(() -> {
			Window question = window(trader.order.entry.QuestionDialog.class);
			if (question != null)
				button(question, ji18n.Language.get("Yes")).doClick();
			return ticket.getOrder() != working && ticket.isNewOrder() ? Boolean.TRUE : null;
		});
		// its buttons, a new order's, fit in it
		assertTrue(onEdt(() -> ticket.getWidth() >= ticket.getPreferredSize().width));
		runOnEdt(tickets::closeDialog);
	}

	@Test
	void aWarnedOrderThatIsNotConfirmedIsCancelled() throws Exception {
		OrderPanelHost ticket = openTicket("OrderTicket");
		runOnEdt(() -> {
			ticket.getSizeSpinnerOwner().getSpinner().setValue(Integer.valueOf(4));
			ticket.getPricePanel().getField().setText("1");
			ticket.getPricePanel().getField().postActionEvent();
		});
		SwingUtilities.invokeLater(() -> button(ticket, TRANSMIT).doClick());
		Window warning = waitOnEdt(() -> window(trader.order.FailureWarningDialog.class));
		assertTrue(text(warning).contains("away from the market"), text(warning));
		runOnEdt(() -> button(warning, TagType.SELL_OPTION.getText()).doClick());
		OpenOrder cancelled = waitOnEdt(() -> order(o -> o.getSizeValue() == 4 && o.getState() == FixOrderState.CANCELLED));
		assertEquals(1.0, cancelled.getLimitPrice());
	}

	@Test
	void theScaleTraderAddsToTheLatestWorkingOrder() throws Exception {
		OrderPanelHost ticket = openTicket("NewOrder");
		runOnEdt(() -> {
			ticket.getSizeSpinnerOwner().getSpinner().setValue(Integer.valueOf(6));
			ticket.getPricePanel().getField().setText("2");
			ticket.getPricePanel().getField().postActionEvent();
		});
		SwingUtilities.invokeLater(() -> button(ticket, TRANSMIT).doClick());
		Window warning = waitOnEdt(() -> window(trader.order.FailureWarningDialog.class));
		runOnEdt(() -> button(warning, TagType.BUY_OPTION.getText()).doClick());
		OpenOrder working = waitOnEdt(() -> order(o -> o.getSizeValue() == 6 && o.isActive()));

		SwingUtilities.invokeLater(() -> Page.named("ScaleTrader").actionPerformed(new ActionEvent(frame, 0, "ScaleTrader")));
		Window scale = waitOnEdt(() -> window(trader.order.ScaleOrderDialog.class));
		assertTrue(text(scale).contains("ACME"), text(scale));
		String ok = TagType.TITLE_PREFIX.getText() + " " + TagType.TITLE_MID.getText() + " " + TagType.TITLE_SUFFIX.getText();
		runOnEdt(() -> {
			// the list offers the side of the order scaled, chosen
			assertEquals("BUY", find(scale, JComboBox.class, c -> c.isEditable()).getSelectedItem());
			assertTrue(button(scale, ok).isEnabled());
			find(scale, veldaren.spinner.QuantitySpinner.class).setValue(Integer.valueOf(3));
			button(scale, ok).doClick();
		});
		OpenOrder scaled = waitOnEdt(() -> order(o -> o.getSizeValue() == 3 && o.isActive()));
		assertEquals(working.getLimitPrice(), scaled.getLimitPrice());
		assertEquals(working.getInstrument().getConid(), scaled.getInstrument().getConid());
	}

	@Test
	void theOcaDefaultsOfTheOrderRulesGoToTheNextTicketsOrder() throws Exception {
		openPage(frame, "OrderRules");
		Window rules = waitOnEdt(() -> window(trader.extendedentry.attached.OrderEntryWindow.class));
		runOnEdt(() -> {
			javax.swing.JEditorPane link = find(rules, javax.swing.JEditorPane.class, p -> p.isShowing() && p.getText().contains("Oca Defaults"));
			link.fireHyperlinkUpdate(new javax.swing.event.HyperlinkEvent(link, javax.swing.event.HyperlinkEvent.EventType.ACTIVATED, null));
		});
		Window defaults = waitOnEdt(() -> window(trader.extendedentry.attached.OcaDefaultsDialog.class));
		runOnEdt(() -> {
			// the stock preset's OCA type: cancel the others of the group, with overfills blocked
			find(defaults, JComboBox.class, c -> c.getItemCount() == 2).setSelectedIndex(1);
			button(defaults, TagType.OCA_APPLY.getLabel()).doClick();
		});
		assertFalse(defaults.isDisplayable());
		runOnEdt(() -> rules.dispose());
		assertEquals(jfix.OCAType.CANCEL_WITH_BLOCK, openTicket("NewOrder").getOrder().getOcaType());
	}

	@Test
	void theAlgoPanelStoresItsConditionsIntoTheTicketsOrder() throws Exception {
		OrderPanelHost ticket = openTicket("NewOrder");
		SwingUtilities.invokeLater(() -> Page.named("Algo").actionPerformed(new ActionEvent(frame, 0, "Algo")));
		Window algo = waitOnEdt(() -> window(Window.class, w -> find(w, feature.algotrader.AlgoOrderPanel.class) != null));
		AtomicReference<Object> type = new AtomicReference<Object>();
		runOnEdt(() -> {
			type.set(find(algo, feature.algotrader.AlgoOrderPanel.class).getOrderType());
			button(algo, TagType.OK_TAG.getText()).doClick();
		});
		assertEquals(type.get(), ticket.getOrder().getAttributes().getAccDistFields().getOrderType());
	}

	@Test
	void theTicketsAlgoSectionOffersTheServersAlgorithmsAndTheOrderTakesOne() throws Exception {
		OrderPanelHost ticket = openTicket("NewOrder");
		runOnEdt(() -> button(ticket, new trader.common.tag.Tag("Comprehensive").getText()).doClick());
		// the algorithms of the contract's exchange, as the server names them, with no algorithm first
		trader.order.entry.AlgoExchangePanel algos = waitOnEdt(() -> find(ticket, trader.order.entry.AlgoExchangePanel.class, p -> p.isShowing()));
		AtomicReference<String> listed = new AtomicReference<String>();
		runOnEdt(() -> {
			JComboBox<?> box = algos.getAlgorithmBox();
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < box.getItemCount(); i++)
				names.append(((norrivio.algo.Algorithm) box.getItemAt(i)).getName()).append(';');
			listed.set(names.toString());
			// the type lays the sections out anew: it is chosen first
			find(ticket, JComboBox.class, c -> c instanceof veldaren.OrderTypeComboBox).setSelectedItem(OrderType.MARKET);
			box.setSelectedIndex(3);
			ticket.getSizeSpinnerOwner().getSpinner().setValue(Integer.valueOf(8));
		});
		assertEquals(";Adaptive;Twap;Vwap;", listed.get());
		// the chosen algorithm's parameters show, with the server's defaults
		JTextField maxPctVol = waitOnEdt(() -> {
			javax.swing.JLabel label = find(ticket, javax.swing.JLabel.class, l -> l.isShowing() && "maxPctVol".equals(l.getText()));
			return label == null ? null : (JTextField) label.getParent().getComponent(Arrays.asList(label.getParent().getComponents()).indexOf(label) + 1);
		});
		runOnEdt(() -> assertEquals("0.1", maxPctVol.getText()));
		SwingUtilities.invokeLater(() -> button(ticket, TRANSMIT).doClick());
		OpenOrder sent = waitOnEdt(() -> order(o -> o.getSizeValue() == 8 && o.getState() == FixOrderState.FILLED));
		// the report of the stand-in names the algorithm that the order carried
		assertEquals("Vwap", sent.getAlgoAttributes().getAlgorithmName());
	}

	@Test
	void quickTradeQuotesTheCombosLegsAndSubmitsItsOrder() throws Exception {
		// no row is selected: the leg is the contract of the user's latest order
		SwingUtilities.invokeLater(() -> Page.named("QuickTrade").actionPerformed(new ActionEvent(frame, 0, "QuickTrade")));
		Window quick = waitOnEdt(() -> window(Window.class, w -> find(w, jalrorio.RapidOrderPanel.class) != null));
		javax.swing.JTable legs = find(quick, javax.swing.JTable.class, t -> t.getColumnCount() == 3);
		// the leg comes with its definition, which the server sends
		String shown = waitOnEdt(() -> legs.getRowCount() == 0 ? null : legs.getRowCount() + " " + legs.getValueAt(0, 0) + " " + legs.getValueAt(0, 1) + " " + legs.getValueAt(0, 2));
		assertEquals("1 ACME CORP BUY 1", shown);

		// the quote of the combo that the server defines for the legs: its bid and ask, size @ price
		runOnEdt(() -> button(quick, ji18n.Language.get("Get_Quote")).doClick());
		AbstractButton submit = button(quick, ji18n.Language.get("Submit"));
		waitOnEdt(() -> submit.isEnabled() ? Boolean.TRUE : null);
		JTextField ask = waitOnEdt(() -> find(quick, JTextField.class, f -> !f.isEditable() && f.getText().contains(" @ ")));
		assertTrue(ask.getText().matches("\\d+ @ \\d+\\.\\d+"), ask.getText());

		// a limit typed over the ask: the order carries it and fills
		String limit = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(ask.getText().split(" @ ")[1]) + 0.5);
		runOnEdt(() -> {
			find(quick, veldaren.spinner.PriceSpinner.class).getEditor().setText(limit);
			find(quick, veldaren.spinner.QuantitySpinner.class).setQuantity(7);
			submit.doClick();
		});
		// the combo's own fill (each leg fills as an order of its own, of the same size here)
		OpenOrder filled = waitOnEdt(() -> order(o -> o.getSizeValue() == 7 && o.getState() == FixOrderState.FILLED && o.getInstrument().getSecType() == SecurityType.BAG));
		assertEquals(limit, String.format(java.util.Locale.ROOT, "%.2f", filled.getLimitPrice()));
		runOnEdt(quick::dispose);
		// the tickets of the other tests take the contract of the latest order: ACME's again
		app.sendRequest(new OrderRequest(null, "1", "MKT", ACME, null, Double.MAX_VALUE, OrderFormatter.BUY, -1, null));
		waitOnEdt(() -> order(o -> o.getOrderId() > filled.getOrderId()));
	}

	private static JTextField attributeField(Container c, Class<?> attribute) {
		return find(c, JTextField.class, f -> f instanceof norrivio.components.AttributeTextField
				&& attribute.isInstance(((norrivio.components.AttributeTextField<?>) f).getAttribute()));
	}

	private static OrderPanelHost openTicket(String page) throws Exception {
		OrderDialogManager tickets = app.lookup(OrderDialogManager.class);
		if (tickets.getDialog() != null) {
			runOnEdt(tickets::closeDialog);
		}
		openPage(frame, page);
		return waitOnEdt(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null);
	}

	private static OpenOrder order(Predicate<OpenOrder> which) {
		return app.getOrdersManager().orders().stream().filter(which).findFirst().orElse(null);
	}

	private static String text(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof javax.swing.JLabel)
				sb.append(((javax.swing.JLabel) child).getText()).append('\n');
			else if (child instanceof javax.swing.text.JTextComponent)
				sb.append(((javax.swing.text.JTextComponent) child).getText()).append('\n');
			else if (child instanceof javax.swing.JOptionPane)
				sb.append(((javax.swing.JOptionPane) child).getMessage()).append('\n');
			if (child instanceof Container)
				sb.append(text((Container) child));
		}
		return sb.toString();
	}
}
