package veldaren.wintab;

/**
 * The CellLayout of veldaren.layout, with no gaps between the cells, under the name its callers
 * use.
 */
public class CellLayout extends veldaren.layout.CellLayout {

	public CellLayout() {
		super(0, 0);
	}
}
