package veldaren.wintab.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The component of a grid window that shows the cells of a grid wintab, the cell owner.
 */
@SuppressWarnings("serial")
public class Grid extends JPanel {

	private final WintabGridPanel cellOwner;

	public Grid(WintabGridPanel cellOwner, Component cells) {
		super(new BorderLayout());
		this.cellOwner = cellOwner;
		add(cells, BorderLayout.CENTER);
	}

	/** The grid wintab whose cells are shown. */
	public WintabGridPanel getCellOwner() {
		return cellOwner;
	}
}
