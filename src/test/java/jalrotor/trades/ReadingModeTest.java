package jalrotor.trades;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

class ReadingModeTest
{
	@Test
	void tradesAreReadForTheListedAccountsOnly()
	{
		List<String> names = List.of( "U100", "DU200");

		assertFalse( ReadingMode.matches( Collections.<String>emptyList(), new AccountSpec( "U100")));
		assertTrue( ReadingMode.matches( names, new AccountSpec( "U100")));
		assertFalse( ReadingMode.matches( names, new AccountSpec( "U300")));
		// the code for all accounts and a model of any account are always read
		assertTrue( ReadingMode.matches( names, AccountSpec.ALL));
		assertTrue( ReadingMode.matches( names, new AccountSpec( "U300", "Growth")));
		// a clearing account is read under its code without the clearing marker
		assertTrue( ReadingMode.matches( names, new AccountSpec( "DUG200")));
		assertFalse( ReadingMode.matches( names, new AccountSpec( "UG300")));
		assertTrue( new ReadingMode( names).matches( new TradeRecord( new AccountSpec( "DU200"))));
	}
}
