package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class WindowGroupTest
{
	@Test
	void groupsAreOnePerIdAndTheMostUsedSortFirst()
	{
		WindowGroup four = WindowGroup.byId( 4);
		assertSame( four, WindowGroup.forId( 4));
		WindowGroup fresh = WindowGroup.create();
		assertNotSame( four, fresh);
		assertTrue( fresh.isLinked());
		assertFalse( WindowGroup.GROUP_NONE.isLinked());
		assertFalse( WindowGroup.isValid( WindowGroup.GROUP_UNKNOWN));

		Map<WindowGroup, AtomicInteger> windowsPerGroup = new HashMap<WindowGroup, AtomicInteger>();
		windowsPerGroup.put( four, new AtomicInteger( 1));
		windowsPerGroup.put( fresh, new AtomicInteger( 3));
		List<WindowGroup> groups = new ArrayList<WindowGroup>( Arrays.asList( WindowGroup.GROUP_NONE, four, fresh));
		groups.sort( new WindowGroup$1( windowsPerGroup));
		assertEquals( Arrays.asList( fresh, four, WindowGroup.GROUP_NONE), groups);
	}
}
