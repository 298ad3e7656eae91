package feature.company.fundamentals.logic;

/**
 * The message a financial summary chart shows in place of its figures, by what keeps them out.
 * Only a connection error is shown in red.
 */
public enum FinancialSummaryChartEvent$MessageId {
	LOADING,
	NO_DATA,
	NO_PERMISSION,
	CONNECTION_ERROR
}
