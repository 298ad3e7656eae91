package feature.cscreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The C screen of an instrument as its generic tick carries it: the screen's state and time, the
 * best bid and ask with their sizes, and two detail texts. The fields are read in the order the
 * tick writes them; a price of Double.MAX_VALUE means the side is empty.
 */
public class StreamReader {

    private final int state;
    private final long timestamp;
    private final double bid;
    private final int bidSize;
    private final double ask;
    private final int askSize;
    private final String firstDetail;
    private final String secondDetail;

    public StreamReader(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        state = in.readInt();
        timestamp = in.readLong();
        bid = readDouble(in);
        bidSize = in.readInt();
        ask = readDouble(in);
        askSize = in.readInt();
        firstDetail = in.readUTF();
        secondDetail = in.readUTF();
    }

    /**
     * Reads a price; NaN, which a sender without a value may write, becomes Double.MAX_VALUE.
     */
    public static double readDouble(DataInputStream in) throws IOException {
        double value = in.readDouble();
        return Double.isNaN(value) ? Double.MAX_VALUE : value;
    }

    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasBid() {
        return bid != Double.MAX_VALUE;
    }

    public double getBid() {
        return bid;
    }

    public int getBidSize() {
        return bidSize;
    }

    public boolean hasAsk() {
        return ask != Double.MAX_VALUE;
    }

    public double getAsk() {
        return ask;
    }

    public int getAskSize() {
        return askSize;
    }

    public String getFirstDetail() {
        return firstDetail;
    }

    public String getSecondDetail() {
        return secondDetail;
    }
}
