package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import feature.activitymonitor.ui.ActivityMonitorConfigs;
import feature.selector.FeatureFlags;

import jclient.ClientApp;

import jcolumn.LayoutConstants;

import jutils.Observer2;

import org.junit.jupiter.api.Test;

import trader.configuration.data.TagButton;
import trader.configuration.data.TraderConfig;

class PortfolioConfigTest
{
	private static ClientApp start()
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		return app;
	}

	@Test
	void hidingZeroPositionsTellsTheMainAndActivityMonitorConfigsOnce()
	{
		ClientApp app = start();
		AtomicInteger main = new AtomicInteger();
		AtomicInteger monitor = new AtomicInteger();
		app.configManager().configs().mainConfig().getNotifier().add( new Observer2<TraderConfig>() {
			@Override
			public void update( TraderConfig subject) {
				main.incrementAndGet();
			}
		});
		ActivityMonitorConfigs.forHost( null).addListener( monitor::incrementAndGet);

		PortfolioConfig config = new PortfolioConfig();
		config.setShowZeroPositions( false);
		config.setShowZeroPositions( false);
		assertFalse( config.getShowZeroPositions());
		assertEquals( 1, main.get());
		assertEquals( 1, monitor.get());
	}

	@Test
	void crossingWithIndependentNeedsTheCorePositionClosed()
	{
		PortfolioConfig config = new PortfolioConfig();
		config.setCloseDivestCorePosition( false);
		config.setPreferCrossWithIndependent( true);
		assertTrue( config.getCloseDivestCorePosition());

		config.setCloseDivestCorePosition( false);
		assertFalse( config.getPreferCrossWithIndependent());
	}

	@Test
	void theTitleBarGetsTheQqModeButtonOnlyWhereTheFeatureIsOn()
	{
		ClientApp app = start();
		List<JButton> buttons = new PortfolioConfig().getConfigButtons();
		assertEquals( 3, buttons.size());

		app.getFeatureManager().setEnabled( FeatureFlags.QQ_MODE, true);
		buttons = new PortfolioConfig().getConfigButtons();
		assertEquals( 4, buttons.size());
		assertEquals( LayoutConstants.QQ_MODE_BUTTON, ((TagButton) buttons.get( 3)).getId());
	}
}
