/*
 * Drill-down column whose cells act only for rows whose flags implement DrillDownRow. renderCell
 * shows the row's text, and a click calls the row's refresh with its userData. Other rows get
 * neither rendering nor a click action.
 */
package jalrotor;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jcolumn.ColumnInfo;

import talrenex.ui.ChartArrowUI;

import jtable.basic.BranchFlags;
import jtable.basic.FocusAware;
import jtable.basic.MouseHandler;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import toolkit.print.PrintableColumn;

/**
 * Narrow column that shows a drill-down marker per row and forwards cell clicks to the row.
 */
public class BasicDrillDownColumn extends NonEditableColumn implements PrintableColumn, FocusAware, ColumnInfo {
	
	/**
	 * Static, so every instance and every cell use this one renderer and the ChartArrowUI
	 * installed below.
	 */
	private static final TextRenderer renderer = new TextRenderer();
	private static final int rowHeight = 20;
	private int m_colId;
	static {
		renderer.setUI(new ChartArrowUI());
	}
	public BasicDrillDownColumn() {}
	/**
	 * The no-argument constructor leaves colId at 0.
	 */
	public BasicDrillDownColumn(final int colId){m_colId = colId;}
	
	
	@Override
	public void onCellClick(final MouseHandler mouseHandler,
			final BranchFlags branchFlags,
			final Object	userData,
			final MouseEvent mouseEvent) {
		// Clicks do nothing unless the row flags implement DrillDownRow. The row's userData is
		// handed to refresh.
		if(!(branchFlags instanceof DrillDownRow))
			return;
		((DrillDownRow) branchFlags).refresh(userData);
	}

	@Override
	public void renderCell(final BranchFlags branchFlags,
			final Object userData,
			final Component comp,
			final boolean isSelected,
			final boolean hasFocus)	{
		if(!(branchFlags instanceof DrillDownRow))
			return;
		TextRenderer tr = (TextRenderer)comp;
		String tooltip = ((DrillDownRow) branchFlags).getText(userData).getString();
		tr.setText(tooltip);
		
	}

	@Override
	public void onHeaderMouse(final MouseHandler mh, final MouseEvent me){}

	@Override
	public void onCellMouse( final BranchFlags b, final Object userData, final MouseEvent e){}
	
	@Override
	public int getColId() {
		return m_colId;
	}

	@Override
	public int getRowHeight() {
		return rowHeight;
	}

	@Override
	public String getHeaderText() {
		// Empty header, since the column only carries the per-row marker.
		return "";
	}

	@Override
	public int getInitialWidth() {
		// The width reuses rowHeight, giving a 20 by 20 cell.
		return rowHeight;
	}

	@Override
	public TableCellRenderer getCellRenderer(final BranchFlags branchFlags) {
		return renderer;
	}    
}
