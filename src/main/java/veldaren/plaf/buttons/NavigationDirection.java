package veldaren.plaf.buttons;

/**
 * Direction in which a navigation button moves through pages of data.
 */
public enum NavigationDirection {
	BACKWARD,
	FORWARD,
	TO_THE_TOP
}
