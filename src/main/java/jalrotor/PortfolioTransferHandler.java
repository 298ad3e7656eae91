package jalrotor;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * Drags or copies the selected rows of a portfolio table as text: one line a row, its cells
 * separated by tabs.
 */
public class PortfolioTransferHandler extends TransferHandler {

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        if (!(c instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) c;
        int[] rows = table.getSelectedRows();
        if (rows.length == 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int row : rows) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                if (col > 0) {
                    text.append('\t');
                }
                Object value = table.getValueAt(row, col);
                text.append(value == null ? "" : value);
            }
            text.append('\n');
        }
        return new StringSelection(text.toString());
    }
}
