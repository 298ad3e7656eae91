package jbasket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jfix.SecurityType;

class BasketParserTest
{
	@Test
	void linesBecomeItemsWithScaledQuantitiesAndFixCodes( @TempDir Path dir) throws Exception
	{
		Path file = dir.resolve( "basket.csv");
		Files.write( file, List.of( "Action,Quantity,Symbol,SecType,Strike,Right,ConId",
				"BUY,10,IBM,OPT,150,C,123",
				"SELL,x,IBM,STK,,,",
				"sell,4,MSFT,STK,,,"));

		BasketParser parser = new BasketParser();
		parser.setFile( file.toString());
		parser.setMultiplier( 2);
		List<BasketItem> items = parser.parse( null);

		assertEquals( 2, items.size());
		assertEquals( '1', items.get( 0).side());
		assertEquals( 20, items.get( 0).quantity());
		assertSame( SecurityType.OPT, items.get( 0).secType());
		assertEquals( '1', items.get( 0).right());
		assertEquals( 123, items.get( 0).conid());
		assertEquals( '2', items.get( 1).side());
		assertEquals( ' ', items.get( 1).right());
		assertEquals( BasketItem.NO_VALUE, items.get( 1).strike());
	}
}
