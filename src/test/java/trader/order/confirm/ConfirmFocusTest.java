package trader.order.confirm;

import static jclient.StandInSupport.onEdt;
import static jclient.StandInSupport.window;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.order.OcoScope;

import jfix.SecurityType;

import jibtypes.OrderType;

/**
 * The ticket's preview (OrderPreview.show, through OrderConfirmTask) opens the order confirmation,
 * whose focus starts at its first button with a text (PresetsFocusPolicy), past the warning row's
 * check box and field.
 */
class ConfirmFocusTest {

	@Test
	void thePreviewsFocusStartsAtItsFirstButton() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			OpenOrder order = new OpenOrder(42, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), OpenOrder.BUY, 500, OrderType.LIMIT, null);
			order.setAccount(new AccountSpec("DU1"));
			order.getSettings().setMaxSize(100);
			SwingUtilities.invokeAndWait(() -> OrderPreview.show(null, order, order, OcoScope.MANUAL_OCO_INDEPENDENT, null));
			OrderConfirmDialog dialog = window(OrderConfirmDialog.class);
			try {
				Component first = onEdt(() -> dialog.getFocusTraversalPolicy().getInitialComponent(dialog));
				assertTrue(first instanceof JButton && !((JButton) first).getText().isEmpty(), String.valueOf(first));
			} finally {
				SwingUtilities.invokeAndWait(dialog::dispose);
			}
		} finally {
			app.shutdown();
		}
	}
}
