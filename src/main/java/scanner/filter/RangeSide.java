package scanner.filter;

/**
 * Which bound of a range filter a field sets.
 */
public enum RangeSide {
	MIN,
	MAX
}
