/*
 * Resizes the legs table's container after rows are inserted or deleted and ignores other model
 * events. The height is header height plus row count times row height plus 20, so a 20-pixel
 * header and 3 rows of 16 give 20 + 48 + 20 = 88. The width is kept, and the container is then
 * revalidated and repainted.
 */
package trader.order.entry;

import java.awt.Dimension;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableResizeListener implements TableModelListener {

	final OrderLegsPanel owner;

	TableResizeListener(OrderLegsPanel owner) {
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent e) {
		if(e.getType() != TableModelEvent.INSERT && e.getType() != TableModelEvent.DELETE)
			return;

		Dimension dim = OrderLegsPanel.getTableContainer( owner ).getSize( );
		int prefHeight = OrderLegsPanel.getTable( owner ).getTableHeader( ).getSize( ).height
				+ (OrderLegsPanel.getTable( owner ).getRowCount( ) * OrderLegsPanel.getTable( owner ).getRowHeight( )) + 20;
		OrderLegsPanel.getTableContainer( owner ).setSize( dim.width, prefHeight );
		OrderLegsPanel.getTableContainer( owner ).revalidate( );
		OrderLegsPanel.getTableContainer( owner ).repaint( );
	}

}
