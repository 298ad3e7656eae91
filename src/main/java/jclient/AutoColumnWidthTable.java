/*
 * Sizes table columns to fit their content. resizeColumns sends layout tables to the toolkit's
 * column auto-resize registry along with a LayoutColumnsCallback, and passes every other table to
 * the base resizer. setColumnWidth applies the width from computeColumnWidth to one column.
 * computeColumnWidth renders each non-base row of that column and keeps the widest result.
 * measureWidth measures a single string through a renderer's label.
 */
package jclient;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import jtable.basic.ActiveTable;
import jtable.basic.AutoResizeTableColumns;
import jtable.basic.LayoutResizableTable;
import jtable.basic.ResizeContext;
import jtable.basic.TableColumnResizer;
import jtable.basic.TextFormat;
import jtable.layout.LayoutTable;
import jtable.row.EventTableModel;

import veldaren.table.BaseRow;

import jutils.Log;

public class AutoColumnWidthTable extends TableColumnResizer
{
	public AutoColumnWidthTable(ActiveTable table)
	{
		super(table);
	}

	@Override
	public void resizeColumns(final ActiveTable table,
								 final boolean optimal,
								 final List<String> ignoreLayoutColumns,
								 final AutoResizeTableColumns.Mode optimalMode,
								 final ResizeContext mode)
	{
		if (table instanceof LayoutTable)
		{
			LayoutTable layoutTable = (LayoutTable) table;

			// The request is keyed by the layout model's key, and the callback carries the ignore
			// list and mode. The optimal flag and the resize context are not passed on this path.
			ClientApp.context().toolkit().columnAutoResizeRegistry().request(layoutTable.layoutModel().getKey(),
					new LayoutColumnsCallback(this, ignoreLayoutColumns, table, optimalMode));
		} 
		else
		{
			// The base resizer receives no ignore list and the DEFAULT mode, whatever the caller
			// supplied.
			super.resizeColumns(table, optimal, null, AutoResizeTableColumns.Mode.DEFAULT, mode);
		}
	}
	
	// helper method
	public static int measureWidth(
					final String text,
					final LabelRenderer tableCellRendererComponent)
	{
		// This overwrites the renderer label's text, so the label keeps the measured string after
		// the call.
		final JLabel l = tableCellRendererComponent.getLabel();
		l.setText(TextFormat.format(text));

		// Three pixels are added to the label's preferred width as padding.
		return l.getPreferredSize().width + 3;
	}
	
	/**
	 * Sets the maximal preferred column width for the column at i index
	 * so that the column is visible, but only if layout columns are not
	 * explicitly auto-resizeable and the table does not auto-resize.
	 */
	public static void setColumnWidth(ActiveTable table,
									int virtualColumnIndex)
	{
		// Each early return leaves the column's width unchanged.
		if (virtualColumnIndex < 0)
		{
			return;
		}
		int columnCount = table.getRowCount();
		// The count read here is the table's row count, so a table with no rows is never resized.
		if (columnCount == 0)
		{
			return;
		}
		
		boolean autoResize = false;

		if (table instanceof LayoutResizableTable) {
			if (((LayoutResizableTable) table).layoutColumnAutoResize()) {

				autoResize = true;
			}
			
			if (autoResize) {
				return;
			}
		}

		// The preferred width is set only when the table does not size its own columns.
		if (table.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF) {
			return;
		}
		
		table.getColumnModel().getColumn(virtualColumnIndex).setPreferredWidth(
				computeColumnWidth(table, virtualColumnIndex));

	}

	/**
	 * Help method.
	 * 
	 * Returns the widest preferred cell width of the column, base rows
	 * excluded, clamped to 40..485.
	 * 
	 */
	public static int computeColumnWidth(ActiveTable table,
											int virtualColumnIndex)
	{
		int width = 0;
		for (int modelRowIndex = 0; modelRowIndex < table.getRowCount(); modelRowIndex++)
		{
			TableModel model = table.getModel();
			// Rows are skipped as base rows only when the model is an EventTableModel; with any
			// other model, every row is measured.
			if (model instanceof EventTableModel)
			{
				EventTableModel eventModel = (EventTableModel) model;
				Object position = eventModel.getRow(modelRowIndex);
				if (position instanceof BaseRow)
				{
					// base rows don't count for the width
					continue;
				}
			}

			int viewRowIndex = modelRowIndex;
			TableCellRenderer renderer = table.getCellRenderer(viewRowIndex, virtualColumnIndex);			
			boolean selected = table.isCellSelected(viewRowIndex, virtualColumnIndex);
			// The cell is rendered with its real selection state and without focus, so the width
			// reflects what the renderer actually draws.
			Component comp = renderer.getTableCellRendererComponent(table,
					table.getValueAt(viewRowIndex, virtualColumnIndex),
					selected, false, viewRowIndex, virtualColumnIndex);
			int preferredSize = comp.getPreferredSize().width;

			width = Math.max(width, preferredSize);
		}
		
		int borderWidth = 1;
		int max = 485;
		// For example, a widest cell of 200 gives 201, a widest cell of 20 gives 21 and is raised
		// to 40, and a widest cell of 600 is cut to 485.
		return Log.clamp(width + borderWidth, 40, max);
	}
}
