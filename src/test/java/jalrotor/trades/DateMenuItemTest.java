package jalrotor.trades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jutils.CalendarWrapper;
import trader.common.tag.TagType;

class DateMenuItemTest
{
	@Test
	void weekendDaysCarryTheSuffixAndCopiesKeepShortDateAndSelection()
	{
		CalendarWrapper saturday = CalendarWrapper.parse( "20170114");
		DateMenuItem weekend = new DateMenuItem( saturday);
		assertEquals( "Saturday, Jan 14", weekend.getText());
		assertEquals( "Sat, Jan 14", weekend.getShortDate());
		assertEquals( " (" + TagType.SUFFIX.getText() + ")", weekend.getDayLabel().getText());
		assertEquals( "", new DateMenuItem( CalendarWrapper.parse( "20170116")).getDayLabel().getText());

		weekend.setSelected( true);
		DateMenuItem copy = new DateMenuItem( weekend);
		assertEquals( "Sat, Jan 14", copy.getShortDate());
		assertTrue( copy.isSelected());
	}
}
