package torlerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.bits.QuoteItem;

import feature.cttscan.BondTypeManager;

import jclient.MarketRecord;

class BondCttTickTagTest
{
	private static byte[] summary(boolean cutShort) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// A bid and an ask, then an ask alone.
		out.writeByte(3);
		out.writeDouble(99.5);
		out.writeDouble(100.25);
		out.writeByte(2);
		out.writeDouble(101);
		if (cutShort) {
			out.writeByte(1);
			out.writeShort(7);
		}
		return bytes.toByteArray();
	}

	@Test
	void summaryTicksReachTheRecordAndTheDispatcher() throws Exception
	{
		BondCttTickTag tag = new BondCttTickTag(BondTypeManager.BondType.CORPORATE);
		MarketRecord record = new MarketRecord();
		record.setQuoteKey("17@TOMSBOND");
		List<QuoteItem> published = new ArrayList<QuoteItem>();
		TorleRelBase.TickListener listener = (key, item, values) -> published.add((QuoteItem) item);
		TorleRelBase.services().getTickDispatcher().addListener(listener);
		try {
			byte[] bytes = summary(false);
			assertEquals(bytes.length, tag.processTick(377, 12.5, bytes, record, 0, null));
			assertEquals(12.5, record.getTickValues().getTime());
			assertEquals(99.5, record.getTickValues().getBid());
			// The second item has no bid, so the first one's bid stays.
			assertEquals(101, record.getTickValues().getAsk());
			assertEquals(2, published.size());
			assertSame("17@TOMSBOND", published.get(1).getQuoteKey());
			assertFalse(published.get(1).hasBid());

			// An item cut short fails the whole tick.
			assertEquals(TorleRelBase.ERROR_RESULT, tag.processTick(377, 13, summary(true), record, 0, null));
		} finally {
			TorleRelBase.services().getTickDispatcher().removeListener(listener);
		}
	}
}
