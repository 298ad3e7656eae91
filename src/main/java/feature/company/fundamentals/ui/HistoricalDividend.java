package feature.company.fundamentals.ui;

import jclient.Instrument2;

/**
 * A past dividend of a contract, as the fundamentals dividend table shows it. Its kind
 * ({@link Type}) builds the text of the value cell of a {@link FundamentalsRow}.
 */
public final class HistoricalDividend {

    private HistoricalDividend() {
    }

    /** The kind of a historical dividend: it knows how its value cell reads. */
    public interface Type {

        /** Builds the value text of a row of this kind from its contract, amount and note. */
        String buildSValue(Instrument2 instrument, double amount, String note);
    }
}
