package jcolumn.dividends;

import java.util.Collection;

/**
 * The next dividend of one contract as its market data brings it: the amount, the date as the data
 * gives it (yyyyMMdd) and the symbols of the positions it is paid on. It is available once a date
 * has come.
 */
public class DividendData {
    private double amount = Double.MAX_VALUE;
    private String rawDate;
    private Collection<String> positions;

    /**
     * @param rawDate the date, yyyyMMdd
     * @param positions the symbols the dividend is paid on, or null if unknown
     */
    public synchronized void setNextDividend(double amount, String rawDate, Collection<String> positions) {
        this.amount = amount;
        this.rawDate = rawDate;
        this.positions = positions;
    }

    public synchronized boolean isAvailable() {
        return rawDate != null && !rawDate.isEmpty();
    }

    public synchronized double getAmount() {
        return amount;
    }

    /** The date, yyyyMMdd; null while none has come. */
    public synchronized String getRawDate() {
        return rawDate;
    }

    public synchronized Collection<String> getPositions() {
        return positions;
    }
}
