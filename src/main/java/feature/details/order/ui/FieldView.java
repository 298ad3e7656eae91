package feature.details.order.ui;

/**
 * The view of a node of the order details: a panel, a field or a label.
 */
public interface FieldView {
	/**
	 * The view of a node that is not shown.
	 */
	FieldView HIDDEN = new FieldView() {
	};
}
