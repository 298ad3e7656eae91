package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArConidExchangePairTest
{
	private static String fix( String text)
	{
		return text.replace( '|', FixMessageBase.SOH);
	}

	@Test
	void theRangeIsWrittenWithCountOrWithTypes()
	{
		ArConidExchangePair pairs = new ArConidExchangePair( new ConidExchangePair( 1, "X"), new ConidExchangePair( 2, ""),
				new ConidExchangePair( 3, "nyse"));
		StringBuffer sb = new StringBuffer();
		ArConidExchangePair.appendPairs( sb, pairs, 1, 3);
		assertEquals( fix( "146=2|6008=2|6004=ANYEXCH|6008=3|6004=NYSE|"), sb.toString());

		pairs.setChanged( true);
		sb.setLength( 0);
		ArConidExchangePair.appendPairs( sb, pairs, 0, 1);
		assertEquals( fix( "6902=1|167=" + SecurityType.DEFAULT.getCode() + "|6004=X|"), sb.toString());
	}

	@Test
	void dirtyWhenAnyPairIsUnresolved()
	{
		assertFalse( new ArConidExchangePair( (ConidExchangePair[]) null).isDirty());
		assertEquals( 0, ArConidExchangePair.size4( null));
		assertFalse( new ArConidExchangePair( new ConidExchangePair( 1, "X")).isDirty());
		assertTrue( new ArConidExchangePair( new ConidExchangePair( 1, "X"), new ConidExchangePair( 2, null)).isDirty());
	}
}
