package torlerel;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Instrument2;

/**
 * The next dividend of a contract: its amount, its date and the symbols of the positions it is
 * paid on.
 */
public class NextDividend {
    private final double amount;
    private final Date date;
    private final String rawDate;
    private final Set<String> positions;

    /**
     * @param rawDate the date as the data gave it, yyyyMMdd
     */
    public NextDividend(double amount, Date date, String rawDate, Collection<String> positions) {
        this.amount = amount;
        this.date = date;
        this.rawDate = rawDate;
        this.positions = positions == null ? null : new LinkedHashSet<>(positions);
    }

    /** @return true if there is no record or it holds no dividend */
    public static boolean isEmpty(NextDividend view) {
        return view == null || view.date == null || Double.isNaN(view.amount) || view.amount == Double.MAX_VALUE;
    }

    /** @return true if dividend data exists for the kind of contract */
    public static boolean isSupported(Instrument2 contract) {
        return contract != null && contract.getDividends() != null;
    }

    /** @return true if the contract's dividend data has arrived */
    public static boolean hasDividendData(Instrument2 contract) {
        return isSupported(contract) && contract.getDividends().isAvailable();
    }

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public String getRawDate() {
        return rawDate;
    }

    /** @return the date as shown to the user, or "" without one */
    public String getDisplayDate() {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** @return the symbols of the positions the dividend is paid on, or null if unknown */
    public Set<String> getPositions() {
        return positions == null ? null : Collections.unmodifiableSet(positions);
    }

    public boolean contains(String symbol) {
        return positions != null && positions.contains(symbol);
    }
}
