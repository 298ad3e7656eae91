package feature.details.order.ui;

/**
 * How a label of the order details is shown: as the heading of a summary or beside a field.
 */
public enum LabelType {
	SUMMARY,
	FIELD
}
