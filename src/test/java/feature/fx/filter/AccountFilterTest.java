package feature.fx.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.fx.Feed;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import portfolio.PortfolioRecord;

class AccountFilterTest
{
	private static PortfolioRecord<Object> record(String account, boolean portfolio)
	{
		PortfolioRecord<Object> record = new PortfolioRecord<>(new AccountSpec(account), new Instrument2(12087792, "EUR", jfix.SecurityType.CASH, "IDEALPRO", "USD"), 10);
		record.setPortfolioPosition(portfolio);
		return record;
	}

	@Test
	void recordsPassOnlyForTheFeedsAccountAndPortfolio()
	{
		AccountFilter filter = new AccountFilter(new Feed("U1", "U1"));
		assertTrue(filter.matches(record("U1", true)));
		assertFalse(filter.matches(record("U2", true)));
		assertTrue(filter.matches(record("U1", false)));
		assertFalse(filter.matches(record("U2", false)));
	}
}
