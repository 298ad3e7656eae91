package cybezo.financials;

import java.util.Date;

/**
 * A figure of a company's financials for one period, with the date it was reported (null where
 * not known).
 */
public class CompanyFinancialsEntry extends FinancialValue {
    /** Stands for a figure the company's financials do not hold. */
    public static final CompanyFinancialsEntry EMPTY = new CompanyFinancialsEntry(null, Double.NaN, null,
            CompanyFinancialsReportType.FINAL, null, null, null, null, null, false, null);

    private final Date date;

    public CompanyFinancialsEntry(CompanyFinancialsEntryType entryType, Double value, Double percentage,
            CompanyFinancialsReportType reportType, CompanyFinancialSource source, String currency,
            Double estimate, String estimateCurrency, String displayUnit, boolean conversionFailed, Date date) {
        super(entryType, value, percentage, reportType, source, currency, estimate, estimateCurrency, displayUnit,
                conversionFailed);
        this.date = date;
    }

    public CompanyFinancialsEntryType getType() {
        return entryType();
    }

    public Date getDate() {
        return date;
    }
}
