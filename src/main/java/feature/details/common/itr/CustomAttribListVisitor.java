package feature.details.common.itr;

import trader.order.confirm.attribs.AttributeVisitor;

/**
 * Walks an order's attribute list for a custom list of rows: the leaf visitor makes a row of each
 * attribute, and a subclass picks the rows it lists.
 */
public class CustomAttribListVisitor {

	private AttributeVisitor leafVisitor;

	/** The visitor that makes the rows of the attributes this list walks. */
	public void setLeafVisitor(AttributeVisitor leafVisitor) {
		this.leafVisitor = leafVisitor;
	}
}
