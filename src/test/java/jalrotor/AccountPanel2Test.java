package jalrotor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import brokerage.PriceUtils;

import jclient.ClientApp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AccountPanel2Test
{
	@AfterEach
	void clear()
	{
		PortfolioType.PENDING.portfolio().clearPositions();
	}

	@Test
	void pendingPositionsBringThePendingTabAndItGoesWithThem() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		AtomicReference<AccountPanel2> page = new AtomicReference<AccountPanel2>();
		SwingUtilities.invokeAndWait( () -> {
			AccountPanel frame = new AccountPanel( "Account");
			AccountPanel.ensureLoaded( frame);
			page.set( AccountPanel.getPanel( frame));
		});
		assertFalse( page.get().isPendingTabVisible());

		PortfolioType.PENDING.portfolio().update( new PriceUtils( 8314, 100));
		SwingUtilities.invokeAndWait( () -> { });
		SwingUtilities.invokeAndWait( () -> { });
		assertTrue( page.get().isPendingTabVisible());
		assertTrue( page.get().isIbTabSelected());

		PortfolioType.PENDING.portfolio().clearPositions();
		SwingUtilities.invokeAndWait( () -> { });
		SwingUtilities.invokeAndWait( () -> { });
		assertFalse( page.get().isPendingTabVisible());
		assertTrue( page.get().isIbTabSelected());
	}
}
