package veldaren;

/**
 * A window that can stay on top of the others; onTop() tells whether it does now.
 */
public interface OnTopWindow {

	/** Name of the property fired when the on-top state changes. */
	String ON_TOP_PROPERTY = "tws_ontop";

	boolean onTop();
}
