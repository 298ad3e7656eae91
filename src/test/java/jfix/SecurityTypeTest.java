package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SecurityTypeTest
{
	@Test
	void codesAndNamesResolveToOneInstance()
	{
		assertSame( SecurityType.OPTION, SecurityType.fromCode( "OPT"));
		assertSame( SecurityType.STK, SecurityType.fromString( "stock", false));
		assertSame( SecurityType.UNKNOWN, SecurityType.fromString( "stock", true));
		assertSame( SecurityType.UNKNOWN, SecurityType.fromCode( "XYZ"));
		assertSame( SecurityType.UNKNOWN, SecurityType.fromCode( null));
		assertEquals( "CASH", SecurityType.FOREX.toString());
	}

	@Test
	void familiesAndListsFollowTheTypeProperties()
	{
		assertTrue( SecurityType.isSameFamily( SecurityType.FOP, SecurityType.FUT));
		assertFalse( SecurityType.isSameFamily( SecurityType.OPT, SecurityType.FUT));
		assertTrue( SecurityType.isCashPair( SecurityType.STK, SecurityType.CASH));
		assertTrue( Arrays.asList( SecurityType.all()).contains( SecurityType.BOND));
		assertFalse( Arrays.asList( SecurityType.all()).contains( SecurityType.DEFAULT));
		assertTrue( SecurityType.OPT.compareTo( SecurityType.DEFAULT) < 0);
	}
}
