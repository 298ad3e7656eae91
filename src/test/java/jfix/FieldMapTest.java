package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FieldMapTest
{
	@Test
	void repeatedTagsCollectAllTheirValues()
	{
		FieldMap map = new FieldMap( "55=IBM\u000144=abc\u00016080=A\u00016080=B\u000199\u0001114=Y\u0001115=N\u000138=100");
		assertEquals( 2, map.get( "6080").size());
		assertEquals( "A", map.getFirst( "6080"));
		assertFalse( map.containsKey( "99"));
		assertNull( map.getFirst( "1"));
		assertEquals( 100, map.getInt( "38"));
		assertEquals( 0, map.getInt( "44"));
		assertEquals( 0, map.getInt( "1"));
		assertTrue( map.getBoolean( "114"));
		assertFalse( map.getBoolean( "115"));
		assertFalse( map.getBoolean( "1"));
	}
}
