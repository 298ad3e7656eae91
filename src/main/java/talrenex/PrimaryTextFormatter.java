package talrenex;

/**
 * Gives a row's settlement type only when its clearing intention is set, else empty; for an order,
 * its price label.
 */
final class PrimaryTextFormatter implements ValueFormatter {

	@Override
	public String describe(ExecReportElement position) {
		return position.getClearing().isIntentionSet() ? position.getSettlementType() : "";
	}

	@Override
	public String describeOrder(OrderRow operation) {
		return operation.getPriceLabel();
	}
}
