package talrenex;

/**
 * Gives a row's time text only when its clearing intention is set, else empty; for an order, its
 * note.
 */
final class SecondaryTextFormatter implements ValueFormatter {
	@Override
	public String describe(ExecReportElement position) {
		return position.getClearing().isIntentionSet() ? position.getTimeText() : "";
	}

	@Override
	public String describeOrder(OrderRow operation) {
		return operation.getNote();
	}
}
