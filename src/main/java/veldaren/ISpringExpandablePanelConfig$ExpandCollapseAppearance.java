package veldaren;

/**
 * How an expandable panel draws its expand/collapse icon.
 */
public enum ISpringExpandablePanelConfig$ExpandCollapseAppearance {
	/** An arrow that points down when expanded and right when collapsed. */
	ARROW,
	/** A minus when expanded and a plus when collapsed. */
	PLUS_MINUS
}
