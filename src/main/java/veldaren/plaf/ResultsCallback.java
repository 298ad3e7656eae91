package veldaren.plaf;

/**
 * Tells a list or table look what a cell renderer paints itself, so the look leaves it out.
 */
public interface ResultsCallback {

	boolean paintsSelection();

	boolean paintsFocus();

	boolean paintsFlowLine();
}
