package jutils;

/** Something ordered that can tell how far it is from another of its kind (see CollectionUtils.nearest). */
public interface Distanced<T, D extends Number & Comparable<D>> extends Comparable<T> {

	D distanceTo(T other);
}
