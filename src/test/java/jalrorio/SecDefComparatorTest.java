package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import elrelin.DataRecord;

class SecDefComparatorTest
{
	private static BatchDefinition option( String symbol, double strike, String expiry, char right)
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setSymbol( symbol);
		definition.setStrike( strike);
		definition.setExpiry( expiry);
		definition.setPutCall( right);
		return definition;
	}

	@Test
	void definitionsSortBySymbolStrikeExpiryAndRight()
	{
		DataRecord callLater = option( "IBM", 100, "20270115", '2');
		DataRecord put = option( "IBM", 100, "20261218", '1');
		DataRecord call = option( "IBM", 100, "20261218", '2');
		DataRecord higher = option( "IBM", 110, "20261218", '1');
		DataRecord other = option( "AAPL", 200, "20261218", '1');
		List<DataRecord> list = Arrays.asList( higher, callLater, call, other, put);

		list.sort( new SecDefComparator());

		assertEquals( Arrays.asList( other, put, call, callLater, higher), list);
	}
}
