/*
 * Static helpers for searching, filtering and editing lists and arrays, many of which expect the
 * list to be sorted by the comparator passed in. The sorted-list searches start from
 * Collections.binarySearch and then walk one step at a time to the edge of a run of equal
 * elements. firstIndexOf and lastIndexOf built this way feed removeOne, removeUpTo, setOrInsert
 * and retainRange. A negative binarySearch result encodes an insertion point as -(point + 1),
 * which insertAt and insertionPoint turn back into an index. The class keeps no state, and the
 * insert and remove helpers change the caller's list in place.
 */
package jutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.SortedSet;

import jutils.collection.CollectionSizes;
import jutils.pattern.functor.Functor;

public class CollectionUtils
{
	/**
	 * Scans downward from the slot just below anchorIndex first, and scans upward from anchorIndex
	 * itself only if that finds no exact match, so a match below wins even when one above is
	 * nearer; null when neither side matches.
	 */
	public static <T> IndexedElement<T> findNearest(int anchorIndex, T desiredValue, 
			Comparator<T> cmp, Functor<T, Boolean> seekingVCriteria, List<T> list)
	{
		IndexedElement<T> below = scanForMatch(anchorIndex - 1, - 1, desiredValue, cmp, seekingVCriteria, list);
		if(below != null) {
			return below;
		}
		return scanForMatch(anchorIndex, 1, desiredValue, cmp, seekingVCriteria, list);
	}

	public static <T> IndexedElement<T> scanForMatch(int i, int direction, T desiredValue, Comparator<T> cmp, 
			Functor<T, Boolean> seekingVCriteria, List<T> list) 
	{
		// walks from i while the difference keeps its sign and does not grow,
		// stopping at an exact match or at an element accepted by the criteria
		T match = null;
		int matchAt = -1;
		// Holds the previous element's comparison; on the first step (pos == i) the sign and size
		// checks are skipped, so that step only seeds this value.
		int bestDiff = 0;
		for (int pos = i; pos >= 0 && pos < list.size() && matchAt < 0; pos += direction)
		{
			T element = list.get(pos);
			int comparison = cmp.compare(element, desiredValue);
			if(comparison == 0) {
				match = element;
				matchAt = pos;
			}
			else if(seekingVCriteria != null && seekingVCriteria.apply(element)){
				break;
			}
			else if(pos != i) {
				// A sign change means the walk stepped past the target without meeting it:
				// comparisons of -1, -1, +1 stop at the third element.
				if(Math.signum(bestDiff) != Math.signum(comparison)){
					break;
				} else if(Math.abs(bestDiff) < Math.abs(comparison)) {
					break;
				}
			}
			bestDiff = comparison;
		}
		return matchAt >= 0 ? new IndexedElement<T>(matchAt, match) : null;
	}
	
	/**
	 * The downward run includes anchorIndex and the upward run starts one past it, so the anchor
	 * is never collected twice; downward finds come first, in descending index order.
	 */
	public static <T> List<T> findAllAround(int anchorIndex, T desiredValue, 
			Comparator<T> cmp, List<T> list)
	{
		List<T>saveFinds = new ArrayList<T>();
		saveFinds.addAll(collectEqualRun(anchorIndex, -1, desiredValue, cmp, list));
		saveFinds.addAll(collectEqualRun(anchorIndex + 1, 1, desiredValue, cmp, list));
		return saveFinds;
	}
	
	public static <T> List<T> collectEqualRun(int anchorIndex, int direction, 
			T desiredValue, Comparator<T> cmp, List<T> list)
	{
		List<T> matches = new ArrayList<T>();
		int i = anchorIndex;
		// Stops at the first unequal element or at the list edge, so only the contiguous run
		// touching anchorIndex is returned; an out-of-range anchor gives an empty list.
		for (; i >= 0 && i < list.size() ; i += direction)
		{
			T element = list.get(i);
			int comparison = cmp.compare(desiredValue, element);
			if(comparison == 0) {
				matches.add(element);
			}
			else {
				break;
			}
		}
		return matches;
	}
	
