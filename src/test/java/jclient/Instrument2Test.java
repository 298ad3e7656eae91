package jclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jfix.SecurityType;

class Instrument2Test
{
	private static Instrument2 option(String expiry)
	{
		Instrument2 und = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		return new Instrument2(501, "IBM", SecurityType.OPT, "SMART", "USD", expiry, 150, "C", 100, und);
	}

	@Test
	void expiryOfADayOrAMonth()
	{
		LocalDate today = LocalDate.now();
		assertTrue(option(today.minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)).isExpired());
		assertFalse(option(today.format(DateTimeFormatter.BASIC_ISO_DATE)).isExpired());
		// a month expiry lasts to the month's end
		assertFalse(option(today.format(DateTimeFormatter.ofPattern("yyyyMM"))).isExpired());
		assertTrue(option(today.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM"))).isExpired());
		assertFalse(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").isExpired());
	}

	@Test
	void rightOfAnOptionAndOfAStock()
	{
		assertEquals(jfix.OptionRight.CALL, option("20300117").getRight());
		assertEquals('1', option("20300117").getRightCode());
		assertNull(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").getRight());
		assertEquals(0, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").getRightCode());
	}

	@Test
	void emptinessSamenessAndOrder()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 aapl = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
		assertTrue(Instrument2.isEmpty(null));
		assertTrue(Instrument2.isEmpty(Instrument2.NONE));
		assertFalse(Instrument2.isEmpty(ibm));
		assertTrue(Instrument2.isSame(null, Instrument2.EMPTY));
		assertFalse(Instrument2.isSame(ibm, null));
		assertTrue(Instrument2.isSame(ibm, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD")));

		List<Instrument2> list = Arrays.asList(ibm, option("20300117"), aapl);
		list.sort(Instrument2.COMPARATOR);
		assertEquals(Arrays.asList(aapl, option("20300117"), ibm), list);
		assertEquals("IBM 20300117 150.0 C", option("20300117").getDescription());
		assertEquals(8314, option("20300117").getUnderlyingConid());
	}

	@Test
	void contractFieldsReadTheInstrument()
	{
		Instrument2 opt = option("20300117");
		assertEquals("20300117", ContractFieldTag.EXPIRATION_DATE.styleDecoratedValue(opt).getText());
		assertEquals("OPT", ContractFieldTag.ASSET_CLASS.styleDecoratedValue(opt).getText());
		assertNull(ContractFieldTag.COUPON.styleDecoratedValue(opt));
		assertNull(ContractFieldTag.LEG_RATIO_DETAILS.styleDecoratedValue(opt));
	}

	@Test
	void attributeChangesReachTheInstrumentListeners()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		List<Instrument2> told = new CopyOnWriteArrayList<Instrument2>();
		InstrumentListener listener = new InstrumentListener() {
			@Override
			public void instrumentChanged(Instrument2 contract) {
				told.add(contract);
			}
		};
		ibm.addInstrumentListener(listener);
		ibm.addInstrumentListener(listener);

		ibm.setAttribute(Instrument2.Attribute.HALTED, true);
		ibm.setAttribute(Instrument2.Attribute.HALTED, true);
		assertTrue(ibm.isHalted());
		assertFalse(Instrument2.isUnavailable(null));
		assertEquals(List.of(ibm), told);

		ibm.removeInstrumentListener(listener);
		ibm.setAttribute(Instrument2.Attribute.HALTED, false);
		assertFalse(ibm.isHalted());
		assertEquals(1, told.size());
	}

	@Test
	void recordListenersHearTheQuotesThatTheRecordPublishes()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		int[] told = new int[1];
		RecordListener<Object> listener = new RecordListener<Object>() {
			@Override
			public void recordChanged() {
				told[0]++;
			}
		};
		ibm.addListener(listener, 6);
		OptionQuote quote = new OptionQuote(ibm);
		ibm.getRecord().publish(KeepAlivePreference.AS_IS, quote);
		assertEquals(1, told[0]);
		assertSame(quote, ibm.getQuoteSource().getQuote(KeepAlivePreference.CACHE_IS_OK));

		ibm.removeRecordListener(listener);
		ibm.getRecord().publish(KeepAlivePreference.AS_IS, quote);
		assertEquals(1, told[0]);
	}

	@Test
	void clientsAreKeptOnceUntilTheyLeave()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Logger log = new ClassLogger(Instrument2Test.class);
		ibm.register(log);
		ibm.addListener(log);
		assertArrayEquals(new Object[] { log }, ibm.getClients());
		assertTrue(ibm.getLastUsedTime() > 0);
		ibm.unregister(log);
		assertEquals(0, ibm.getClients().length);
	}

	@Test
	void baseCurrencyOfAPairAndOfAStock()
	{
		Instrument2 pair = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");
		assertEquals("EUR", pair.getBaseCurrency());
		assertEquals("USD", pair.getQuoteCurrency());
		assertEquals("USD", new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD").getBaseCurrency());
	}

	@Test
	void ultimateUnderlyingOrRejectionReachesTheCallback()
	{
		List<Object> told = new CopyOnWriteArrayList<Object>();
		trader.common.data.DefinitionCallback callback = new trader.common.data.DefinitionCallback() {
			@Override
			public void onResolved(Instrument2 contract) {
				told.add(contract);
			}

			@Override
			public void onRejected(String reason) {
				told.add(reason);
			}
		};
		Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 future = new Instrument2(9001, "IBM", SecurityType.FUT, "ONE", "USD", "203001", 0, null, 100, stock);
		new Instrument2(9002, "IBM", SecurityType.FOP, "ONE", "USD", "203001", 150, "C", 100, future).requestUltimateUnderlying(callback);
		stock.requestUltimateUnderlying(callback);
		assertSame(stock, told.get(0));
		assertTrue(told.get(1) instanceof String);
	}
}
