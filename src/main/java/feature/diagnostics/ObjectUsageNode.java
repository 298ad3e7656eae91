/*
 * Tree node describing an Instrument2 item's usage. The text is built once in the constructor and
 * returned by toString, so later changes to the item do not show. Ordering puts items in use
 * first, then sorts by symbol, security type order and unique key.
 */
package feature.diagnostics;

import javax.swing.tree.TreeNode;

import jclient.Instrument2;

import jutils.Log;

public class ObjectUsageNode<T> extends CollectionNode<T> {

	protected final Instrument2 item;
	private final String description;

	protected ObjectUsageNode(TreeNode parent,Instrument2 item) {
		super(parent);
		this.item = item;
		description = buildDescription();
	}

	private String buildDescription() {
		// Items with an empty symbol get an empty description.
		if (!Log.isEmpty(item.getSymbol())) {
			// Elapsed time is taken once here. Example: an item last used 1500 ms before
			// construction shows "Last Used: 1500 ms".
			long msAgo = System.currentTimeMillis() - item.getLastUsedTime();
			StringBuilder builder = new StringBuilder(100).append(item.getSymbol());
			builder.append(" ");
			builder.append(item.getDisplayName(true));
			boolean checkedRFQ = item.hasKey();
			if (checkedRFQ) {
				builder.append(" key=").append(item.getKey());
			}
			builder.append(" ");
			builder.append(item.getContractId());
			builder.append(" on ");
			builder.append(item.getExchange());
			checkedRFQ = item.isRfq();
			if (checkedRFQ) {
				builder.append(" (RFQ)");
			}
			if (item.isInUse()) {
				builder.append(" Still in Use");
			} else {
				builder.append(" Last Used: ");
				builder.append(msAgo);
				builder.append(" ms");
			}

			return builder.toString();
		} else {
			return "";
		}
	}

	@Override
	public int compareTo(TreeNode obj2) {
		// Assumes the other node is an ObjectUsageNode; any other TreeNode throws
		// ClassCastException.
		ObjectUsageNode on2 = (ObjectUsageNode) obj2;
		// The same item instance compares as equal without checking any fields.
		if (this.item == on2.item) {
			return 0;
		} else {
			// If this item is in use and the other is not, the result is -1. If this item is not
			// in use and the other is, the result is 1. When both have the same state, both paths
			// fall through to the symbol comparison.
			boolean thisForced = this.item.isInUse();
			if (thisForced) {
				boolean otherForced = on2.item.isInUse();
				if (!otherForced) {
					return -1;
				}
			}

			thisForced = this.item.isInUse();

			int comparison;
			if (!thisForced) {
				if (on2.item.isInUse()) {
					return 1;
				}
				comparison = Log.compare(this.item.getSymbol(), on2.item.getSymbol());
			} else {
				comparison = Log.compare(this.item.getSymbol(), on2.item.getSymbol());
			}

			if (comparison == 0) {
				// Symbol ties are broken by each security type's position in
				// SecurityType.getAll().
				comparison = TypeOrderComparator.getInstance().compare(this.item.getSecurityType(), on2.item.getSecurityType());
			}

			if (comparison == 0) {
				// The unique key is the last tie-breaker.
				comparison = Log.compare(this.item.uniqueKey(), on2.item.uniqueKey());
			}

			return comparison;
		}
	}

	private static int priorityOf(Instrument2 item) {
		return item.getAlternateId() == 0 ? item.getContractId() : item.getAlternateId();
	}

	@Override
	public String toString() {
		return this.description;
	}
}
