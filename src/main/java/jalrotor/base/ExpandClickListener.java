/*
 * Expands a row of the expansion model when the user clicks inside the model column that the
 * expansion model reports as its own.
 */
package jalrotor.base;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExpandClickListener extends MouseAdapter {

    final AccountModel table;
    final jtable.expandable.ExpansionModel expansion;
    
    ExpandClickListener(AccountModel table, 
                        jtable.expandable.ExpansionModel expansion) {
        this.table = table;
        this.expansion = expansion;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        int idx = table.columnAtPoint(e.getPoint());
        // Outside any column, columnAtPoint gives -1, which JTable's conversion returns unchanged,
        // so such clicks stop here.
        if (table.convertColumnIndexToModel(idx) < 0) {
            return;
        }
        if (table.convertColumnIndexToModel(idx) 
                == expansion.getColumn()) {
            int ridx = table.rowAtPoint(e.getPoint());
            expansion.getModel().expand(ridx);
        }
    }
}
