/*
 * Maps each financial entry type to its chart styling and number formatting. Every decision reads
 * the case number that FundamentalsChartView$1's table gives for the entry type's ordinal, so
 * stroke, tag, colour, slot and format all follow that one table. Value text is built by
 * formatValue: numericValue reads either the plain value or the percentage, a pattern is picked by
 * case and magnitude, and the percent sign and preliminary suffix are appended. All methods and
 * fields are static, and the patterns, strokes and colours are shared constants.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.text.NumberFormat;

import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancialsReportType;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialStatement;

import jutils.DecimalPattern;
import jutils.FormatWrapper;
import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class FinancialValueFormatter {

    private static final DecimalPattern WHOLE_GROUPED = new DecimalPattern("###,###,###");

    private static final DecimalPattern ONE_DECIMAL = new DecimalPattern("##.0");

    private static final DecimalPattern TWO_DECIMALS = new DecimalPattern("0.00");

    private static final DecimalPattern GROUPED_TWO_TO_THREE = new DecimalPattern("###,###,###,##0.00#");

    private static final DecimalPattern GROUPED_ONE_TO_TWO = new DecimalPattern("###,###,###,##0.0#");

    private static final DecimalPattern GROUPED_WHOLE = new DecimalPattern("###,###,###,##0");

    private static final DecimalPattern SHORT_ONE_TO_TWO = new DecimalPattern("###,##0.0#");

    private static final DecimalPattern TWO_DECIMALS_ALT = new DecimalPattern("0.00");

    private static final DecimalPattern FOUR_DECIMALS = new DecimalPattern("0.0000");

    private static final BasicStroke THIN_STROKE = new BasicStroke(1.0f);

    private static final BasicStroke THICK_STROKE = new BasicStroke(2.0f);

    /**
     * Cap 0 and join 2 are BasicStroke's CAP_BUTT and JOIN_BEVEL; dashes and gaps are both 2 units
     * long, starting at a dash phase of 1.
     */
    private static final BasicStroke DASHED_STROKE = new BasicStroke(2.0f, 0, 2, 0.0f, new float[] { 2.0f }, 1.0f);

    private static final Color GRAY = new Color(100, 100, 100);

    private static final Color CYAN = new Color(49, 244, 237);

    private static final Color ORANGE = new Color(233, 129, 18);

    private static final Color YELLOW = new Color(228, 220, 0);

    public static final int MODE_FIRST = 0;

    public static final int MODE_SECOND = 1;

    /**
     * Case 1 draws thin and cases 2 to 4 draw thick; any other case logs an error and falls back
     * to the thin stroke.
     */
    public static Stroke strokeFor(final CompanyFinancialsEntryType _entry) {
	if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 1) {
	    return THIN_STROKE;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 2) {
	    return THICK_STROKE;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 3) {
	    return THICK_STROKE;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 4) {
	    return THICK_STROKE;
	}
	Log.error("Unexpected entry:" + _entry);
	return THIN_STROKE;
    }

    /**
     * The entry type is ignored, so every entry gets the same dashed stroke.
     */
    public static Stroke dashedStroke(final CompanyFinancialsEntryType _entry) {
	return DASHED_STROKE;
    }

    /**
     * Cases 1 to 4 map to the first to fourth entry tags in that order; any other case logs an
     * error and gets OTHER_ENTRY.
     */
    public static TagDescription tagFor(final CompanyFinancialsEntryType _entry) {
	if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 1) {
	    return TagType.FIRST_ENTRY;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 2) {
	    return TagType.SECOND_ENTRY;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 3) {
	    return TagType.THIRD_ENTRY;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 4) {
	    return TagType.FOURTH_ENTRY;
	}
	Log.error("Unexpected entry:" + _entry);
	return TagType.OTHER_ENTRY;
    }

    /**
     * Case 1 is gray, 2 orange, 3 cyan and 4 yellow; any other case logs an error and gets white.
     */
    public static Color colorFor(final CompanyFinancialsEntryType _entry) {
	if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 1) {
	    return GRAY;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 2) {
	    return ORANGE;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 3) {
	    return CYAN;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 4) {
	    return YELLOW;
	}
	Log.error("Unexpected entry:" + _entry);
	return Color.WHITE;
    }

    /**
     * Cases 5 and 1 highlight in white and every other case in its normal colour, so case 1 turns
     * from gray to white, while an unknown case reaches colorFor and is logged there.
     */
    public static Color highlightColor(final CompanyFinancialsEntryType _entry) {
	if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 5) {
	    return Color.WHITE;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 1) {
	    return Color.WHITE;
	}
	return colorFor(_entry);
    }

    public static Font smallFont() {
	return FontType.FUNDAMENTALS.smallerFont();
    }

    /**
     * Gives the slot: case 3 gives 0, case 2 gives 1, case 4 gives 2 and case 1 gives 3; any other
     * case logs and returns -1, which is not a valid array index.
     */
    public static int indexFor(final CompanyFinancialsEntryType _entry) {
	if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 1) {
	    return 3;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 3) {
	    return 0;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 2) {
	    return 1;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 4) {
	    return 2;
	}
	Log.error("Unexpected entry:" + _entry);
	return -1;
    }

    /**
     * The flag handed to TrailingZeroTrimmingFormat is true only below 100, so 42.0 passes true
     * and 150.0 passes false; the third argument is always null.
     */
    public static NumberFormat trailingZeroFormat(final NumberFormat _format, final double _value) {
	return new TrailingZeroTrimmingFormat(_format, _value < 100.0, null);
    }

    /**
     * The chosen pattern is wrapped in a FormatWrapper; entry types outside cases 2, 3 and 4 leave
     * the pattern null, and the method then returns null.
     */
    public static NumberFormat formatFor(final CompanyFinancialsEntryType _entry, final double _value) {
	DecimalPattern pattern = null;
	if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 4) {
	    // Case 4: Double.MIN_VALUE or a value Log.isValid rejects uses WHOLE_GROUPED, above 9999
	    // uses a compact format, above 0.01 two decimals, else four; so 12000 is compact, 5.5 gets
	    // two decimals and 0.005 gets four.
	    if (_value == Double.MIN_VALUE || !Log.isValid(_value)) {
		pattern = FinancialValueFormatter.WHOLE_GROUPED;
	    } else if (_value > 9999.0) {
		pattern = new CompactNumberFormat(_value, null);
	    } else if (_value > 0.01) {
		pattern = FinancialValueFormatter.TWO_DECIMALS_ALT;
	    } else {
		pattern = FinancialValueFormatter.FOUR_DECIMALS;
	    }
	} else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 2 || FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_entry.ordinal()] == 3) {
	    // Cases 2 and 3: from 10 up to 100 one decimal, from 0.01 up to 10 two, below 0.01
	    // (negatives included) four, 100 to 99999 whole grouped, above that compact; so 500 uses
	    // WHOLE_GROUPED and 250000 is compact.
	    if (_value < 100.0) {
		if (_value >= 10.0) {
		    pattern = FinancialValueFormatter.ONE_DECIMAL;
		} else if (_value < 0.01) {
		    pattern = FinancialValueFormatter.FOUR_DECIMALS;
		} else {
		    pattern = FinancialValueFormatter.TWO_DECIMALS;
		}
	    } else if (_value > 99999.0) {
		pattern = new CompactNumberFormat(_value, null);
	    } else {
		pattern = FinancialValueFormatter.WHOLE_GROUPED;
	    }
	}
	if (pattern != null) {
	    return new FormatWrapper(pattern);
	}
	return pattern;
    }

    /**
     * Formats the entry's plain value rather than its percentage.
     */
    public static String formatValue(final FinancialStatement _stmt, final FinancialEntry _value) {
	return formatValue(_stmt, _value, true);
    }

    public static String formatValue(final FinancialStatement _stmt, final FinancialEntry _value,
	    final boolean _general) {
	DecimalPattern pattern = null;
	// Any report type other than PRELIMINARY counts as final; only non-final values get the
	// preliminary suffix.
	final boolean isFinal = _value.reportType() != CompanyFinancialsReportType.PRELIMINARY;
	final double value = numericValue(_stmt, _value, isFinal, _general);
	// The percentage form always uses SHORT_ONE_TO_TWO; the plain form uses GROUPED_TWO_TO_THREE
	// except for case 2, which depends on size and on the statement.
	if (!_general) {
		pattern = FinancialValueFormatter.SHORT_ONE_TO_TWO;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_value.entryType().ordinal()] == 3
		|| FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_value.entryType().ordinal()] == 4) {
	    pattern = FinancialValueFormatter.GROUPED_TWO_TO_THREE;
	}
	else if (FundamentalsChartView$1.$SwitchMap$cybezo$financials$CompanyFinancialsEntryType[_value.entryType().ordinal()] == 2) {
	    // Case 2: above 99999 it is compact, e.g. 150000; otherwise whole numbers, unless the
	    // statement info allows fractions and isWhole reports the entry as not whole, which gives
	    // GROUPED_ONE_TO_TWO.
	    if (value > 99999.0) {
	    	pattern = new CompactNumberFormat(value, null);
	    }
	    else if (!_stmt.info().allowsFractions()) {
	    	pattern = FinancialValueFormatter.GROUPED_WHOLE;
	    }
	    else if (!_stmt.isWhole(_value)) {
	    	pattern = FinancialValueFormatter.GROUPED_ONE_TO_TWO;
	    }
	    else {
	    	pattern = FinancialValueFormatter.GROUPED_WHOLE;
	    }
	}
	else {
	    pattern = FinancialValueFormatter.GROUPED_TWO_TO_THREE;
	}
	// Parts are appended as number, then "%" in percentage form, then the preliminary suffix; a
	// value Log.isValid rejects yields the lower-cased not-available text with neither addition.
	if (Log.isValid(value)) {
	    final StringBuilder result = new StringBuilder();
	    result.append(pattern.toText(value));
	    result.append(_general ? "" : "%");
	    result.append(isFinal ? "" : TagType.PRELIMINARY_SUFFIX.text(" "));
	    return result.toString();
	}
	return TagType.NOT_AVAILABLE.plainText().toLowerCase();
    }

    public static double numericValue(final FinancialStatement _stmt,
	    final FinancialEntry _value, final boolean _final, final boolean _general) {
	double value;
	// The plain form reads value(), the percentage form reads percentage() and returns
	// Double.MAX_VALUE when that is null instead of failing.
	if (_general) {
	    value = _value.value().doubleValue();
	}
	else {
	    if (_value.percentage() == null) {
		return Double.MAX_VALUE;
	    }
	    value = _value.percentage().doubleValue();
	}
	return value;
    }

    /**
     * The entry's number for the period with the given key, or null when the entry holds none or
     * belongs to no period of the statement.
     */
    public static Double computeValue(final FinancialStatement _stmt, final FinancialEntry _value,
	    final String _periodKey, final boolean _general) {
	// Any null argument or a null value() gives null, so numericValue never sees a null plain
	// value from here; the final flag is derived as in formatValue.
	if (_stmt == null || _value == null || _value.value() == null || _periodKey == null) {
	    return null;
	}
	return Double.valueOf(numericValue(_stmt, _value, _value.reportType() != CompanyFinancialsReportType.PRELIMINARY, _general));
    }

    /**
     * These return the shared static pattern instances, not new patterns.
     */
    static DecimalPattern wholeFormat() {
        return FinancialValueFormatter.WHOLE_GROUPED;
    }

    static DecimalPattern oneDecimalFormat() {
        return FinancialValueFormatter.ONE_DECIMAL;
    }

    static DecimalPattern twoDecimalFormat() {
        return FinancialValueFormatter.TWO_DECIMALS;
    }

}
