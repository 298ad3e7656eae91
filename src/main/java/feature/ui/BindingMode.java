package feature.ui;

/**
 * How a tooltip binding behaves: a plain tooltip that hides when the mouse leaves its component,
 * or an interactive one that stays while the mouse is over the tooltip or its watched components,
 * so that its links can be clicked.
 */
public enum BindingMode {
	PLAIN,
	INTERACTIVE
}
