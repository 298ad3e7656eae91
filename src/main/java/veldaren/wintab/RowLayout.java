package veldaren.wintab;

/**
 * A row layout whose components stand side by side with no gap between them.
 */
public class RowLayout extends veldaren.layout.RowLayout {

	public RowLayout() {
		super(0);
	}
}
