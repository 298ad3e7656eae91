package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DelimitedReplacerTest
{
	@Test
	void theFirstListedValueFoundIsReplacedByItsSuccessorOnce()
	{
		DelimitedReplacer replacer = new DelimitedReplacer( "a;b;;c;b;d");
		assertEquals( "acab", replacer.resolve( "abab"));
		assertEquals( "xdx", replacer.resolve( "xcx"));
		assertEquals( "xdx", replacer.resolve( "xdx"));
		assertEquals( "xax", replacer.resolve( "xax"));
		assertEquals( "", replacer.resolve( ""));
	}

	@Test
	void blankDataReplacesNothing()
	{
		assertEquals( "abc", new DelimitedReplacer( (String) null).resolve( "abc"));
		assertEquals( "abc", new DelimitedReplacer( "a").resolve( "abc"));
	}
}
