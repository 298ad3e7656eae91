package app.bits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jccp.IndivBookDataSide;
import jccp.StreamException;

class BitStreamTest
{
	@Test
	void readingPastTheEndThrowsWhileTheStopBitReadersKeepWhatTheyRead() throws Exception
	{
		BitStream bits = new BitStream(new byte[] { (byte) 0xA0 }, 3);
		assertEquals(5, bits.readBits(3));
		assertThrows(StreamException.class, () -> bits.readBits(1));

		// 'h' then 'i' with the end mark; the third byte is never reached.
		assertEquals("hi", new BitStream(new byte[] { 'h', (byte) ('i' | 0x80), 'x' }).readString());
		// No end mark: the stream runs dry and readVarInt returns the 7-bit groups read so far.
		assertEquals((1 << 7) + 2, new BitStream(new byte[] { 0x01, 0x02 }).readVarInt());
	}

	@Test
	void bitReaderFailsWhenItsCountIsUsedUp()
	{
		BitReader reader = new BitReader(new byte[] { 0, 0, 0, 1 }, 1);
		assertThrows(StreamException.class, () -> reader.readBits(2));
	}

	@Test
	void bookEntryTakesItsSideFromTheFirstPriceAndPrintsBothPartsOfIt()
	{
		BookEntry entry = new BookEntry(7, BookEntry.TYPE_INSERT, "MM");
		entry.applyPriceUpdate(1, CodedBookValue.fromDoubles(101, 0.25));
		entry.applyPriceUpdate(4, CodedBookValue.fromInt(300));
		assertEquals(IndivBookDataSide.ASK, entry.getSide());
		assertEquals(IndivBookDataSide.BID, new BookEntry(7, BookEntry.TYPE_DELETE_BID, "MM").resolveSide());
		String text = entry.toString();
		assertTrue(text.contains("(Price:) 101.25"), text);
		assertTrue(text.contains("(Size:) 300.0"), text);
	}
}
