package trader.extendedentry.attached;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;

import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The table model of the orders attached to a parent order: one row for each attached order.
 * Its hedging type is the parent's, which decides the hedge attached to it.
 */
public class AttachedOrderTableModel extends BranchFlags<Position> {

    private final OpenOrder parent;

    public AttachedOrderTableModel(TableColumns columns, OpenOrder parent) {
        super(columns);
        this.parent = parent;
    }

    public OpenOrder getParent() {
        return parent;
    }

    /** The table that shows the model: the first table listening to it; null when none does. */
    public JTable getTable() {
        for (TableModelListener listener : getTableModelListeners()) {
            if (listener instanceof JTable) {
                return (JTable) listener;
            }
        }
        return null;
    }

    /** Sets the parent order's hedging type; NONE takes it away. The order is then modified. */
    public void setHedgingType(HedgingTypeEnum type) {
        parent.getAttributes().find(HedgingType.class).setHedgingType(type);
        parent.setModified(true);
        fireTableDataChanged();
    }
}