	public static <T> List<T> collectEqualRunArray(int anchorIndex, int direction, 
			T desiredValue, Comparator<T> cmp, T ...elements)
	{
		List<T> matches = new ArrayList<T>();
		int i = anchorIndex;
		for (; i >= 0 && i < elements.length; i += direction)
		{
			int comparison = cmp.compare(desiredValue, elements[i]);
			if(comparison == 0) {
				matches.add(elements[i]);
			}
			else {
				break;
			}
		}
		return matches;
	}
	
	/**
	 * Walks down from the binarySearch hit and returns the lowest-index equal element; on a miss
	 * pos is negative, the loop never runs and null is returned.
	 */
	public static <T> T findLastEqual(T desired, Comparator<T> cmp, List<T>list){
		T result = null;
		int pos = Collections.binarySearch(list, desired, cmp);
		if(pos >= 0) {
			result = list.get(pos);
		}
		while(--pos >= 0) {
			T younger = list.get(pos);
			if(cmp.compare(desired, younger) == 0) {
				result = younger;
			}
			else {
				break;
			}
		}
		return result;
	}

	/**
	 * LinkedHashSet keeps first-occurrence order, so [b, a, b, c] becomes [b, a, c]; the same list
	 * object is cleared, refilled and returned.
	 */
	public static <T extends List<E>, E> T keepDistinct(T a){
		Set<E> distinctValues = new LinkedHashSet<E>();
		distinctValues.addAll(a);
		a.clear();
		a.addAll(distinctValues);
		return a;
	}

	/**
	 * The iterator must support remove; a null iterator leaves the loop at once.
	 */
	public static <T> void removeRejected(Functor<? super T, Boolean> isAccepted, Iterator<? extends T>list){
			while(list != null && list.hasNext()) {
				T elem = list.next();
				if(!isAccepted.apply(elem)) {
					list.remove();
				}
			}
		
	}
	
	public static <T> Iterable<? extends T> removeRejected(Functor<? super T, Boolean> isAccepted, Iterable<? extends T>list){
		removeRejected(isAccepted, list.iterator());
		return list;		
	}


	public static  <E> int indexOf2(E e, E ...array)
	{
		// A null array is treated as empty, giving -1; matching uses equals through Arrays.asList.
		array = array != null ? array : (E[]) new Object[0];
		return Arrays.asList(array).indexOf(e);
	}


	/**
	 * binarySearch may land anywhere inside a run of equal elements, so this steps back to its
	 * start: in [1,2,2,2,3] a hit at 2 moves to 1 and stops because element 0 is 1. A miss returns
	 * the negative binarySearch value unchanged.
	 */
	public static <T> int firstIndexOf(T match, Comparator<T> cmp, List<? extends T> list){
		int pos = Collections.binarySearch(list, match, cmp);
		int result = pos;
		while(pos > 0){
			int laterComparison = cmp.compare(match, list.get(pos - 1));
			if(laterComparison == 0){
				result = pos - 1;
			}
			else {
				break;
			}
			pos--;
		}
		return result;
	}
	
	/**
	 * Mirrors firstIndexOf forward, stopping at the list end; a miss returns the negative
	 * binarySearch value.
	 */
	public static <T> int lastIndexOf(T match, Comparator<T> cmp, List<T> list){
		int pos = Collections.binarySearch(list, match, cmp);
		int result = pos;
		while(pos >= 0 && pos + 1 < list.size()){
			int laterComparison = cmp.compare(match, list.get(pos + 1));
			if(laterComparison == 0){
				result = pos + 1;
			}
			else {
				break;
				}
			pos++;
		}
		return result;
	}
	public static <E> boolean contains(E o, E ...Es){
			return Arrays.asList(Es != null ? Es : (E[]) new Object[0]).indexOf(o) >= 0;
		}	

