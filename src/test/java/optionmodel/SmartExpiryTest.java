package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jutils.CalendarWrapper;

class SmartExpiryTest
{
	private static String inDays( int days)
	{
		return new Expiry( CalendarWrapper.today().addDays( days)).format();
	}

	@Test
	void theFirstExpiryFarEnoughAwaySkipsIrregularOnesWhenAsked() throws Exception
	{
		SmartExpiry weekly = SmartExpiry.parseIrregular( inDays( 10));
		SmartExpiry monthly = SmartExpiry.parseRegular( inDays( 30));
		SmartExpiry near = SmartExpiry.parseRegular( inDays( 3));
		SmartExpiry[] list = { monthly, weekly, near };

		assertEquals( weekly, SmartExpiry.findFirstAtLeast( 7, list, false));
		assertEquals( monthly, SmartExpiry.findFirstAtLeast( 7, list, true));
		assertNull( SmartExpiry.findFirstAtLeast( 60, list, false));
		assertEquals( near, list[0]);
		assertTrue( SmartExpiry.hasRegularExpiry( list));
	}

	@Test
	void theClosestExpiryIsPickedAndIrregularGoesFirstOnTheSameDay() throws Exception
	{
		SmartExpiry regular = SmartExpiry.parseRegular( "20261218");
		SmartExpiry irregular = SmartExpiry.parseIrregular( "20261218");
		SmartExpiry later = SmartExpiry.parseRegular( "20270115");

		assertTrue( irregular.compareTo( regular) < 0);
		assertEquals( later, SmartExpiry.findClosest( new SmartExpiry[] { regular, later }, SmartExpiry.parseRegular( "20270110")));
		assertEquals( 0, regular.getExpiry().compareTo( irregular.getExpiry()));
	}
}
