package feature.integratedticket.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

import jclient.ClientApp;

import belvalio.Settings;

import pelbetec.BookTraderAction;
import pelbetec.BuyAction;

import twslaunch.trader.common.ConfigElement;

import trader.configuration.data.button.ConfigurableButton;

class IntegratedTicketConfigTest
{
	private static IntegratedTicketConfig initialised(ClientApp app, Settings settings)
	{
		IntegratedTicketConfig config = new IntegratedTicketConfig();
		config.setShowBlotterTicket(true);
		config.init(app, settings);
		return config;
	}

	private static boolean hasColumnsSection(IntegratedTicketConfig config)
	{
		for (ConfigElement section : config.getSections()) {
			if (section instanceof ColumnsSettingsSection) {
				return true;
			}
		}
		return false;
	}

	@Test
	void setUpGivesTheDefaultButtonsACompactChartAndSharesTheConfig()
	{
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		IntegratedTicketConfig config = initialised(app, settings);

		// nine price buttons, then the default one while the stored version is below 1
		assertEquals(10, config.getLeftButtonsMgr().getButtons().size());
		assertTrue(((ConfigurableButton) config.getLeftButtonsMgr().getButtons().get(0)).getAction() instanceof BuyAction);
		assertEquals(10, config.getRightButtonsMgr().getButtons().size());
		assertTrue(((ConfigurableButton) config.getRightButtonsMgr().getButtons().get(0)).getAction() instanceof BookTraderAction);
		assertSame(config.getHotkeyMgr(), config.getLeftButtonsMgr().getHotkeys());

		assertFalse(config.getChartConfig().isShowTitle());
		assertFalse(config.getChartConfig().isShowScrollbar());
		assertFalse(config.getChartConfig().isShowCrosshair());
		assertFalse(config.isShowBlotterTicket());
		assertSame(config, settings.getIntegratedTicketSettings());
	}

	@Test
	void theColumnsSectionFollowsTheCustomColumnsFeature()
	{
		ClientApp app = ClientApp.create();
		app.getFeatures().setEnabled(FeatureFlags.CUSTOM_COLUMNS, false);
		IntegratedTicketConfig config = initialised(app, new Settings());
		assertFalse(hasColumnsSection(config));

		app.getFeatures().setEnabled(FeatureFlags.CUSTOM_COLUMNS, true);
		config.viewChanged(null);
		assertTrue(hasColumnsSection(config));

		app.getFeatures().setEnabled(FeatureFlags.CUSTOM_COLUMNS, false);
		config.viewChanged(null);
		assertFalse(hasColumnsSection(config));
	}

	@Test
	void theDisplayPageReadsAndWritesTheFlags()
	{
		IntegratedTicketConfig config = initialised(ClientApp.create(), new Settings());
		DisplaySettingsSection section = (DisplaySettingsSection) config.getSections().get(0);
		FlagsPanel view = (FlagsPanel) section.createView(null);
		section.applyToView(view);
		JCheckBox level2 = (JCheckBox) view.getComponent(0);
		assertTrue(level2.isSelected());

		level2.setSelected(false);
		section.saveFromView(view);

		assertFalse(config.isShowLevel2());
		assertTrue(config.isModified());
	}

	@Test
	void aPanelFlagTheWindowSetsReachesTheDisplayPageAndTheWindowsObserver()
	{
		IntegratedTicketConfig config = new IntegratedTicketConfig();
		List<Object> told = new ArrayList<>();
		config.getChangeNotifier().addObserver((source, arg) -> told.add(source));

		config.setLevel2PanelVisible(false);
		config.getChangeNotifier().notifyObservers();

		assertFalse(config.isShowLevel2());
		assertEquals(1, told.size());
	}
}
