package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.font.FontManager;
import feature.font.FontType;

import jclient.ClientApp;

/**
 * The chart font action turns the chart settings off and writes the chart font to its output:
 * the current one at once, then each new one; other fonts are not written.
 */
class ChartFontActionTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restore()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aNewChartFontIsWrittenToTheOutput()
	{
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		FontManager fonts = new FontManager();
		app.register(FontManager.class, fonts);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);

		PrivateHotkeyAction action = mgr.getAction("Simulation 155");
		action.setArgument("");
		action.takeAction(app, null);
		assertFalse(settings.chartSettings().isEnabled());

		assertEquals(1, output.size(), output.toString());
		output.clear();
		fonts.fireFontChanged(FontType.BLOTTER, new Font("Dialog", Font.PLAIN, 17));
		fonts.fireFontChanged(FontType.CHART, new Font("Dialog", Font.PLAIN, 15));
		assertEquals(List.of("Chart font: Dialog 15"), output);
	}
}
