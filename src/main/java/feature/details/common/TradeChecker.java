package feature.details.common;

import norrivio.Attribute;
import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import jclient.OpenOrder;

/**
 * Checks an order before it is traded: an empty order, a blocking presets conflict or an
 * attribute that the details show and that does not apply to the order are errors.
 */
public class TradeChecker {

	public boolean hasErrors(OpenOrder order, AttributeSelector details) {
		if (OpenOrder.isNullOrEmpty(order) || order.hasConflict(ConflictSeverity.ANY_BLOCKING)) {
			return true;
		}
		if (details == null || order.getAttributes() == null) {
			return false;
		}
		for (Attribute<?> attribute : order.getAttributes()) {
			if (details.accepts(attribute) && !attribute.appliesTo(order)) {
				return true;
			}
		}
		return false;
	}
}
