package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BarInflateMapTest
{
	@Test
	void theOldestInsertedEntryGoesPastThirty()
	{
		BarInflateMap map = new BarInflateMap();
		for (int i = 0; i < 30; i++)
		{
			map.put( "k" + i, i);
		}
		map.put( "k0", 100);
		assertEquals( 30, map.size());
		map.put( "k30", 30);
		assertEquals( 30, map.size());
		assertFalse( map.containsKey( "k0"));
		assertTrue( map.containsKey( "k1"));
		assertTrue( map.containsKey( "k30"));
	}
}
