package torlerel;

import java.io.IOException;

import jccp.MarketDataType;

import jutils.Log;

/**
 * Decodes the raw bytes of a generic tick for a contract and hands the value to the tick
 * dispatcher, keyed by the contract id and exchange.
 */
public abstract class RawTickHandler {
    /**
     * @return the number of bytes decoded, or {@link TorleRelBase#ERROR_RESULT} if they could not
     *         be decoded
     */
    public int processTick(int tickType, double time, byte[] bytes, int conid, String exchange, MarketDataType type) {
        Object value;
        try {
            value = decode(bytes);
        } catch (IOException | RuntimeException e) {
            Log.error("cannot decode tick " + tickType + " for " + conid + "@" + exchange + ": " + e);
            return TorleRelBase.ERROR_RESULT;
        }
        TorleRelBase.services().getTickDispatcher().publish(conid + "@" + exchange, Integer.valueOf(tickType), value);
        return bytes.length;
    }

    /** The same as {@link #processTick}, for ticks that arrive as events. */
    public void onTick(int tickType, double time, byte[] bytes, int conid, String exchange, MarketDataType type) {
        processTick(tickType, time, bytes, conid, exchange, type);
    }

    protected abstract Object decode(byte[] bytes) throws IOException;
}
