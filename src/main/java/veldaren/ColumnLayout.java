package veldaren;

/**
 * Lays components out in one column, top to bottom, each as wide as the container.
 */
public class ColumnLayout extends LineLayout {

	public ColumnLayout() {
		super(0, 0);
	}
}
