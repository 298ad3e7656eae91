package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.PortfolioValueUpdate;

import jutils.Observer2;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

class CashBalanceTest
{
	private static final char SOH = '\u0001';

	private static PortfolioCashPosition update( String currency, String key, String value)
	{
		String line = "1=U1234567" + SOH + "6112=" + key + SOH + "15=" + currency + SOH + "6114=" + value + SOH + "52=20261214-10:00:00";
		return new PortfolioValueUpdate( line).getCashPosition();
	}

	private static CashBalance subscribedBalance( ClientApp app, AtomicInteger told)
	{
		CashBalance balance = (CashBalance) app.getCashBalances().get( new AccountSpec( "U1234567"), "USD");
		balance.addListener( new Observer2<CashBalance>() {
			@Override
			public void update( CashBalance subject) {
				told.incrementAndGet();
			}
		});
		balance.refresh();
		return balance;
	}

	@Test
	void theCashBalanceOfAnAccountUpdateReachesTheSubscribedBalance()
	{
		ClientApp app = ClientApp.create();
		AtomicInteger told = new AtomicInteger();
		CashBalance balance = subscribedBalance( app, told);
		told.set( 0);

		app.getConfig().addPosition( update( "USD", "NetDividend", "12.5"));
		assertEquals( 0, told.get());

		app.getConfig().addPosition( update( "USD", "CashBalance", "2500"));
		assertEquals( 2500, balance.getBalance(), 1e-9);
		assertEquals( 1, told.get());
	}

	@Test
	void withoutTheCashSubscriptionABalanceKeepsItsValue()
	{
		ClientApp app = ClientApp.create();
		app.getFeatureManager().setEnabled( FeatureFlags.CASH_SUBSCRIPTION, false);
		AtomicInteger told = new AtomicInteger();
		CashBalance balance = subscribedBalance( app, told);

		app.getConfig().addPosition( update( "USD", "CashBalance", "2500"));
		assertEquals( 0, balance.getBalance(), 1e-9);
	}
}
