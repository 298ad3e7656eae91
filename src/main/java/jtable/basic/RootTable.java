package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The Swing table at the root of the program's tables.
 */
public class RootTable extends JTable {
    private static final long serialVersionUID = 1L;

    public RootTable(TableModel model) {
        super(model);
    }

    public RootTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /**
     * A cell whose column has no renderer of its own (none, or the shared text renderer) shows what
     * the column makes of the row: the row model prepares the renderer's component.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (getModel() instanceof BranchFlags) {
            BranchFlags<?> model = (BranchFlags<?>) getModel();
            int modelRow = convertRowIndexToModel(row);
            int modelColumn = convertColumnIndexToModel(column);
            TableCellRenderer own = model.getCellRenderer(modelRow, modelColumn);
            if (own == null || own instanceof TextRenderer) {
                model.prepareRenderer(this, component, modelRow, modelColumn, isCellSelected(row, column), false);
            }
        }
        return component;
    }
}
