/*
 * Immutable record of one dividend entry: amount, four dates parsed into Expiry values, payment
 * and distribution types, a note, and the display text its type builds. Dates that are empty or
 * fail to parse become null, and a parse failure is logged with the instrument, so callers must
 * expect null expiries. isInRange, formatAmount and getDistributionTag read the compatibility flag
 * held by HtmlTable, so their results depend on that flag at the moment of the call.
 */
package feature.company.fundamentals.ui;

import feature.mt.shared.history.Adjustment;
import feature.mt.shared.history.DistributionTypes;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.GregorianCalendar;

import jclient.Instrument2;
import jutils.Log;
import jutils.StringUtils;
import optionmodel.Expiry;

public final class FundamentalsRow {

    /**
     * Ten significant digits with half-even rounding are enough to count an amount's real
     * decimals: 0.1, stored as 0.1000000000000000055…, becomes 0.1000000000 and, after stripping
     * zeros, 0.1.
     */
    private static final MathContext MATH_CONTEXT = new MathContext(10, RoundingMode.HALF_EVEN);
    private static final int MIN_FRACTION_DIGITS = 2;
    private static final int MAX_FRACTION_DIGITS = 6;

    private final double amount;
    private final Expiry declareExpiry;
    private final Expiry exExpiry;
    private final Expiry recordExpiry;
    private final Expiry payExpiry;
    private final Adjustment.DividendPaymentType paymentType;
    private final Adjustment.DividendDistributionType distributionType;
    private final HistoricalDividend.Type type;
    private final String note;
    /**
     * Used in the log message when a date cannot be parsed.
     */
    private final Instrument2 context;
    /**
     * Not final, but only the constructor assigns it.
     */
    private String valueText;

    public Expiry getDeclareExpiry() {
        return declareExpiry;
    }

    public Expiry getExExpiry() {
        return exExpiry;
    }

    public Expiry getRecordExpiry() {
        return recordExpiry;
    }

    public Expiry getPayExpiry() {
        return payExpiry;
    }

    public double getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public HistoricalDividend.Type getType() {
        return type;
    }

    public Adjustment.DividendPaymentType getPaymentType() {
        return paymentType;
    }

    public Adjustment.DividendDistributionType getDistributionType() {
        return distributionType;
    }

    public String getValueText() {
        return valueText;
    }

    public FundamentalsRow(Instrument2 instrument, double amount,
                           String declareDate, String exDate, String recordDate, String payDate,
                           String note, Adjustment.DividendPaymentType paymentType,
                           HistoricalDividend.Type type, Adjustment.DividendDistributionType distributionType) {
        // The context is set before the dates are parsed because parseExpiry logs it when a date
        // fails.
        this.context = instrument;
        this.amount = amount;
        this.declareExpiry = parseExpiry(declareDate);
        this.exExpiry = parseExpiry(exDate);
        this.recordExpiry = parseExpiry(recordDate);
        this.payExpiry = parseExpiry(payDate);
        this.note = note;
        this.paymentType = paymentType;
        this.type = type;
        // The type builds the display text from the instrument, amount and note, so type must not
        // be null.
        this.valueText = type.buildSValue(instrument, amount, note);
        this.distributionType = distributionType;
    }

    /**
     * Returns null both for an empty text and for one that Expiry rejects, but logs only the
     * second case.
     */
    private Expiry parseExpiry(String text)
    {
        Expiry result = null;
        if (Log.isNotEmpty(text)) {
            try {
                result = new Expiry(text);
            }
            catch (ParseException e) {
                Log.error(StringUtils.concat(new Object[]{"HistoricalDividend.class: can't parse date: ", text, "; for EC: ",
                        context, "; with message: ", e.getMessage()}));
            }
        }
        return result;
    }

    public boolean isInRange(GregorianCalendar rangeStart, GregorianCalendar rangeEnd)
    {
        final boolean compatMode = HtmlTable.isCompatMode();
        // Only the declare date is tested, so the row must have one.
        boolean startInRange = declareExpiry.isAfter(rangeStart);
        // In compatibility mode, the row is in range when the declare date is after the start and
        // not after the end; outside it, only the start is checked.
        if (compatMode) {
            if (!startInRange) {
                return false;
            }
            return !declareExpiry.isAfter(rangeEnd);
        }
        return startInRange;
    }

    public static String formatAmount(double amount)
    {
        boolean compatMode = HtmlTable.isCompatMode();
        String result = "";
        // An amount that Log.isValid rejects gives the empty string.
        if (Log.isValid(amount)) {
            BigDecimal bd = new BigDecimal(amount, MATH_CONTEXT);
            bd = bd.stripTrailingZeros();
            // After stripping zeros, the scale is the number of decimals the amount really has. In
            // compatibility mode it is clamped to 2..6: 1.5 has scale 1 and gets 2, and 0.1234567
            // has scale 7 and gets 6. Outside that mode, any scale below 6 becomes 2, and larger
            // scales are passed on as they stand.
            int minFrac = bd.scale();
            if (compatMode) {
                if (minFrac > MAX_FRACTION_DIGITS) {
                    minFrac = MAX_FRACTION_DIGITS;
                }
                else if (minFrac < MIN_FRACTION_DIGITS) {
                    minFrac = MIN_FRACTION_DIGITS;
                }
            }
            else {
                if (minFrac < MAX_FRACTION_DIGITS) {
                    minFrac = MIN_FRACTION_DIGITS;
                }
            }
            // The computed minimum and the maximum of six go to the number format, which formats
            // the original double rather than the BigDecimal.
            NumberFormat nf = Log.createNumberFormat(null, minFrac, MAX_FRACTION_DIGITS, true);
            result = nf.format(amount);
        }
        return result;
    }

    public String getDistributionTag()
    {
        final boolean compatMode = HtmlTable.isCompatMode();
        String result = "";
        Adjustment.DividendDistributionType dt = distributionType;
        // In compatibility mode, a distribution type that DistributionTypes treats as none gives
        // ""; otherwise the type's tag text is returned.
        if (compatMode) {
            if (DistributionTypes.isNone(dt)) {
                return result;
            }
            dt = distributionType;
        }
        result = dt.tag().text();
        return result;
    }

}
