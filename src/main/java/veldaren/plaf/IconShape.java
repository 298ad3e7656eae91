package veldaren.plaf;

/**
 * Shapes of the small sign icons.
 */
public enum IconShape {
	PLUS,
	MINUS
}
