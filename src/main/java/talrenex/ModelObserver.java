package talrenex;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Observes the columns of the table's settings: after a change the table takes the columns
 * again and sets up their renderers and widths, on the event thread.
 */
class ModelObserver implements Observer {
    final ExecTable table;

    ModelObserver(final ExecTable table) {
        this.table = table;
    }

    @Override
    public void update(final Observable source, final Object columns) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.getExecModel().fireTableStructureChanged();
                table.applyColumnRenderers();
            }
        });
    }
}
