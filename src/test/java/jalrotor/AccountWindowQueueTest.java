package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jalrotor.marketvalue.MarketValueModel;

import org.junit.jupiter.api.Test;

/**
 * The account window's queue: the account events that the window's delegate hears reach its page
 * on the event thread, and the window leaves the account manager when it closes.
 */
class AccountWindowQueueTest
{
	@Test
	void aCashPositionReachesTheMarketValuesThroughTheQueue() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		AtomicReference<AccountPanel> window = new AtomicReference<AccountPanel>();
		SwingUtilities.invokeAndWait( () -> {
			AccountPanel frame = new AccountPanel( "Account");
			AccountPanel.ensureLoaded( frame);
			window.set( frame);
		});
		int listeners = app.accountManager().getListeners().size();
		assertTrue( listeners > 0);
		MarketValueModel values = AccountPanel.getPanel( window.get()).getIbPortfolioPanel().getMarketValuePanel().getTableModel();
		int before = values.getRowCount();

		PortfolioCashPosition cash = new PortfolioCashPosition( "CHF", "CashBalance", "CHF", 0, "2500", "10:00", 0, "U100");
		for (AccountEventSink sink : app.accountManager().getListeners()) {
			sink.notifyPosition( cash);
		}
		SwingUtilities.invokeAndWait( () -> { });
		SwingUtilities.invokeAndWait( () -> { });
		assertEquals( before + 1, values.getRowCount());
		assertEquals( "CHF", values.getRow( before).getCurrency());

		SwingUtilities.invokeAndWait( () -> window.get().dispose());
		assertEquals( listeners - 1, app.accountManager().getListeners().size());
		assertFalse( window.get().isDisplayable());
	}
}
