package solleza.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import jutils.CalendarWrapper;

class SortedLongSetTest
{
	private static SortedLongSet of( long ... values)
	{
		SortedLongSet set = new SortedLongSet();
		for (long v : values)
		{
			set.addValue( v);
		}
		return set;
	}

	@Test
	void floorAndCeilingIncludeTheValueItself()
	{
		SortedLongSet set = of( 3, 5, 8);
		assertEquals( 5L, set.floorValue( 5));
		assertEquals( 5L, set.floorValue( 7));
		assertNull( set.floorValue( 2));
		assertEquals( 5L, set.ceilingValue( 5));
		assertEquals( 8L, set.ceilingValue( 6));
		assertNull( set.ceilingValue( 9));
	}

	@Test
	void removalsKeepTheBoundOnTheLowSide()
	{
		SortedLongSet set = of( 3, 5, 8);
		assertEquals( 1, set.removeGreaterThan( 5));
		assertEquals( 2, set.removeLessThan( 5));
		assertEquals( 0, set.size());

		SortedLongSet high = of( 3, 5, 8, 13);
		assertEquals( 1, high.removeLessThan( 4));
		assertEquals( List.of( 5L, 8L, 13L), List.copyOf( high));
	}

	@Test
	void longSetsPrintOnlyTheirEnds()
	{
		assertEquals( "[" + CalendarWrapper.formatTime( 1000L) + ", " + CalendarWrapper.formatTime( 2000L) + "]", of( 1000, 2000).toString());
		assertEquals( "[" + CalendarWrapper.formatTime( 1000L) + " ... " + CalendarWrapper.formatTime( 4000L) + "]",
				of( 1000, 2000, 3000, 4000).toString());
	}
}
