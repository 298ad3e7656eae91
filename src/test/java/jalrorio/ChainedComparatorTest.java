package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChainedComparatorTest
{
	@Test
	@SuppressWarnings( "unchecked")
	void theSecondOrderOnlyBreaksTies()
	{
		Comparator<String> byLength = Comparator.comparingInt( String::length);
		List<String> list = Arrays.asList( "bb", "c", "ab", "a");
		list.sort( new ChainedComparator( byLength, Comparator.naturalOrder()));
		assertEquals( Arrays.asList( "a", "c", "ab", "bb"), list);
	}
}
