package feature.chainbuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.StandInSupport;

import jfix.SecurityType;

import jalrorio.Constants;

import trader.option.data.ChainData;
import trader.option.gui.ChainFilterSelector;

class OptionChainBuilderPanelTest
{
	@Test
	void chainDataFillsTheSelectorsAPickFiltersAndARestrictedExchangeLocksThePanel()
	{
		ClientApp app = ClientApp.create();
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		try {
			BuilderPosition position = new BuilderPosition(null);
			OptionChainBuilderPanel panel = new OptionChainBuilderPanel(position);
			Instrument2 exchange = new Instrument2(1, "IBM", SecurityType.fromId("OPT"), "CBOE", "USD");
			panel.updateFromData(new ChainData(exchange, Arrays.asList("20270115", "20270219"),
					Arrays.asList(100.0, 105.0), Collections.singletonList("100"), Collections.singletonList("IBM")), 10);

			ChainFilterSelector strikes = (ChainFilterSelector) find(panel, "Strikes");
			strikes.toggle("105.0");
			assertEquals(Collections.singletonList("105.0"), panel.getFilter(Constants.STRIKE));
			assertEquals("105.0", strikes.getText());

			// the mode box sets the position's mode; a data update puts it back to puts and calls
			JComboBox<?> modes = StandInSupport.find(panel, JComboBox.class);
			modes.setSelectedItem(OptionChainBuilderMode.CUSTOM_STRATEGY_BUILDER);
			assertEquals(OptionChainBuilderMode.CUSTOM_STRATEGY_BUILDER, position.getMode());

			exchange.setRestricted(true);
			panel.updateEnabledState(exchange);
			assertFalse(strikes.isEnabled());
			assertFalse(modes.isEnabled());
			assertTrue(find(panel, "Multiplier").isEnabled());
		} finally {
			app.shutdown();
		}
	}

	private static Component find(Container c, String name) {
		return StandInSupport.find(c, Component.class, child -> name.equals(child.getName()));
	}
}
