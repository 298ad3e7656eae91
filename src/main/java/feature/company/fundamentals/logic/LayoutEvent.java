package feature.company.fundamentals.logic;

/**
 * A change of the financial summary chart as the table under it sees it: its type says whether
 * the chart laid its plot out again.
 */
public class LayoutEvent {

    private final FinancialSummaryChartEvent.Type type;

    public LayoutEvent(FinancialSummaryChartEvent.Type type) {
        this.type = type;
    }

    public FinancialSummaryChartEvent.Type getType() {
        return type;
    }
}
