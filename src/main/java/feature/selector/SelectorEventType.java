package feature.selector;

/**
 * The kinds of items whose selection a selector event tells about.
 */
public enum SelectorEventType {
	COLUMNS
}
