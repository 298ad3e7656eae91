package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The Swing table at the root of the program's tables.
 */
public class QuoteTable2 extends JTable {
    private static final long serialVersionUID = 1L;

    public QuoteTable2(TableModel model) {
        super(model);
    }

    public QuoteTable2(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }
}
