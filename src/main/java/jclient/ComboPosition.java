package jclient;

/**
 * A row of a combo in a position table: it holds an item (such as a leg's portfolio item) and
 * belongs to the position that owns the combo.
 *
 * @param <T> the item type
 */
public interface ComboPosition<T>
{
	T getItem();

	Position getOwner();

	/**
	 * The position that stands for the combo when rows are compared or formatted: the owner.
	 */
	default Position getMainPosition() {
		return getOwner();
	}

	/**
	 * The order that sums the combo: the owner's order, whose quantity is the combo's; the empty
	 * position order when the owner has none.
	 */
	/**
	 * The combo as one order: the summary order, whose size is the combo's.
	 */
	default OpenOrder getCombo() {
		return getSummary();
	}

	default OpenOrder getSummary() {
		Position owner = getOwner();
		return owner == null || OpenOrder.isEmpty(owner.getOrder()) ? OpenOrder.POSITION : owner.getOrder();
	}
}
