package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReversedComparatorTest
{
	@Test
	@SuppressWarnings( "unchecked")
	void theOrderIsReversed()
	{
		List<Integer> list = Arrays.asList( 2, 3, 1);
		list.sort( new ReversedComparator( Comparator.naturalOrder()));
		assertEquals( Arrays.asList( 3, 2, 1), list);
	}
}
