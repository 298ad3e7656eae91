package jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * class is a sorted list. It wraps a List backed by an ArrayList.
 * Inserts keep the list ordered at all times. This class allows the creator
 * to define the type of ordering used by storing a Comparator that is executed
 * when ever a sort is needed.
 * 
 */
public class SortedTreeList<T> {

	/**
	 * index returned by indexOf when the list does not contain the object
	 */
	protected static int NOT_FOUND = -1;

    private final List<T> list = new ArrayList<T>();
    private final Comparator<T> comparator;
    
    /**
     * returns the size of the list
     */
    public int size() {
    	return list.size();
    }
    
    /**
     * returns the specified row
     * @param index - index into the list
     * @return specified item in row
     */
    public T get(int index) {
    	return list.get(index);
    }
    
    /**
     * Returns the first element of the list; the list must not be empty.
     * @return the first item of the TreeList
     */
    public Object first() {
	    // on an empty list ArrayList.get(0) throws IndexOutOfBoundsException.
	    return list.get(0);
    }
    
    /**
     * returns the index of the specified object
     * @param item - to get position of
     * @return specified position of item
     */
    public int indexOf(T item) {
    	return list.indexOf(item);
    }
    
    /**
     * returns true if the list contains the specified object
     * @param item - to check for
     */
    public boolean contains(T item) {
    	return list.contains(item);
    }
    
    /**
     * gets an iterator for the list
     * @return iterator of type T of the list
     */
    public Iterator<T> iterator() {
    	return list.iterator();
    }
    
    /**
     * returns the List collection held internally by the tree list
     * @return List that holds the inserted items
     */
    public List<T> getList() {
    	// this is the live list; anything added or reordered through it skips sorted insertion,
    	// and later binary searches depend on the order staying intact.
    	return list;
    }
    
    /**
     * clears the contents of the list
     */
    public void clear() {
    	list.clear();
    }

    /**
     * copies the contents of the list to the specified array object
     * @param a - array to copy items to
     * @return array holding the items
     */
    public Object[] toArray(Object a[]) {
    	return list.toArray(a);
    }

    // note that because this is a package protected exposure
    // it is possible that someone in the same package
    // could override the sort via the list returned.
    List<T> getBackingList() {
    	return list;
    }
    
    /**
     * Constructs a new tree-list with the given comparator
     */
    public SortedTreeList(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    /**
     * Constructs a new tree-list with the given comparator, loaded with the
     * given items in sorted order.
     * @param comparator used to insert items into sorted order
     * @param items used to inital load sorted items
     */
    public SortedTreeList(Comparator<T> comparator, Collection<T> items) {
        this.comparator = comparator;
        // items are appended and sorted once, which costs one n log n sort instead of n binary
        // inserts each shifting the array.
        list.addAll(items);
        Collections.sort(list, this.comparator);
    }

    /**
     * Inserts the specified item into the tree-list at the position
     * given by the tree-comparator.
     */
    public AddResult add(T e) {
        // uses binary search to find the insert position.
        int index = Collections.binarySearch(list, e, comparator);
        // when an equal item is found, the new one goes at that index, ahead of the match;
        // duplicates are kept.
        if (index < 0) {
            // binarySearch returns -(insertion point) - 1 for an absent item, so -3 becomes index
            // 2.
            index = -(index + 1);
        }
        list.add(index, e);
        // always INSERT here; subclasses report NO_CHANGE or UPDATE instead.
        return AddResult.INSERT;
    }

    /**
     * removes the specified item
     * @return true if the item was in the list
     */
    public boolean remove(T item) {
    	// lookup is by equals with a linear scan, not by the comparator, so an item the comparator
    	// ranks as equal but equals rejects is not removed.
    	int index = list.indexOf(item);
        if (index != NOT_FOUND) {
            list.remove(index);
        }
        return index!=NOT_FOUND;
    }

    /**
     * removes the item at the given index
     */
    public T removeAt(int i) {
        return list.remove(i);
    }

	/**
	 * returns the contents of this sorted list as a string
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TreeList: [");
		sb.append(list);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * creates a copy of the current tree
	 * @return copy of current tree
	 */
	public SortedTreeList<T> copy() {
		// the new list has the same comparator and holds the same element objects; only the list
		// itself is separate.
		SortedTreeList<T> copy = new SortedTreeList<T>(comparator);
		copy.list.addAll(list);
		return copy;
	}
}
