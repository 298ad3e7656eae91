/*
 * Applies the face picked in a FaceChooserMenu once a layout is available: looks up the menu's
 * column by key in that layout, sets the face on it and refreshes the table, or logs a warning
 * when the layout has no suitable column.
 */
package jclient.popup;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.graphic.AbstractMultipleFaceColumn;

import jtable.layout.LayoutCallback;
import jtable.layout.LayoutTable;

import jutils.Log;

class ColumnLayoutListener
implements LayoutCallback
{
	final FaceSelectionListener owner;
	
	ColumnLayoutListener(FaceSelectionListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLayout(Layout layout) {
		int state = ModeFlags.getState();
		Column column = layout.findColumn(FaceChooserMenu.column(owner.menu).getKey());
		
		// With a zero state only an AbstractMultipleFaceColumn takes the new face; a missing
		// column or one of another type goes to the warning below.
		if (state != 0 || column instanceof AbstractMultipleFaceColumn) {
			((AbstractMultipleFaceColumn) column).setFace(FaceChooserMenu.face(owner.menu));
			
			LayoutTable table = FaceChooserMenu.table(owner.menu);
			if (state == 0) {
				if (table == null) {
					return;
				}
				table = FaceChooserMenu.table(owner.menu);
			}
			
			table.dataTableModel().fireTableDataChanged();
			if (state == 0) {
				return;
			}
		}
		
		Log.warn("Column not defined in global layout:" + FaceChooserMenu.column(owner.menu));
	}
}
