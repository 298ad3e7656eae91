/*
 * Builds a cancel request for one order as a FIX message: the message-type tag, the order's client
 * order id and account, the given client id and a fixed "S" field, in that order. It describes
 * itself as a cancel request, and the order must be non-null with a client order id.
 */
package feature.blotter;

import jclient.Order;
import jclient.readonly.DescribedRequest;
import jfix.FixMessage;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class CancelRequestMessage extends FixMessage implements DescribedRequest {
	private final Order order;
	private final String clientId;

	public CancelRequestMessage(Order order, String clientId) {
		this.order = order;
		this.clientId = clientId;
	}

	@Override
	public void appendFields(StringBuffer buffer) {
		appendTag(buffer, 6040, 86);
		appendTag(buffer, 11, order.clientOrderId().asString()); // clOrdId
		appendTag(buffer, 1, order.account()); // account
		appendTag(buffer, 6551, clientId);
		appendTag(buffer, 6733, "S");
	}

	@Override
	public TagDescription getDescription() {
		return TagType.CANCEL_REQUEST;
	}
}
