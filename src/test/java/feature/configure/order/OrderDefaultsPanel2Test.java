package feature.configure.order;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import belvalio.OrderDefault;
import belvalio.OrderDefault.DefaultQuantityType;
import belvalio.Settings;

class OrderDefaultsPanel2Test {

	@Test
	void presetQuantityIsShownAndAnAmountChosenInsteadIsSaved() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		OrderDefault preset = new OrderDefault(SecurityType.STK);
		preset.setShares(100);

		OrderDefaultsPanel2[] panel = new OrderDefaultsPanel2[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new OrderDefaultsPanel2();
			panel[0].loadFromDefaults(preset, false, false);
		});
		assertEquals(100.0, panel[0].getAmountField().getDouble());
		assertFalse(panel[0].isModified(preset));

		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?> types = find(panel[0], JComboBox.class);
			types.setSelectedIndex(1); // shares, amount, all available
			panel[0].getAmountField().setText("5000");
		});
		assertTrue(panel[0].isModified(preset));
		SwingUtilities.invokeAndWait(() -> {
			try {
				panel[0].saveToDefaults(preset);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(DefaultQuantityType.Amount, preset.getDefaultQuantityType());
		assertEquals(5000.0, preset.getAmount());
	}

	@Test
	void aDisplaySizeThatIsOnStaysEditableAndIsSavedAsShown() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		OrderDefault preset = new OrderDefault(SecurityType.STK);
		preset.setDisplaySize(true);
		preset.setDisplaySize(200);

		OrderDefaultsPanel2[] panel = new OrderDefaultsPanel2[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new OrderDefaultsPanel2();
			panel[0].loadFromDefaults(preset, false, false);
		});
		assertFalse(panel[0].isModified(preset));
		SwingUtilities.invokeAndWait(() -> {
			try {
				panel[0].saveToDefaults(preset);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertTrue(preset.isDisplaySize());
		assertEquals(200, preset.getDisplaySize());
	}
}
