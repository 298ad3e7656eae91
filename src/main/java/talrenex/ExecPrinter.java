package talrenex;

import java.awt.print.PrinterException;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jutils.Log;

import toolkit.print.PrintDocument;
import toolkit.print.PrintManager;

/**
 * Prints the reports of the execution windows. A table is printed as a document of its own, under
 * its heading. Lines are gathered into a section from startSection on and printed together at
 * endSection; endSection with no open section prints nothing.
 */
public final class ExecPrinter {
    private static final ExecPrinter INSTANCE = new ExecPrinter();

    private final PrintManager manager = new PrintManager();
    private boolean sectionOpen;

    private ExecPrinter() {
    }

    public static ExecPrinter getInstance() {
        return INSTANCE;
    }

    PrintDocument getDocument() {
        return manager.getDocument();
    }

    public synchronized void startSection() {
        getDocument().clear();
        sectionOpen = true;
    }

    public synchronized void printLine(String line) {
        if (!sectionOpen) {
            startSection();
        }
        getDocument().addLine(line);
    }

    public synchronized void endSection() {
        if (!sectionOpen) {
            return;
        }
        sectionOpen = false;
        print();
    }

    /**
     * Prints the table's rows under its column names; a section still open is printed first.
     */
    public synchronized void printTable(String heading, JTable table) {
        endSection();
        getDocument().clear();
        getDocument().addTable(heading, new TableView(table));
        print();
    }

    /**
     * The table as it shows: its columns in view order, under their view names, and the values the
     * table gives for each cell.
     */
    static final class TableView extends AbstractTableModel {
        private final JTable table;

        TableView(JTable table) {
            this.table = table;
        }

        @Override
        public int getRowCount() {
            return table.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return table.getColumnCount();
        }

        @Override
        public String getColumnName(int column) {
            return table.getColumnName(column);
        }

        @Override
        public Object getValueAt(int row, int column) {
            return table.getValueAt(row, column);
        }
    }

    private void print() {
        if (getDocument().isEmpty()) {
            return;
        }
        try {
            manager.print(false);
        } catch (PrinterException e) {
            Log.error("Execution report was not printed: " + e);
        }
    }
}
