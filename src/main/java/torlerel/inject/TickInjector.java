package torlerel.inject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.OptionQuote;

import jutils.Log;

import torlerel.EmaAccumulator;

/**
 * Puts the moving averages of an EMA tick into effect for a contract. The tick is an int 0, an int
 * count, then count pairs of an int period (20, 50, 100 or 200) and a float average.
 */
public final class TickInjector {
    private static final double NONE = Double.MAX_VALUE;
    private static final Map<Integer, EmaAccumulator> ACCUMULATORS = new ConcurrentHashMap<>();

    private TickInjector() {
    }

    /** @return the averages the last EMA tick brought for the contract, or null */
    public static EmaAccumulator accumulatorFor(int conid) {
        return ACCUMULATORS.get(conid);
    }

    /** @return true if the tick was decoded and put into effect */
    public static boolean inject(int tickType, double time, byte[] bytes, OptionQuote quote, int conid, MarketDataType type) {
        double ema20 = NONE;
        double ema50 = NONE;
        double ema100 = NONE;
        double ema200 = NONE;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            in.readInt();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int period = in.readInt();
                double value = in.readFloat();
                switch (period) {
                    case 20: ema20 = value; break;
                    case 50: ema50 = value; break;
                    case 100: ema100 = value; break;
                    case 200: ema200 = value; break;
                    default: Log.warning("EMA tick with period " + period + " ignored");
                }
            }
        } catch (IOException e) {
            Log.error("cannot decode EMA tick for " + conid + ": " + e);
            return false;
        }
        ACCUMULATORS.put(conid, new EmaAccumulator(NONE, ema20, NONE, ema50, ema100, ema200, NONE));
        if (quote != null) {
            quote.fireUpdate();
        }
        return true;
    }
}
