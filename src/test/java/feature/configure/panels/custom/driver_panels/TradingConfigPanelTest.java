package feature.configure.panels.custom.driver_panels;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jfix.SessionService;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import trader.common.tag.TagCheckBox;

class TradingConfigPanelTest {

	@Test
	void resetDropsTheShortSellOverridesAndPreciseFxIsSaved() throws Exception {
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		app.setFlag(ClientApp.Flag.SHORT_SELL, true);
		app.setFlag(ClientApp.Flag.SHORT_SELL_RESET, true);
		ClientApp.getSession().setFeatures(Arrays.asList(SessionService.PRECISE_FX));
		settings.getShortSellOverrides().add("IBM");

		TradingConfigPanel[] panel = new TradingConfigPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new TradingConfigPanel());
		JButton reset = find(panel[0], JButton.class);
		assertNotNull(reset);
		assertTrue(reset.isEnabled());
		SwingUtilities.invokeAndWait(reset::doClick);
		assertTrue(settings.getShortSellOverrides().isEmpty());
		assertFalse(reset.isEnabled());

		// the precise FX box comes after the option rows
		TagCheckBox preciseFx = findLast(panel[0], TagCheckBox.class);
		assertNotNull(preciseFx);
		preciseFx.setSelected(true);
		panel[0].commitValue(false);
		assertTrue(settings.getFxSettings().isPreciseFx());
	}

	private static <T> T findLast(Container parent, Class<T> type) {
		T last = null;
		for (Component c : parent.getComponents()) {
			T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? findLast((Container) c, type) : null;
			last = found != null ? found : last;
		}
		return last;
	}
}
