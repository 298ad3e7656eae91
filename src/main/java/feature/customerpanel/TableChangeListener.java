/*
 * Passes table insert and delete events on to the item table's change listener, along with the
 * table's current items.
 */
package feature.customerpanel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener 
{
	final ItemTable header;
	
	TableChangeListener(ItemTable owner) 
	{
		header = owner;
	}

	@Override
	public void tableChanged(TableModelEvent e) 
	{
		switch (e.getType()) {
			// In TableModelEvent, -1 is DELETE and 1 is INSERT, so UPDATE (0) events fall through
			// to default and are ignored.
			case -1:
			case 1:
				if (ItemTable.getChangeListener(header) != null)
					ItemTable.getChangeListener(header).itemsChanged(ItemTable.getItems(header));
				break;
			default:
				break;
		}
	}
}
