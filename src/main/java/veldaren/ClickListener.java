package veldaren;

/**
 * Told when a component is clicked.
 */
public interface ClickListener {

	void clicked();
}
