package feature.company.fundamentals.ui;

/**
 * The case number of each financial summary tooltip type, by its ordinal, that a column's tooltip
 * switches on: 1 the revenue, 2 the dividends, 3 the company and its reporting currency (a
 * currency mismatch), 4 the Reuters estimates (a currency conversion), 5 the symbol and name (a
 * failed conversion), 6 the summary's note (a fiscal period change). NULL has no case.
 */
final class TooltipTypeMap {

    static final int[] TOOLTIP_TYPES = new int[FinancialSummaryTooltipType.values().length];

    static {
        TOOLTIP_TYPES[FinancialSummaryTooltipType.REVENUE.ordinal()] = 1;
        TOOLTIP_TYPES[FinancialSummaryTooltipType.DIVIDENDS.ordinal()] = 2;
        TOOLTIP_TYPES[FinancialSummaryTooltipType.CURRENCY_MISMATCH.ordinal()] = 3;
        TOOLTIP_TYPES[FinancialSummaryTooltipType.CURRENCY_CONVERSION.ordinal()] = 4;
        TOOLTIP_TYPES[FinancialSummaryTooltipType.CURRENCY_CONVERSION_ERROR.ordinal()] = 5;
        TOOLTIP_TYPES[FinancialSummaryTooltipType.FISCAL_PERIOD_CHANGE.ordinal()] = 6;
    }

    private TooltipTypeMap() {
    }
}
