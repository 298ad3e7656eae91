package twslaunch.veldaren;

/**
 * The grid flow layout of the launcher's panels: equal cells, the given number of columns a row
 * and as many rows as the components take, with the gaps between columns and between rows.
 */
public class GridFlowLayout extends java.awt.GridLayout {
	private static final long serialVersionUID = 1L;

	public GridFlowLayout(int columns, int hgap, int vgap) {
		super(0, columns, hgap, vgap);
	}
}
