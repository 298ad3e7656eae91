package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.PortfolioValueUpdate;

import jutils.Observer2;

import org.junit.jupiter.api.Test;

class PortfolioCashBalanceTest
{
	private static final char SOH = '\u0001';

	private static PortfolioCashPosition update( String account, String currency, String value)
	{
		String line = "1=" + account + SOH + "6112=CashBalance" + SOH + "15=" + currency + SOH + "6114=" + value + SOH + "52=20261214-10:00:00";
		return new PortfolioValueUpdate( line).getCashPosition();
	}

	@Test
	void theCurrentAccountsBalanceFollowsThePortfolioCash()
	{
		ClientApp app = ClientApp.create();
		AccountSpec account = new AccountSpec( "U7654321");
		app.getAccountManager().select( account);
		PortfolioCashBalance balance = new PortfolioCashBalance( account, "EUR");
		AtomicInteger told = new AtomicInteger();
		Observer2<CashBalance> observer = new Observer2<CashBalance>() {
			@Override
			public void update( CashBalance subject) {
				told.incrementAndGet();
			}
		};
		balance.addListener( observer);
		try {
			app.getConfig().addPosition( update( "U7654321", "EUR", "1200"));
			assertEquals( 1200, balance.getBalance(), 1e-9);
			app.getConfig().addPosition( update( "U1111111", "EUR", "99"));
			assertEquals( 1200, balance.getBalance(), 1e-9);
			assertEquals( 1, told.get());

			// another account keeps the balance set on it
			PortfolioCashBalance other = new PortfolioCashBalance( new AccountSpec( "U2222222"), "EUR");
			assertEquals( 0, other.getBalance(), 1e-9);
		} finally {
			balance.removeListener( observer);
		}
	}
}