	/**
	 * Returns false when test is null or Log.isEmpty reports src empty; otherwise stops at the
	 * first src element found in test.
	 */
	public static <E> boolean containsAny(Collection<? extends E> src, Collection<? extends E> test){
		boolean found = false;
		if(test != null && !Log.isEmpty(src))
		for(E e : src){
			found = test.contains(e);
			if(found){
				break;}
		}
		return found;
	}

	/**
	 * The same array reference, including both null, short-circuits to true before any set is
	 * built.
	 */
	public static <E> boolean containsAllElements(E[] superset, E[] subset){
		boolean yes = superset == subset;
		if(!yes){
			Set<E> subSet = CollectionSizes.toSet(superset);
			yes = subSet.containsAll(CollectionSizes.toList(subset));
		}
		return yes;
	}

	
	public static <E> boolean equalAsSets(E[] a, E[] b){
		boolean yes = a == b;
		if(!yes){
			Set<E> aSet = CollectionSizes.toSet(a);
			yes = isSubset(aSet, CollectionSizes.toSet(b));
		}
		return yes;
	}
	
	/**
	 * Requires sup to contain all of sub and to have the same size, so it is true only when the
	 * two sets hold the same elements.
	 */
	public static <E> boolean isSubset(Set<E> sup, Set<E> sub){
		boolean yes = sup.containsAll(sub);
		if(yes){
			int supCount = sub.size();
			yes = supCount == sup.size();
		}
		return yes;
	}



	/**
	 * Toggles each distinct element of b in the set built from a: {1,2,3} with {2,4} gives
	 * {1,3,4}.
	 */
	public static <E> Set<E> symmetricDifference(E[] a, E ...b){
		Set<E> aSet = CollectionSizes.toSet(a);
		for(E e : CollectionSizes.toSet(b)){
			if(aSet.contains(e)){
				aSet.remove(e);
			}
			else{
				aSet.add(e);}
		}
		return aSet;
	}


	/**
	 * next is called without hasNext, so an empty iterable throws NoSuchElementException.
	 */
	public static <T> T firstElement(Iterable<T> list){
		Iterator<T> iter = list.iterator();
		return iter.next();
	}


	public static <T> T firstOf(T ...list){
		return firstElement(CollectionSizes.asList(list));		
	}

	public static <T> T firstOrDefault(T[] array, T deflt){
		deflt = CollectionSizes.length(array) > 0 ? firstOf(array) : deflt;
		return deflt;
	}

	/**
	 * A null or empty iterable returns deflt unchanged.
	 */
	public static <T> T firstOrDefault(Iterable<T> array, T deflt){
		if(array != null){
			Iterator<T> iter = array.iterator();
			if(iter.hasNext()){
				deflt = iter.next();}
			}
		return deflt;
	}

	public static <T> T findFirstMatch(Functor<T, Boolean> filter, T ...list){
		for(T t : list){
			if(filter.apply(t)){
				return t;}
		}
		return null;
	}
	
	/**
	 * Returns null when iter is null or nothing is accepted; filter is applied to elements in
	 * iteration order.
	 */
	public static <T> T findFirstAccepted(Functor<T, Boolean> filter, Iterator<? extends T> iter){
		T t = null;
			while(iter != null && iter.hasNext()){
				T n = iter.next();
				if(filter.apply(n)){
					t = n;
					break;}
			}
		return t;
	}

	public static <T> T findFirstAccepted(Functor<T, Boolean> filter, Iterable<? extends T> list){
		T t = null;
		if(list != null) {
			t = findFirstAccepted(filter, list.iterator());
		}
		return t;
	}


	public static <T> T elementAt(int index, T ...list) {
		return ArrayUtils.elementAt(index, list);
	}
	


	public static <T> T elementAt(T deflt, int index, T ...list) {
		return ArrayUtils.elementAtOr(deflt, index, list);
	}


	/**
	 * Returns null for a null or empty array.
	 */
	public static <T> T lastOf(T ...list) {
		T result = null;
		if(list != null && list.length > 0){
			result = list[list.length - 1];
		}
		return result;
	}


	public static <T> T lastOf(List<T> list)
	{
		int tally = CollectionSizes.size(list);
		return tally == 0 ? null : list.get(tally - 1);
	}


