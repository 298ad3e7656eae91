package feature.company.fundamentals.ui;

import cybezo.financials.FinancialValue;

/**
 * The tooltip a label of the financial summary carries, kept in the label's
 * "tooltip_property_name" client property; NULL is a label without a tooltip.
 */
public enum FinancialSummaryTooltipType {
    NULL,
    REVENUE,
    DIVIDENDS,
    CURRENCY_MISMATCH,
    CURRENCY_CONVERSION,
    CURRENCY_CONVERSION_ERROR,
    FISCAL_PERIOD_CHANGE;

    /** True when the label shows a value and has a tooltip for it, so the value is marked. */
    public boolean showTooltipIndicator(FinancialValue value) {
        return this != NULL && value != FinancialValue.MISSING;
    }
}
