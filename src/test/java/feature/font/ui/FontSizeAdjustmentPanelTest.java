package feature.font.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;

class FontSizeAdjustmentPanelTest
{
	@Test
	void checkBoxStateIsKeptInTheFontSettings()
	{
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		FontSizeAdjustmentPanel panel = new FontSizeAdjustmentPanel();
		assertFalse(FontSizeAdjustmentPanel.getCheckBox(panel).isSelected());
		FontSizeAdjustmentPanel.getCheckBox(panel).doClick();
		assertTrue(settings.getFontSettings().isFontOptionEnabled());
		assertTrue(FontSizeAdjustmentPanel.getCheckBox(new FontSizeAdjustmentPanel()).isSelected());
	}
}
