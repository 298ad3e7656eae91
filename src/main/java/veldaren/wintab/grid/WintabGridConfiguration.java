package veldaren.wintab.grid;

/**
 * The saved configuration of a grid wintab, as the configuration map stores it: an
 * ExportablePosition, starting with no cells until a layout is given.
 */
public class WintabGridConfiguration extends ExportablePosition {

	public WintabGridConfiguration() {
		super(new Layout());
	}
}