	/** The last item of the iteration, or the default when there is none. */
	public static <T> T last(Iterable<? extends T> items, T byDefault){
		T last = byDefault;
		if (items != null) {
			for (T t : items) {
				last = t;
			}
		}
		return last;
	}

	public static <T> T last(SortedSet<T> list){
		return list == null || list.isEmpty() ? null : list.last();
	}


	/**
	 * Returns on the first accepted element, so later elements are never passed to filter.
	 */
	public static <T> boolean anyMatch(Iterator<? extends T> tIt, Functor<T, Boolean> filter)
	{
		boolean match = false;
		while(tIt != null && tIt.hasNext()){
			T t = tIt.next();
			match = filter.apply(t);
			if(match)
				return true;
		}
		return match;
	}

	public static <T> boolean anyMatch(Iterable<? extends T> tIt, Functor<T, Boolean> filter) {
		return (tIt != null) && anyMatch(tIt.iterator(), filter);
	}



	/**
	 * With earlier set, an existing equal element's index is returned and nothing is added;
	 * otherwise matched is always inserted, just after the found element on a hit. Example: [1,3]
	 * with 2 gives -2, insertAt turns it into 1, and the list becomes [1,2,3].
	 */
	public static <T> int indexOrInsert(List<T> list, boolean earlier, Comparator<T> comparator, T matched){
		int pos = Collections.binarySearch(list, matched, comparator);
		if(earlier){
			if(pos < 0){
				pos = insertAt(list, matched, pos);
			}
		}
		else {
			pos = insertAt(list, matched, pos);
		}
		return pos;
		
	}
	

	public static <T> int indexOrInsert(List<T> list, Comparator<T> comparator, T matched)
	{
		return indexOrInsert(list, false, comparator, matched);
	}


	/**
	 * A negative pos is decoded to its insertion point; a non-negative pos is taken as the index
	 * of an equal element and the new one goes right after it.
	 */
	public static <T> int insertAt(List<T> list, T matched, int pos) {
		if(pos < 0){
			pos = - (pos + 1);
		}
		else{
			pos++;}
		list.add(pos, matched);
		return pos;
	}


	/**
	 * Removes the first element of the equal run and returns its former index, or the negative
	 * binarySearch value on a miss.
	 */
	public static <T> int removeOne(List<T> list, Comparator<T> cmp, T match) {
		int pos;
		if((pos = firstIndexOf(match, cmp, list)) >= 0){
			list.remove(pos);
		}
		return pos;
	}


	/**
	 * next positions the iterator so remove deletes the first equal element; each pass then
	 * advances and stops after max removals, at the list end or at an unequal element. Being a
	 * do-while, a hit removes at least one element even when max is 0 or less; the count removed
	 * is returned, 0 on a miss.
	 */
	public static <T> int removeUpTo(List<T> list, Comparator<T> cmp, int max, T match) {
		int pos = 0;
		int firstAt;
		if((firstAt = firstIndexOf(match, cmp, list)) >= 0){
			ListIterator<T> walk = list.listIterator(firstAt);
			walk.next();
			do {
				walk.remove();
				pos++;
			} while(pos < max && walk.hasNext() && cmp.compare(match, walk.next()) == 0);
			}
		return pos;
	}


	/**
	 * The copy keeps the input array unchanged; Arrays.asList is backed by the copy, so
	 * Collections.reverse reorders it directly.
	 */
	public static <T> T[] reversedCopy(T[] list)
	{
		T[] reverse = null;
		if (list != null)
		{
			reverse = Arrays.copyOf(list, list.length);
			List<T> a = Arrays.asList(reverse);
			Collections.reverse(a);
			reverse = a.toArray(reverse);
		}
		return reverse;
	}
	
	public static <T, TIter extends ListIterator<T>> TIter rewind(TIter iterator) {
		while(iterator != null && iterator.hasPrevious()){
			iterator.previous();
		}
		return iterator;
	}
	
