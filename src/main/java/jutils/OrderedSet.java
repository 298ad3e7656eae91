package jutils;

import java.util.LinkedHashSet;

/** A set that iterates in the order its items were first added. */
public class OrderedSet<T> extends LinkedHashSet<T> {

	private static final long serialVersionUID = 1L;
}
