package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class AwayLocationTest
{
	private static AwayLocation of( String destination, String exchange)
	{
		AwayLocation location = new AwayLocation();
		location.setDestination( destination);
		location.setExchange( exchange);
		return location;
	}

	@Test
	void exchangeCaseIsIgnoredButDestinationCaseCounts()
	{
		assertEquals( "NYSE", of( "Dest", "nyse").getExchange());
		assertEquals( of( "Dest", "nyse"), of( "Dest", "NYSE"));
		assertEquals( of( "Dest", "nyse").hashCode(), of( "Dest", "NYSE").hashCode());
		assertNotEquals( of( "dest", "NYSE"), of( "Dest", "NYSE"));
		assertEquals( of( null, null), of( null, null));
	}
}
