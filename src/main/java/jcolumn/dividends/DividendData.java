package jcolumn.dividends;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import torlerel.PortfolioView;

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

    /** The dividend as the dividend columns read it; null while none has come. */
    public synchronized PortfolioView toRecord() {
        if (!isAvailable()) {
            return null;
        }
        return new PortfolioView(amount, parseDate(rawDate), rawDate, positions);
    }

    /** The date of a yyyyMMdd text, null when it is not one. */
    static Date parseDate(String rawDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(rawDate);
        } catch (ParseException e) {
            return null;
        }
    }
}
