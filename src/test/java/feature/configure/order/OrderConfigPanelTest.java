package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jfix.SecurityType;

import jibtypes.OrderType;

import org.junit.jupiter.api.Test;

import pelbetec.order.UnitCombo;

import trader.order.Unit;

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

	@Test
	void choosingTheWarningUnitShowsTheUnitWarning() throws Exception {
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		OrderDefault preset = new OrderDefault(SecurityType.STK);
		preset.setPrimaryTypeCode(OrderType.LIMIT.code());

		OrderConfigPanel[] panel = new OrderConfigPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new OrderConfigPanel();
			panel[0].applyOrderDefault(preset, true, false);
		});
		assertFalse(panel[0].isChanged());
		assertEquals("", settings.orderDefaultsPage().statusLabel().getText());

		SwingUtilities.invokeAndWait(() -> unitCombo(panel[0]).setUnit(Unit.WARNING));
		assertTrue(panel[0].isChanged());
		assertFalse(settings.orderDefaultsPage().statusLabel().getText().isEmpty());
	}

	private static UnitCombo unitCombo(Container c) {
		for (Component child : c.getComponents()) {
			UnitCombo found = child instanceof UnitCombo ? (UnitCombo) child
					: child instanceof Container ? unitCombo((Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
