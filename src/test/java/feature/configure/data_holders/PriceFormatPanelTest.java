package feature.configure.data_holders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.OrderDefault;
import belvalio.PriceFormatRule;
import belvalio.Settings;

import jclient.ClientApp;
import jfix.SecurityType;

import veldaren.FormattedIntField;

class PriceFormatPanelTest
{
	@TempDir
	Path installDir;

	private Settings settings;

	@BeforeEach
	void setUp()
	{
		System.setProperty("jclient.install.dir", installDir.toString());
		settings = new Settings();
		ClientApp.create().register(Settings.class, settings);
	}

	@AfterEach
	void tearDown()
	{
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void aPresetTakesTheFormatEnteredAndTheTestShowsIt()
	{
		OrderDefault preset = new OrderDefault(SecurityType.STK);
		PriceFormatPanel panel = new PriceFormatPanel();
		panel.loadFrom(preset);
		assertEquals(1, panel.getVisibleCount());
		assertFalse(panel.isModified(preset));

		intFields(panel).get(0).setInt(100);
		assertTrue(panel.isModified(preset));
		panel.applyTo(preset);
		assertEquals(100, ((PriceFormatRule) preset.getPriceFormatter()).getMultiplier());
		assertFalse(panel.isModified(preset));

		PriceFormatPanel.getTestField(panel).setText("1,234.5");
		PriceFormatPanel.getTestAction(panel).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Test"));
		assertEquals(preset.getPriceFormatter().format(1234.5, null), PriceFormatPanel.getExampleField(panel).getText());
		PriceFormatPanel.getTestField(panel).setText("1.2.3");
		PriceFormatPanel.getTestAction(panel).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "Test"));
		assertEquals("", PriceFormatPanel.getExampleField(panel).getText());
	}

	@Test
	void anEditOfAStoredFormatIsReportedAndLeavesThePresetAsItWasUntilApplied()
	{
		OrderDefault preset = new OrderDefault(SecurityType.STK);
		PriceFormatRule stored = new PriceFormatRule();
		stored.setMultiplier(100);
		preset.setPriceFormatter(stored);
		PriceFormatPanel panel = new PriceFormatPanel();
		panel.loadFrom(preset);

		intFields(panel).get(0).setInt(200);
		assertTrue(panel.isModified(preset));
		assertEquals(100, ((PriceFormatRule) preset.getPriceFormatter()).getMultiplier());
	}

	@Test
	void theRowsStayOutWhilePresetsHaveNoPriceFormat()
	{
		settings.getOrderSettings().getPriceFormatSetting().setEnabled(false);
		PriceFormatPanel panel = new PriceFormatPanel();
		panel.loadFrom(new OrderDefault(SecurityType.STK));
		assertEquals(0, panel.getVisibleCount());
		assertEquals(0, panel.getComponentCount());
	}

	private static List<FormattedIntField> intFields(Container c)
	{
		List<FormattedIntField> found = new ArrayList<FormattedIntField>();
		for (Component child : c.getComponents())
		{
			if (child instanceof FormattedIntField)
				found.add((FormattedIntField) child);
			else if (child instanceof Container)
				found.addAll(intFields((Container) child));
		}
		return found;
	}
}
