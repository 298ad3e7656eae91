package feature.company.issuer;

import jutils.Log;

/**
 * The balance sheet figures of a bond's issuer that the bond columns show: book value, tangible
 * book value, debt outstanding and equity market capitalisation. A figure that is not known is
 * Double.MAX_VALUE and shows as empty text.
 */
public class IssuerFundamentals {

    private final double bookValue;
    private final double tangibleBookValue;
    private final double debtOutstanding;
    private final double equityMarketCap;

    public IssuerFundamentals(double bookValue, double tangibleBookValue, double debtOutstanding, double equityMarketCap) {
        this.bookValue = bookValue;
        this.tangibleBookValue = tangibleBookValue;
        this.debtOutstanding = debtOutstanding;
        this.equityMarketCap = equityMarketCap;
    }

    public double getBookValue() {
        return bookValue;
    }

    public String getBookValueText() {
        return Log.formatNumber(bookValue);
    }

    public double getTangibleBookValue() {
        return tangibleBookValue;
    }

    public String getTangibleBookValueText() {
        return Log.formatNumber(tangibleBookValue);
    }

    public double getDebtOutstanding() {
        return debtOutstanding;
    }

    public String getDebtOutstandingText() {
        return Log.formatNumber(debtOutstanding);
    }

    public double getEquityMarketCap() {
        return equityMarketCap;
    }

    public String getEquityMarketCapText() {
        return Log.formatNumber(equityMarketCap);
    }
}