	/**
	 * Decodes a binarySearch miss: -3 becomes 2; non-negative positions pass through.
	 */
	public static int insertionPoint(int position) {
		return position < 0 ? - (1 + position) : position;
	}

	/**
	 * null orders before non-null; two distinct non-null objects compare as 0.
	 */
	public static int compareNullable(Object a, Object b) {
		return a == b ? 0 : a == null ? -1 : b == null ? 1 : 0;
	}


	public static int compare3(int a, int b) {
		return a == b ? 0 : a > b ? 1 : -1;
	}


	public static int compare2(long a, long b) {
		
		int compare = a < b ? -1 : a == b ? 0 : 1;
		if(compare != 0){
			compare = compare > 0 ? 1 : -1;
		}
		return compare;
	}

	/**
	 * false orders before true.
	 */
	public static int compare4(boolean a, boolean b) {
		int compare = a == b ? 0 : 1;
		if(compare != 0)
			compare = a ? 1 : - 1;
		return compare;
	}


	/**
	 * TRUE for the same reference, null when both are non-null and of the same class, and FALSE
	 * otherwise.
	 */
	public static Boolean safeEquals(Object a, Object b) {
		Boolean reason = a == b;
		if(!reason && a != null && b != null && a.getClass() == b.getClass()){
			reason = null;
		}
		return reason;
	}


	/**
	 * Arguments are taken as consecutive pairs; an odd count is false and a null array is true, so
	 * (x, x, 1, 2) gives false.
	 */
	public static boolean allPairsEqual(Object ...nameValuePairs) {
		if(nameValuePairs == null) {
			return true;
		}
		boolean success = nameValuePairs.length % 2 == 0;
		for(int i=0; success && i < nameValuePairs.length;) {
			// Both i++ are evaluated left to right, reading elements i and i + 1 and moving i past
			// the pair.
			success &= Log.areEqual(nameValuePairs[i++], nameValuePairs[i++]);
		}
		return success;
	}


	@SuppressWarnings("unchecked")
	public static <D extends Number & Comparable<D>, T extends Distanced<T, D>> T nearest(
			List<? extends T> order, T value) {
		Neighbors<T> neighbors = neighbors(order, value);
		return nearestOf(value, neighbors.getLower(), neighbors.getUpper());
	}


	/**
	 * An index of 0 or less yields the first element, one at or past the end yields the last, and
	 * otherwise the elements at index - 1 and index are returned.
	 */
	public static <T> List<T> neighborsOf(int index, T[] values) {
		int size = values.length;
		if(size <= 0) {
			return Collections.emptyList();
		}
		if(index <= 0) {
			return Arrays.asList(values[0]);
		}
		if(index >= values.length) {
			return Arrays.asList(values[values.length - 1]);
		}
		if(index > 0) {
			return Arrays.asList(values[index - 1], values[index]);
		}
		return Arrays.asList(values[index]);
	}


	/**
	 * An exact hit sets both sides to that element; an insertion point of 0 leaves lower null, and
	 * one past the end leaves higher null. In [10,20,30] the value 25 gives -3, insertion point 2,
	 * lower 20, higher 30.
	 */
	public static <T extends Comparable<T>> Neighbors<T> neighbors(List<? extends T> order, T value) {
		T lower = null;
		T higher = null;
		int size=CollectionSizes.size(order);
		if(size == 0) {
		}
		else {
			int pos = Collections.binarySearch(order, value);
			if(pos >= 0) {
				lower = higher = order.get(pos);
			}
			else {
				int subLow = insertionPoint(pos);
				if(subLow == 0) {
					lower = null;
					higher = order.get(0);
				} else if(subLow >= order.size()){
					lower = order.get(size - 1);
					higher = null;
				}
				else {
					lower = order.get(subLow - 1);
					higher = order.get(subLow);
				}
			}
		}
		return new Neighbors<T>(lower, higher);
	}


