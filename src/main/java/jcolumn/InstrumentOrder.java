package jcolumn;

import jclient.Instrument2;

/**
 * Orders instruments the way pages list them: by symbol, then by contract id.
 */
public final class InstrumentOrder {

    private InstrumentOrder() {
    }

    public static int compare(Instrument2 a, Instrument2 b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        String symbolA = a.getSymbol() == null ? "" : a.getSymbol();
        String symbolB = b.getSymbol() == null ? "" : b.getSymbol();
        int result = symbolA.compareTo(symbolB);
        return result != 0 ? result : Integer.compare(a.getConid(), b.getConid());
    }
}
