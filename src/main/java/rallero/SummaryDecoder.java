package rallero;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.bits.QuoteItem;

import jutils.Log;

/**
 * Decodes summary ticks: a run of quote items, each a flag byte (bit 0: a bid follows, bit 1: an
 * ask follows) and then the bid and the ask present, each a double.
 */
public final class SummaryDecoder
{
    private static final int BID_FLAG = 1;
    private static final int ASK_FLAG = 2;

    private SummaryDecoder()
    {
    }

    /**
     * @param requireWhole true if bytes left after the last whole item are an error; else they
     *        are left undecoded
     * @throws IOException when an item is cut short and {@code requireWhole} is set
     */
    public static DecodedSummary decode(byte[] bytes, DecodeParams params, boolean requireWhole) throws IOException
    {
        List<QuoteItem> items = new ArrayList<QuoteItem>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        int decoded = 0;
        while (decoded < bytes.length) {
            try {
                int flags = in.readUnsignedByte();
                boolean hasBid = (flags & BID_FLAG) != 0;
                boolean hasAsk = (flags & ASK_FLAG) != 0;
                double bid = hasBid ? in.readDouble() : 0;
                double ask = hasAsk ? in.readDouble() : 0;
                items.add(new QuoteItem(params.getTime(), hasBid, bid, hasAsk, ask));
                decoded = bytes.length - in.available();
            } catch (IOException e) {
                if (requireWhole) {
                    throw e;
                }
                Log.warn("summary tick " + params.getSource() + ": " + (bytes.length - decoded) + " bytes left undecoded");
                break;
            }
        }
        return new DecodedSummary(items, decoded);
    }
}
