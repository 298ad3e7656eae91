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

    /** The figure with its currency, as the summary's amount column writes it. */
    public Amount getAmount() {
        return new Amount(getValue(), getCurrency());
    }

    /** A figure and its currency, with the text shown for it ("" where there is no figure). */
    public static class Amount {
        private final Double value;
        private final String currency;

        Amount(Double value, String currency) {
            this.value = value;
            this.currency = currency;
        }

        public Double getValue() {
            return value;
        }

        public String getText() {
            if (value == null || value.isNaN()) {
                return "";
            }
            String text = new jutils.DecimalPattern("###,###,###,##0.0#").format(value);
            return currency != null && currency.length() > 0 ? text + " " + currency : text;
        }
    }
}
