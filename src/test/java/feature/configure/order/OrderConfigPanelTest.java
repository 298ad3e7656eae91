package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jfix.SecurityType;

import jibtypes.OrderType;

import org.junit.jupiter.api.Test;

import belvalio.OrderDefault;
import belvalio.Settings;

class OrderConfigPanelTest {

	@Test
	void presetOrderPageKeepsTheScaleValuesAndDropsAReverseWithoutProfitTaker() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		OrderDefault preset = new OrderDefault(SecurityType.STK);
		preset.setPrimaryTypeCode(OrderType.LIMIT.code());
		preset.primaryOrder().setInitialSize(100);
		preset.primaryOrder().setProfitTaker(2.5);
		preset.primaryOrder().setReverseOrder(true);

		OrderConfigPanel[] panel = new OrderConfigPanel[1];
		OrderDefault saved = new OrderDefault(SecurityType.STK);
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new OrderConfigPanel();
			panel[0].applyOrderDefault(preset, true, false);
			panel[0].saveToOrderDefault(saved);
		});
		assertEquals(OrderType.LIMIT, saved.primaryOrderType());
		assertEquals(100, saved.primaryOrder().initialSize());
		assertEquals(2.5, saved.primaryOrder().profitTaker());
		assertTrue(saved.primaryOrder().isReverseOrder());
		assertTrue(saved.visibility().initialSize().isChanged());

		// without a profit taker the reverse order cannot stay on
		preset.primaryOrder().setProfitTaker(Double.MAX_VALUE);
		SwingUtilities.invokeAndWait(() -> {
			panel[0].applyOrderDefault(preset, true, false);
			panel[0].saveToOrderDefault(saved);
		});
		assertFalse(saved.primaryOrder().isReverseOrder());
	}
}
