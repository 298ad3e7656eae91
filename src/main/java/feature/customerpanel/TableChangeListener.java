package feature.customerpanel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener 
{
	final HeaderFontListener header;
	
	TableChangeListener(HeaderFontListener owner) 
	{
		header = owner;
	}

	@Override
	public void tableChanged(TableModelEvent e) 
	{
		// Values 1 and -1 are the TableModelEvent INSERT and DELETE types; updates (0) notify
		// nobody.
		switch (e.getType()) {
			case -1:
			case 1:
				if (HeaderFontListener.getChangeListener(header) != null)
					HeaderFontListener.getChangeListener(header).itemsChanged(HeaderFontListener.getItems(header));
				break;
			default:
				break;
		}
	}
}
