/*
 * A table that handles popup-trigger mouse events specially, using column tooltips supplied by the
 * account table model. Tooltip text is produced only for popup-trigger events. The custom mouse
 * handler keeps popup-trigger presses inside a column from reaching the default press handling.
 */
package jalrotor.base;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableColumnModel;

import jtable.basic.BaseTable;

class TooltipTable extends BaseTable {

    final AccountModel table;
    
    TooltipTable(AccountModel table,
                 TableColumnModel tableColumnModel) {
        super(tableColumnModel);
        this.table = table;
    }

    @Override
    public void updateUI() {
        // A new BasicTableUI subclass is installed on every UI update, so the overridden press
        // handling is kept after a look-and-feel change.
        setUI(new BasicTableUI() {

            protected MouseInputListener createMouseInputListener() {
                return new MouseInputHandler() {

                    // Ordinary presses go to the default handler. For popup-trigger presses, those
                    // on a column that has a tooltip are swallowed, and those outside any column go
                    // to the default handler.
                    public void mousePressed(MouseEvent e) {
                        if (ChangeParameters.isPopupTrigger(e)) {
                            int idx = columnAtPoint(e.getPoint());
                            if (idx >= 0) {
                                int columnIndex = TooltipTable.this.table.convertColumnIndexToModel(idx);
                                final String desc = TooltipTable.this.table.getTableModel().getColumnTooltip(columnIndex);
                                // Whether desc is null or not, a popup-trigger press inside a
                                // column returns without calling the default handler.
                                if (desc != null) { 
                                    return;
                                }
                            } else {
                                super.mousePressed(e);
                            }
                        } else {
                            super.mousePressed(e);
                        }
                    }
                };
            }
        });
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        // Ordinary hovering yields null, so no tooltip appears. For a popup trigger, the column's
        // tooltip wins, and the superclass text is used only when the column has none or the point
        // is outside all columns.
        if (ChangeParameters.isPopupTrigger(e)) {
            int idx = columnAtPoint(e.getPoint());                
            String desc = (idx >= 0) 
                    ? table.getTableModel().getColumnTooltip(table.convertColumnIndexToModel(idx))
                    : null;
            if (desc != null) {
                return desc;
            }
            return super.getToolTipText(e);
        }
        return null;
    }
}
