package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import jclient.ClientApp;

import jfix.PortfolioValueUpdate;

import org.junit.jupiter.api.Test;

import talrenex.ExposureValue;

class PortfolioCashPositionTest
{
	private static final char SOH = '\u0001';

	private static PortfolioCashPosition update( String currency, String key, String value)
	{
		String line = "1=U1234567" + SOH + "6112=" + key + SOH + "15=" + currency + SOH + "6114=" + value + SOH + "52=20261214-10:00:00";
		return new PortfolioValueUpdate( line).getCashPosition();
	}

	@Test
	void updatesOfACurrencyMergeIntoOnePositionInTheirColumns()
	{
		PortfolioCashPosition cash = PortfolioType.AWAY.update( update( "CHF", "CashBalance", "1,250.5"));
		PortfolioCashPosition merged = PortfolioType.AWAY.update( update( "CHF", "NetLiquidation", "9000"));

		assertSame( cash, merged);
		assertSame( cash, PortfolioType.AWAY.currencyPositionMap().get( "CHF"));
		assertEquals( 1250.5, cash.getColumn2Amount());
		assertEquals( 9000, cash.getColumn9Amount());
		assertEquals( "U1234567", cash.getAccount().getAccountCode());
	}

	@Test
	void exposureIsConvertedAtTheRatesOfTheAccountUpdates()
	{
		ClientApp app = ClientApp.create();
		app.setFlag( ClientApp.Flag.CONVERSION, true);
		PortfolioType.IB.update( update( "EUR", "ExchangeRate", "1.1"));
		PortfolioType.IB.update( update( "JPY", "ExchangeRate", "0.01"));

		// no rate for the target currency: the exposure counts as 0
		assertEquals( 0, new ExposureValue( 100, "EUR").convert( "USD"));
		app.getCurrencyRates().setRate( "USD", 1);
		assertEquals( 110, new ExposureValue( 100, "EUR").convert( "USD"), 1e-9);
		assertEquals( 11000, new ExposureValue( 100, "EUR").convert( "JPY"), 1e-6);
		assertEquals( 100, new ExposureValue( 100, "EUR").convert( "EUR"));
	}
}
