package feature.activitymonitor.columns;

/**
 * The kinds of P&L a column of the activity monitor shows; the flex daily P&L counts from the
 * previous close of the account's flex statement.
 */
public enum PnlColumnUtils$PnlColumnType {
	FLEX_DAILY
}
