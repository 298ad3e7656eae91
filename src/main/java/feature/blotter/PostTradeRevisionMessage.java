/*
 * Builds a post-trade revision for one order as a FIX message. It writes the client order id as
 * both the original and the current id, then the account and the secondary account if there is
 * one. A modified order adds its account and clearing account. The clearing firm and revised price
 * follow, and when allocations are enabled and present, an allocation count with a code and amount
 * per allocation.
 */
package feature.blotter;

import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jclient.ClientApp;
import jclient.Order;
import jclient.readonly.DescribedRequest;
import jfix.FixMessage;
import jutils.Log;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class PostTradeRevisionMessage extends FixMessage implements DescribedRequest {
	private Order order;

	public PostTradeRevisionMessage(Order order) {
		this.order = order;
	}

	@Override
	public void appendFields(StringBuffer buffer) {
		appendTag(buffer, 6040, 73);
		appendTag(buffer, 41, order.clientOrderId().asString()); // origClOrdId
		boolean flag = BlotterTicketState.controlFlag() != 0;
		appendTag(buffer, 11, order.clientOrderId().asString()); // clOrdId
		AccountSpec spec = order.getAccountSpec();
		boolean b = spec.hasRealCustAccount();
		if (!flag) {
			if (b) {
				// This only logs a warning; the real customer account itself is not written.
				Log.warning("FixSendPostTradeRevision: realCustAccount is required even if not modified in PTR!");
			}
			appendTag(buffer, 1, spec.account()); // account
			b = spec.hasSecondaryAccount();
		}
		if (!flag) {
			if (b) {
				appendTag(buffer, 6700, spec.secondaryAccount());
			}
			b = order.isModified();
		}
		if (!flag) {
			if (b) {
				appendTag(buffer, 6639, order.account());
				appendTag(buffer, 440, order.attributes().getClearingAccount()); // 440: clearingAccount
			}
			appendTag(buffer, 439, order.attributes().getClearingFirm());

			// The revised price goes out as an empty tag when it equals Double.MAX_VALUE, but only
			// under the alternate flag.
			appendOptionalDouble(buffer, 6506, order.revisedPrice());

			b = ClientApp.allocationsEnabled();
		}
		if (!flag) {
			if (!b) {
				return;
			}
			b = order.hasAllocations();
		}
		int allocationCount = b ? 1 : 0;
		if (!flag) {
			if (!b) {
				return;
			}
			// The count comes from allocations().size(), and the loop below writes that many code
			// and amount pairs.
			allocationCount = order.allocations().size();
		}
		appendTag(buffer, 6079, allocationCount);
		if (allocationCount > 0) {

			// Indices need not run from 0 to n-1. Each index selects both the allocation code and
			// the amount at the same position in allocationData amounts, so the two must stay
			// aligned.
			Iterator<Integer> indices = order.allocations().indices().iterator();

			int i = 0;
			do {
				if (i >= allocationCount) {
					return;
				}

				final int index = indices.next();

				appendTag(buffer, 6080, order.allocations().get(index).code());
				appendOptionalDouble(buffer, 6705, order.allocationData().amounts()[index]);
				++i;
			} while (!flag);
		}
	}

	/**
	 * With the alternate flag set, Double.MAX_VALUE is written as an empty tag; otherwise the
	 * value is always written as it is.
	 */
	private void appendOptionalDouble(StringBuffer buffer, final int tag, final double value) {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		if (flag) {
			// Double.MAX_VALUE stands for an unset value and is sent as an empty tag
			if (value != Double.MAX_VALUE) {
				appendTag(buffer, tag, value);
			} else {
				appendEmptyTag(buffer, tag);
			}
		}
		if (!flag) {
			appendTag(buffer, tag, value);
		}
	}

	@Override
	public TagDescription getDescription() {
		return TagType.POST_TRADE_REVISION;
	}
}
