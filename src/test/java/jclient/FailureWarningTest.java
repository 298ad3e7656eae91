package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import jfix.FixOrderState;
import jfix.OrderFormatter;
import jfix.OrderRequest;

import trader.order.FailureWarningDialog;

/**
 * The server's warning of a limit far from the market: its check box and buttons say what they
 * do, No drops the order, and the question holds up no message.
 */
class FailureWarningTest extends StandInSupport
{
	@Test
	void theWarningsButtonsSayWhatTheyDoAndNoCancelsTheOrder() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		app.sendRequest(new OrderRequest(null, "17", "LMT", acme(), null, 30, OrderFormatter.BUY, -1, null));
		Window warning = waitOnEdt(() -> window(FailureWarningDialog.class));
		assertEquals(List.of("Do Not Show This Warning Again", "Yes", "No"),
				onEdt(() -> findAll(warning, AbstractButton.class).stream().map(AbstractButton::getText).collect(Collectors.toList())));
		runOnEdt(() -> button(warning, "No").doClick());
		waitOnEdt(() -> app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 17 && o.getState() == FixOrderState.CANCELLED).findFirst().orElse(null));
		close(frame);
	}

	@Test
	void theQuestionIsAskedOnceTheReportIsHandledAndYesKeepsTheOrder() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		// a buy limit far above the market: the warning, and the fill at once
		app.sendRequest(new OrderRequest(null, "19", "LMT", acme(), null, 125, OrderFormatter.BUY, -1, null));
		Window warning = waitOnEdt(() -> window(FailureWarningDialog.class));
		// the dialog does not show from within the handling of the report
		assertFalse(onEdt(() -> Arrays.stream(Thread.currentThread().getStackTrace())
				.anyMatch(f -> f.getClassName().equals(OrdersManager.class.getName()) && f.getMethodName().equals("update"))));
		runOnEdt(() -> button(warning, "Yes").doClick());
		waitOnEdt(() -> app.getOrdersManager().orders().stream().filter(o -> o.getSizeValue() == 19 && o.getState() == FixOrderState.FILLED).findFirst().orElse(null));
		close(frame);
	}
}
