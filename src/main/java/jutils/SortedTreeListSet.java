package jutils;

import java.util.Comparator;
import java.util.List;

/**
 * class extends the tree list so that it applies set semantics: an item
 * equal to one already in the list is not added again. If both the new and
 * the existing item are Identified and do not match, the existing entry is
 * replaced by the new one.
 *
 */
public final class SortedTreeListSet<T> extends SortedTreeList<T> {
	
	public SortedTreeListSet(Comparator<T> comparator) {
		super(comparator);
	}

    /**
     * Inserts the specified item into the tree-list according to the
     * tree-comparator if the item does not already exist. This is determined
     * by equals().
     */
    @Override
    public AddResult add(T item) {
		// membership is decided by equals with a linear scan, not by the comparator.
		AddResult ret = AddResult.NO_CHANGE;
        List<T> backList = getBackingList();
        int index = backList.indexOf(item);
        if (index == NOT_FOUND) {
            // item is not in list
            ret = super.add(item);
        }

        // NO_CHANGE here means indexOf found the item, so index is a valid position.
        if (ret == AddResult.NO_CHANGE) {
            // the element already in the list
            T t = backList.get(index);

            // an existing entry can be replaced only when both items are Identified; otherwise an
            // equal item leaves the list untouched.
            if (!(t instanceof Identified)) {
                return ret;
            }

            boolean equals = true;
            if (!(item instanceof Identified)) {
                return ret;
            }

            if (equals) {
                equals = equals && ((Identified) item).matches((Identified) t);
            }
            // the old entry is removed and the new one goes through the sorted insert, so its
            // position follows its own comparator order.
            if (!equals) {
                backList.remove(index);
                // add with index sort order
                super.add(item);
                ret = AddResult.UPDATE;
            }
        }
		return ret;
    }

	/**
	 * returns the contents of this list set as a string
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TreeListSet: [");
		sb.append(this.getBackingList());
		sb.append("]");
		return sb.toString();
	}
}
