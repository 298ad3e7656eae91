package jclient.popup;

import javax.swing.JMenu;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.graphic.AbstractMultipleFaceColumn;

import jtable.layout.LayoutTable;

import trader.common.data.table.TableComponent;
import trader.common.tag.Tag;
import trader.common.tag.TagType;

/**
 * The last section of the portfolio column menu: the faces of a multiple-face column and the
 * fitting of the column widths, rebuilt for each clicked column.
 */
class ExtraColumnMenu extends JMenu
{
	private static final Tag FIT_COLUMNS = new Tag("Fit_Columns");

	ExtraColumnMenu()
	{
		super(TagType.OTHER_HEADER.getText());
	}

	public void update(CustomTable table, Column column)
	{
		removeAll();
		Object t = table;
		if (t instanceof LayoutTable && column instanceof AbstractMultipleFaceColumn) {
			add(new FaceChooserMenu(column.getDisplayName(), (LayoutTable)t, (AbstractMultipleFaceColumn)column));
		}
		if (t instanceof TableComponent) {
			add(new AutoResizeMenuItem(FIT_COLUMNS.getText(), (TableComponent)t));
		}
		setVisible(getItemCount() > 0);
	}
}
