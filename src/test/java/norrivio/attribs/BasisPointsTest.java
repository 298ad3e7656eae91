package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import belvalio.DisplayType;

import feature.market.efp.BasisPointsFormat;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.AttributeSettings;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BasisPointsTest {

	@AfterEach
	void resetDisplay() {
		AttributeSettings.getInstance().getDisplaySettings().setBasisPointsDisplay(DisplayType.NORMAL);
	}

	private static OpenOrder efpOrder(double stockPrice, int daysToSettle) {
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		stock.quote().setLast(stockPrice);
		String expiry = LocalDate.now().plusDays(daysToSettle).format(DateTimeFormatter.BASIC_ISO_DATE);
		Instrument2 efp = new Instrument2(9001, "IBM", SecurityType.EFP, "ONE", "USD", expiry, 0, null, 100, stock);
		return new OpenOrder(7, efp, OpenOrder.BUY, 1, OrderType.LIMIT, null);
	}

	@Test
	void storedBasisPointsKeepTheDisplayTypeTheyWereTypedIn() {
		AttributeSettings.getInstance().getDisplaySettings().setBasisPointsDisplay(DisplayType.ANNUALIZED_RATE);
		OpenOrder order = efpOrder(100, 90);
		BasisPoints points = new BasisPoints();
		points.setValue(12.5);
		points.applyTo(order);

		assertEquals(12.5, order.getAttributes().getBasisPoints());
		assertEquals(DisplayType.ANNUALIZED_RATE, BasisPointsFormat.getDisplayType(order.getAttributes()));
		assertEquals("12.50%", points.formatValue(order, order.getAttributes()));
		assertEquals("12.50", points.formatWithoutSuffix(order, order.getAttributes()));
	}

	@Test
	void withoutBasisPointsTheOrdersBasisIsShownAsTheRateItImplies() {
		AttributeSettings.getInstance().getDisplaySettings().setBasisPointsDisplay(DisplayType.ANNUALIZED_RATE);
		OpenOrder order = efpOrder(100, 90);
		order.getAttributes().find(BasisPointsComputationType.class).setValue(DisplayType.ANNUALIZED_RATE.getTypeCode());
		order.setLimitPrice(0.5);

		// a basis of 0.50 on a 100 stock for 90 days: 0.5% * 360 / 90 = 2% = 200 basis points
		assertEquals("200.00%", BasisPoints.INSTANCE.formatValue(order, order.getAttributes()));
	}
}
