package veldaren.frozentable;

/**
 * Where a table keeps frozen columns: none, or at its left or right edge.
 */
public enum FrozenTableLocation {
	NONE,
	LEFT,
	RIGHT
}
