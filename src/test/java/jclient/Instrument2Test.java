package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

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
}
