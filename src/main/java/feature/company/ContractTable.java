package feature.company;

import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The contract table of the company search window.
 */
class ContractTable extends JTable {

    private final ContractModel model;

    ContractTable(CompanyTickerSearchWindow window, ContractModel model) {
        super(model);
        this.model = model;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /** The listener of the clicks that pick a row. */
    void selectionListener(MouseListener listener) {
        addMouseListener(listener);
    }

    void sort() {
        model.sort();
    }

    /** Shows the rows of the model again. */
    void refreshView() {
        revalidate();
        repaint();
    }
}