	/**
	 * A null side falls back to the other; on equal distance v1 wins.
	 */
	@SuppressWarnings("unchecked")
	public static <D extends Number & Comparable<D>, T extends Distanced<T, D>> T nearestOf(T value, T v1,
			T v2) {
		return  (v1 == null) ? v2 : 
			(v2 == null || v1 == v2 ||
			value.distanceTo(v1).compareTo(value.distanceTo(v2)) <= 0) ? v1 : v2;
	}

	public static <T, T1 extends T, T2 extends T> boolean areEqual(Class<T> domain, T1 a, T2 b) {
		return Log.areEqual(a, b);
	}



	/**
	 * inputs and results are parallel arrays, and the first input equal to value picks the result
	 * at the same index; equals is called on value, so it must be non-null.
	 */
	public static <TInput, TResult> TResult lookup(TInput value, TResult deflt, TInput[] inputs, TResult[] results){
		for(int i=0; i < inputs.length; i++)
		{
			if(value.equals(inputs[i]))
				return results[i];
		}
		return deflt;
	}

	public static <TInput, TResult> void mapInto(Iterable<TInput> values, Collection<TResult> toList, Functor<TInput, TResult> mapper) {
		for(TInput t : values) {
			toList.add(mapper.apply(t));
		}		
	}

	/**
	 * Sorts a copy by mapped key, then binary-searches each key among the sorted mapped keys and
	 * appends the value at that position. Every key needs a matching value, since a miss gives a
	 * negative position.
	 */
	public static <TSample, TFitOnSample> void sortByKeys(List<TSample> keys, List<TFitOnSample> valuesByKey, 
			Functor<TFitOnSample, TSample> keyMapper, Comparator<TSample> keyComparator) {
		//sort the valuesByKey so they match the samples order.
		KeyedComparator<TFitOnSample, TSample> comp = new KeyedComparator<TFitOnSample, TSample>(keyMapper, keyComparator);
		List<TFitOnSample> copy = new ArrayList<TFitOnSample>(valuesByKey);
		Collections.sort(copy, comp);
		
		List<TSample> sortedSamples = new ArrayList<TSample>();//samples have been sorted
		mapInto(copy, sortedSamples, keyMapper);
		
		//now refill valuesByKey in the order of keys
		valuesByKey.clear();
		for(TSample value : keys) {
			int position = Collections.binarySearch(sortedSamples, value, keyComparator);
			TFitOnSample result = copy.get(position);
			//put the matching value back into valuesByKey.
			valuesByKey.add(result);
		}
	}


	/**
	 * Appends to src the elements of the sorted list ordered that lie between lower and upper
	 * inclusive. Example: [1,3,5,7] with lower 2 and upper 5 starts at insertion point 1, ends
	 * after index 2, and appends 3 and 5; the labelled block lets each check leave the scan early.
	 */
	public static <T extends Comparable<T>> List<T> retainRange(List<T> src, T lower, T upper,
			List<T> ordered) {
		int endOfRange = -1;
		out:{
			Comparator<T> comparator = new NaturalOrderComp<T>();
			int beginningOfRange = insertionPoint(firstIndexOf(lower, comparator, ordered));
			int lastAt = lastIndexOf(upper, comparator, ordered);
			endOfRange = lastAt >= 0 ? lastAt + 1 : insertionPoint(lastAt);
			Iterator<T> values = ordered.listIterator(beginningOfRange);
			int index=beginningOfRange;
			while(index < endOfRange){
				if(!values.hasNext()) {
					break out;}
				T curr = values.next();
				int c = curr.compareTo(lower);
				if(c < 0)
				{
					break out;}
				c = curr.compareTo(upper);
				if(c > 0) {
					break out;}
				src.add(curr);
				index++;
			}
		}
		return src;		
	}


	/**
	 * Replaces the first element equal to current, or on a miss inserts it at the decoded
	 * insertion point; the index used is returned.
	 */
	public static <T> int setOrInsert(List<T>trail, Comparator<T> comp, T current) {
		int at = firstIndexOf(current, comp, trail);
		if(at >= 0){
			trail.set(at, current);
		}
		else{
			at = insertAt(trail, current, at);
		}
		return at;
	}
}
