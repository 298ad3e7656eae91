/*
 * Defines a centered column that shows a details icon for rows that have details and opens the
 * row's details in the table when clicked.
 */
package feature.yieldoptimizer.columns;

import feature.yieldoptimizer.tables.OptimizerRow;
import feature.yieldoptimizer.tables.OptimizerTable;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Position;

import jcolumn.TickerColumn;
import jcolumn.ColumnDefaults;

import ji18n.Language;

import jtable.basic.TextRenderer;
import jtable.basic.BranchFlags;

import trader.common.IconCatalog;

public class DetailsColumn extends TickerColumn {
	public DetailsColumn() {
		super( 718, 2010, ColumnDefaults.TICKER_MODEL);
		this.m_name = Language.get( "Details");
		this.m_alignment = SwingConstants.CENTER;
	}

	@Override
	public Object getValue( Position branch) {
		return null;
	}

	@Override
	public TableCellRenderer getCellRenderer( BranchFlags branch) {
		return TextRenderer.DEFAULT;
	}

	@Override
	public void formatRenderer( BranchFlags branch, Object value,
			Component cellComp, boolean isSelected, boolean hasFocus) {
		// While the shared rules array is set, a row without details returns early, so neither the
		// icon nor the alignment is applied to that cell.
		OptimizerRow row = (OptimizerRow)value;
		if (EFPBuyColumn.getCellRules() != null) {
			if (!row.hasDetails()) {
				return;
			}
			((JLabel)cellComp).setIcon(IconCatalog.DETAILS.getIcon());
		}

		((JLabel)cellComp).setHorizontalAlignment(this.m_alignment);
	}

	/**
	 * The branch is cast to OptimizerTable and the value to OptimizerRow, so this column only
	 * works inside that table.
	 */
	@Override
	public void handleMouseClick( BranchFlags branch, Object value, MouseEvent e) {
		((OptimizerTable)branch).showDetails( (OptimizerRow)value);
	}
}
