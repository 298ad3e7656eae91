package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.OptionQuote;

import jutils.Log;

/**
 * Decodes generic ticks that carry numbers, and the municipal bond quotes: a bid and an ask, each
 * an int size and a float price (16 bytes), or, in version 1, an int version followed by a bid
 * and an ask each with a float yield after the price (28 bytes).
 */
public class TorleRelDecoder extends RawTickHandler {
    private static final int QUOTE_BYTES = 16;
    private static final int YIELD_QUOTE_BYTES = 28;

    /** Numbers separated by ',' or ';'. */
    @Override
    protected Object decode(byte[] bytes) {
        String text = new String(bytes).trim();
        if (text.isEmpty()) {
            return new double[0];
        }
        String[] parts = text.split("[,;]");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Double.parseDouble(parts[i].trim());
        }
        return values;
    }

    /**
     * Puts the bid and ask of a municipal bond quote into the quote and tells its listeners.
     *
     * @return true if the bytes were a quote
     */
    public boolean decode(int tickType, double time, byte[] bytes, OptionQuote quote, String symbol, MarketDataType type) {
        if (bytes == null || bytes.length != QUOTE_BYTES && bytes.length != YIELD_QUOTE_BYTES) {
            Log.error("muni quote for " + symbol + " has " + (bytes == null ? 0 : bytes.length) + " bytes");
            return false;
        }
        boolean withYield = bytes.length == YIELD_QUOTE_BYTES;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            if (withYield) {
                in.readInt();
            }
            int bidSize = in.readInt();
            float bidPrice = in.readFloat();
            if (withYield) {
                in.readFloat();
            }
            int askSize = in.readInt();
            float askPrice = in.readFloat();
            quote.setBidSize(bidSize);
            quote.setBidPrice(bidPrice);
            quote.setAskSize(askSize);
            quote.setAskPrice(askPrice);
            quote.fireUpdate();
            return true;
        } catch (IOException e) {
            Log.error("muni quote for " + symbol + ": " + e);
            return false;
        }
    }
}
