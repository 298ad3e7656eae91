package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.ScannerListItem;

/**
 * List of ScannerSort objects with utility methods.
 */
public class ScannerSortList extends ArrayList<ScannerSort> implements DontObfuscate, ListOfXmlables<ScannerSort> {

	/**
	 * Shared instance; it is a mutable list, so anything added to it is seen by every user of
	 * INSTANCE.
	 */
	final static public ScannerSortList INSTANCE = new ScannerSortList();

	@Override
	public String getElementTag() {
		return null;
	}

	@Override
	public Class<ScannerSort> getElementClass() {
		return ( ScannerSort.class );
	}

	/**
	 * return sub list of only sorts for specified column
	 *
	 * @param colId to search
	 * @return sub list only containing sorts for the column
	 */
	public ScannerSortList findByOrder(int colId) {
		// Sorts keep their original order, and an empty list is returned when no sort has this
		// column id.
		ScannerSortList result = new ScannerSortList();
		for (ScannerSort s : this) {
			if (s.getColId() == colId) {
				result.add(s);
			}
		}
		return result;
	}

	/**
	 * remove all sorts for specified column
	 *
	 * @param colId to remove from
	 */
	public void removeByOrder(int colId) {
		// removeAll matches by equals, so any sort equal to a found one is removed as well.
		ArrayList<?> toRemove = findByOrder(colId);
		removeAll(toRemove);
	}

	/**
	 * return matching sorts for specified collection of ScanTypes
	 *
	 * @param scanTypes to match
	 * @return list of matching sorts
	 */
	public ScannerSortList findByScanTypes(ScanTypeList scanTypes) {
		Set<Object> sortColumns = new HashSet<Object>();
		for (ScannerListItem sli : scanTypes) {
			// Every item must be a ScanType; any other ScannerListItem throws ClassCastException
			// here.
			ScanType st = (ScanType) sli;
			sortColumns.add(st.getCode());
		}
		ScannerSortList result = new ScannerSortList();
		for (ScannerSort ss : this) {
			// The match is by code only, so a sort whose code appears among the scan types is kept
			// whatever its column.
			boolean contains = sortColumns.contains(ss.getCode());
			if (contains) {
				result.add(ss);
			}
		}
		return result;
	}

	/**
	 * @return sort having the specified sort type
	 */
	public ScannerSort findByType(SortType sortType) {
		// Returns the first sort with this type, or null when there is none.
		for (ScannerSort sort : this) {
			if (sortType == sort.getSortType())
				return sort;
		}
		return null;
	}

	/**
	 * @return sort having code equal to specified sortName
	 */
	public ScannerSort findByName(String sortName) {
		for (ScannerSort sort : this) {
			// Sorts with a null code never match, and a null sortName matches nothing.
			boolean sortNameMatched = sort.getCode() != null && sort.getCode().equals( sortName ) ;
			if(sortNameMatched)
				return sort;
		}
		return null;
	}

	/**
	 * @return true if there is a sort having the specified sort type
	 */
	public boolean containsType(SortType sortType) {
		return findByType(sortType) != null;
	}

	public boolean hasOrderForType(int order, SortType sortType) {
		ScannerSort sort = findByType(sortType);
		if (sort == null)
			return false;
		else
			return sort.getColId() == order;
	}

	public boolean hasOrderNamed(int order, String sortName) {
		for (ScannerSort s : this) {
			// a match needs both the order and the name
			if (s.getColId() == order && s.getName().equals(sortName)) {
				return true;
			}
		}
		// neither order nor sortName matched
		return false;
	}

	/**
	 * @return true if "other" contains same set of named sort items
	 */
	public boolean containsSameSorts(ScannerSortList other) {
		// Compares size plus containment only, so order does not matter.
		boolean result = true;
		if (result) {
			result = this.size() == other.size();
		}
		if (result) {
			result = this.containsAll(other);
		}
		return result;
	}

	public ScannerSortList copy() {
		// ArrayList.clone is shallow, so the copy holds the same ScannerSort objects.
		return (ScannerSortList) this.clone();
	}

	public static boolean areEqualLists(ScannerSortList left, ScannerSortList right) {
		// Two null lists are equal, one null list is not equal to a non-null one, and otherwise
		// size and element-wise equals decide.
		ScannerSortList leftLst = left == null ? right : left;
		if (leftLst == null)
			return true;
		 else if (left == null)
			return false;
		 else if (right == null)
			 return false;
		 else
			 leftLst = left;
		 return leftLst.size() == right.size() && left.equals(right);
	 }
}
