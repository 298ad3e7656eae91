package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.fx.matrix.FxMatrixConfig;
import feature.fx.matrix.FxMatrixModel;

import jclient.ClientApp;

class FxMatrixPanelTest
{
	private FxMatrixConfig config;
	private FxMatrixModel matrix;
	private FxMatrixPanel panel;

	@BeforeEach
	void setUp()
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		trader.tab.TabManager tabs = new trader.tab.TabManager();
		app.register(trader.common.factory.AppFactory.class, new trader.common.factory.AppFactory(tabs, new belvalio.WindowsSettings()));
		config = FxMatrixSettingsPlugin.getFxMatrixConfig();
		matrix = new FxMatrixModel(config);
		panel = new FxMatrixPanel(new FxMatrixSettingsPlugin(null), matrix);
	}

	@Test
	void okWritesTheEditedCurrenciesToTheSharedConfig() throws Exception
	{
		field(matrix).setText("eur, usd,EUR , jpy");
		panel.commitValue(true);
		assertEquals(Arrays.asList("EUR", "USD", "JPY"), context().getCurrencies());
		assertEquals("EUR, USD, JPY", field(matrix).getText());
	}

	@Test
	void aLoadingConfigIsShownOnlyOnceItHasLoaded()
	{
		config.setCurrencies(Arrays.asList("GBP", "CHF"));
		config.setLoading(true);
		panel.loadValue();
		assertEquals("", field(matrix).getText());
		config.setLoading(false);
		assertEquals("GBP, CHF", field(matrix).getText());
	}

	private static FxMatrixConfig context()
	{
		return ClientApp.getInstance().settings().configs().fxMatrixConfig();
	}

	private static JTextField field(Container c)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JTextField)
				return (JTextField) child;
		}
		throw new AssertionError("no currency field");
	}
}
