package cybezo.financials;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import feature.dividends.DividendPayment;

/**
 * A dividend figure of a company's financials: its date (and a date that overrides it, such as a
 * corrected payment date, or null), whether it is an estimate, and, for a period's total, the
 * single payments it is made of with their yearly frequency and trailing total.
 */
public class CompanyFinancialsDividend extends CompanyFinancialsEntry implements DividendValue, DividendEntry {
    private final Date overrideDate;
    private final boolean estimate;
    private final List<DividendPayment> dividends = new ArrayList<DividendPayment>();
    private final int frequency;
    private final Double trailingTotal;

    public CompanyFinancialsDividend(Double value, CompanyFinancialsReportType reportType, CompanyFinancialSource source,
            String currency, String displayUnit, boolean conversionFailed, Date date, Date overrideDate,
            boolean estimate, int frequency, Double trailingTotal) {
        super(CompanyFinancialsEntryType.DIVIDEND, value, null, reportType, source, currency, null, null, displayUnit,
                conversionFailed, date);
        this.overrideDate = overrideDate;
        this.estimate = estimate;
        this.frequency = frequency;
        this.trailingTotal = trailingTotal;
    }

    /** Adds a single payment to this period's dividends. */
    public void addDividend(DividendPayment dividend) {
        dividends.add(dividend);
    }

    public Date getOverrideDate() {
        return overrideDate;
    }

    public boolean isEstimate() {
        return estimate;
    }

    public List<DividendPayment> getDividends() {
        return dividends;
    }

    public int getFrequency() {
        return frequency;
    }

    /** The period's total: its own value. */
    public Double getTotal() {
        return value();
    }

    public Double getTrailingTotal() {
        return trailingTotal;
    }
}
